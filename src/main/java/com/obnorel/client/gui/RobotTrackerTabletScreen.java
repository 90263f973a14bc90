/*
 * Shows a client-side panel that lists tracked robots from the snapshot cached by
 * RobotInventoryClient. It asks for a fresh snapshot by sending a request payload when opened and
 * every 20 ticks after that. Each frame, collectRows turns the cached entries into Row records
 * sorted nearest first, the search text filters them, and the visible rows are drawn inside a
 * clipped list area. The scroll offset and totalRows are shared between rendering and the wheel
 * handler, and clampScroll keeps the offset in range. The row under the mouse gets an inventory
 * tooltip, drawn last so it sits on top.
 */
package com.obnorel.client.gui;

import com.obnorel.client.network.RobotInventoryClient;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.network.RobotInventoryRequestPayload;
import com.obnorel.network.RobotInventorySnapshotPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * 机器人追踪平板的纯客户端面板。
 *
 * <p>显示服务端推送的机器人快照，按与玩家的距离排序；每行支持悬停显示背包明细，
 * 标题栏内带搜索框。</p>
 */
public class RobotTrackerTabletScreen extends class_437 {

    /** 面板尺寸（不含阴影） */
    private static final int PANEL_W = 340;
    private static final int PANEL_H = 220;
    /** 单行高度（含内边距） */
    private static final int ROW_H = 26;
    /** 机器人脸图标尺寸 */
    private static final int FACE_ICON_SIZE = 20;
    /** Tooltip 中展示的最大物品条目数，超出部分折叠成 "+N" */
    private static final int INV_TOOLTIP_MAX_LINES = 12;

    // 颜色常量
    private static final int PANEL_BG_OUTER = 0xFF0B1015;
    private static final int PANEL_BG_INNER = 0xFF161F28;
    private static final int PANEL_BORDER = 0xFF3A6E80;
    private static final int PANEL_HEADER = 0xFF1F3947;
    private static final int ROW_ALT = 0x40000000;
    private static final int LED_ON = 0xFF66FF99;
    private static final int LED_OFF = 0xFF35494B;
    private static final int LABEL_COLOR = 0xFFE0F0F8;
    private static final int DIM_COLOR = 0xFFA1B0BC;
    private static final int INV_HINT_COLOR = 0xFF8FA9BC;

    /**
     * Pixel offset into the list, not a row index; clampScroll keeps it between 0 and totalRows *
     * ROW_H minus the list height.
     */
    private double scroll = 0.0;
    /**
     * Set from the filtered row count on every frame, so the wheel handler clamps against the row
     * count of the last frame drawn.
     */
    private int totalRows;
    /**
     * Counts ticks since the last refresh request and is reset to 0 once it reaches
     * REFRESH_INTERVAL_TICKS.
     */
    private int refreshTickCounter = 0;
    /** 刷新服务端追踪数据快照的间隔（tick） */
    private static final int REFRESH_INTERVAL_TICKS = 20;

    // ───────── 搜索框 ─────────
    private class_342 searchBox;
    /** 静态持久化：跨屏开关保留上次搜索词（直到游戏重启） */
    private static String savedSearchText = "";
    /** 标题/搜索栏高度（含内边距） */
    private static final int SEARCH_BAR_HEIGHT = 18;

    /**
     * The title component is drawn in the header bar by method_25394.
     */
    public RobotTrackerTabletScreen() {
        super(class_2561.method_43471("screen.robot_legion.robot_tracker"));
    }

    // ───────── 初始化 + 搜索框 ─────────

    @Override
    protected void method_25426() {
        // The search box is built again on every init, so its text is restored from the static
        // savedSearchText further down rather than from this instance.
        super.method_25426();
        // 进屏立即请求一次快照
        requestRefresh();

        // 创建搜索框（嵌在标题栏右侧）
        PanelBounds pb = panelBounds();
        // Placement example: boxX = pb.x + 340 - 140 - 22 = pb.x + 178, so the box ends 22 px
        // short of the panel's right edge, clear of the LED at pb.w - 13 to pb.w - 5; boxY = pb.y
        // + 3 puts the 12 px box inside the 18 px header.
        int boxW = 140;
        int boxH = 12;
        int boxX = pb.x + pb.w - boxW - 22;
        int boxY = pb.y + 3;
        searchBox = new class_342(field_22793, boxX, boxY, boxW, boxH,
                class_2561.method_43471("screen.robot_legion.robot_tracker.search"));
        searchBox.method_1880(32);
        searchBox.method_47404(class_2561.method_43471("screen.robot_legion.robot_tracker.search_hint")
                .method_27661().method_27692(class_124.field_1063));
        // Filling the box from the static field keeps the last query across reopening the screen,
        // and the listener on the next line keeps that field current as the user types.
        searchBox.method_1852(savedSearchText);
        searchBox.method_1863(s -> savedSearchText = s);
        // Registering the box as a child is what lets super.method_25394 draw it later in the
        // frame.
        method_37063(searchBox);
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // 每隔固定 tick 向服务端请求最新快照
        if (++refreshTickCounter >= REFRESH_INTERVAL_TICKS) {
            refreshTickCounter = 0;
            requestRefresh();
        }
    }

    /**
     * Nothing waits for a reply; collectRows reads whatever snapshot RobotInventoryClient holds
     * when the frame is drawn.
     */
    private static void requestRefresh() {
        ClientPlayNetworking.send(RobotInventoryRequestPayload.INSTANCE);
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_57734(float partialTick) {
        // 不添加模糊，游戏继续渲染
    }

    /**
     * The background is drawn once at the start of method_25394; the base render must not draw it
     * again over the panel.
     */
    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) { }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Wheel input scrolls the list only while the mouse is over the panel; elsewhere it goes
        // to super.
        PanelBounds pb = panelBounds();
        if (pb.contains(mouseX, mouseY)) {
            // One notch moves one row: scrollY = 1 subtracts 26 px, moving the list up toward its
            // start, and clampScroll then stops it at either end.
            scroll -= scrollY * ROW_H;
            clampScroll();
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    private void clampScroll() {
        int listHeight = listAreaHeight();
        // Example: the list area is 180 px tall, so 10 rows (260 px) give maxScroll 80, while 5
        // rows (130 px) give a negative value that Math.max turns into 0.
        double maxScroll = Math.max(0, totalRows * ROW_H - listHeight);
        if (scroll < 0) scroll = 0;
        if (scroll > maxScroll) scroll = maxScroll;
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // 半透明背景
        super.method_25420(g, mouseX, mouseY, partialTick);

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        // Without a player there is no position to measure distance from, so nothing is drawn, not
        // even the search box.
        if (player == null) return;

        PanelBounds pb = panelBounds();

        // ---- 1) 阴影/外描边 ----
        g.method_25294(pb.x - 4, pb.y - 4, pb.x + pb.w + 4, pb.y + pb.h + 4, PANEL_BG_OUTER);
        // Four 1 px border strips surround the panel; they are drawn after the 4 px outer shadow
        // so they sit on top of it.
        g.method_25294(pb.x - 1, pb.y - 1, pb.x + pb.w + 1, pb.y,                 PANEL_BORDER);
        g.method_25294(pb.x - 1, pb.y + pb.h, pb.x + pb.w + 1, pb.y + pb.h + 1, PANEL_BORDER);
        g.method_25294(pb.x - 1, pb.y, pb.x, pb.y + pb.h, PANEL_BORDER);
        g.method_25294(pb.x + pb.w, pb.y, pb.x + pb.w + 1, pb.y + pb.h, PANEL_BORDER);

        // ---- 2) 主背景 ----
        g.method_25294(pb.x, pb.y, pb.x + pb.w, pb.y + pb.h, PANEL_BG_INNER);

        // ---- 3) 标题栏 ----
        final int titleH = 18;
        g.method_25294(pb.x, pb.y, pb.x + pb.w, pb.y + titleH, PANEL_HEADER);
        g.method_51439(field_22793, this.field_22785, pb.x + 8, pb.y + 5, LABEL_COLOR, false);

        // 右上角 LED 闪烁（基于系统时间）
        long t = System.currentTimeMillis() / 50L;
        // Time advances one step every 50 ms and sin(t * 0.15) repeats about every 42 steps
        // (roughly 2.1 s), so pulse swings between 0.4 and 1.0 and the LED never fades fully to
        // LED_OFF.
        float pulse = 0.7f + 0.3f * (float) Math.sin(t * 0.15);
        int led = blendColor(LED_OFF, LED_ON, pulse);
        g.method_25294(pb.x + pb.w - 12, pb.y + 7, pb.x + pb.w - 6, pb.y + 13, led);
        // Four black 1 px strips frame the 6×6 LED square.
        g.method_25294(pb.x + pb.w - 13, pb.y + 6, pb.x + pb.w - 5, pb.y + 7, 0xFF000000);
        g.method_25294(pb.x + pb.w - 13, pb.y + 13, pb.x + pb.w - 5, pb.y + 14, 0xFF000000);
        g.method_25294(pb.x + pb.w - 13, pb.y + 7, pb.x + pb.w - 12, pb.y + 13, 0xFF000000);
        g.method_25294(pb.x + pb.w - 6, pb.y + 7, pb.x + pb.w - 5, pb.y + 13, 0xFF000000);

        // ---- 4) 列表 ----
        List<Row> rows = collectRows(player);
        // 应用搜索过滤（按机器人 typeKey 的本地化名称匹配，大小写不敏感）
        String query = searchBox != null ? searchBox.method_1882().trim().toLowerCase() : "";
        if (!query.isEmpty()) {
            List<Row> filtered = new ArrayList<>(rows.size());
            for (Row r : rows) {
                String typeName = class_2561.method_43471(
                        "robot_legion.robot_tracker.type." + r.typeKey).getString();
                // A row matches either on its localized type name or on the raw typeKey, so typing
                // the key still works when the translation differs.
                if (typeName.toLowerCase().contains(query) || r.typeKey.toLowerCase().contains(query)) {
                    filtered.add(r);
                }
            }
            rows = filtered;
        }
        // totalRows and the clamp are updated before drawing, so a query that shrinks the list
        // pulls scroll back into range in the same frame.
        totalRows = rows.size();
        clampScroll();

        int listX = pb.x + 6;
        // listY = pb.y + 22, and with listH = 180 the list ends at pb.y + 202, above the footer at
        // pb.y + 206.
        int listY = pb.y + titleH + 4;
        int listW = pb.w - 12;
        int listH = listAreaHeight();

        // 开启列表区剪裁
        g.method_44379(listX, listY, listX + listW, listY + listH);

        Row hoveredRow = null;

        if (rows.isEmpty()) {
            g.method_27534(field_22793,
                    class_2561.method_43471("screen.robot_legion.robot_tracker.empty"),
                    pb.x + pb.w / 2, listY + listH / 2 - 4, DIM_COLOR);
        } else {
            // The first row starts above listY by the scroll offset.
            int yCursor = listY - (int) Math.round(scroll);
            int rowIndex = 0;
            for (Row row : rows) {
                // A row is drawn if any part of it overlaps the list area; rows that are not drawn
                // still advance the cursor and index, so each row keeps its place and stripe.
                boolean visible = (yCursor + ROW_H) > listY && yCursor < listY + listH;
                if (visible) {
                    // Requiring the mouse inside the list rectangle as well stops a clipped-off
                    // part of a row from counting as hovered.
                    boolean hovered = mouseX >= listX && mouseX < listX + listW
                            && mouseY >= yCursor && mouseY < yCursor + ROW_H
                            && mouseY >= listY && mouseY < listY + listH;
                    drawRow(g, listX, yCursor, listW, ROW_H, row, rowIndex, hovered);
                    if (hovered) hoveredRow = row;
                }
                yCursor += ROW_H;
                rowIndex++;
            }
        }

        // Clipping ends here so the footer is drawn unclipped.
        g.method_44380();

        // ---- 5) 底部状态栏 ----
        int footerY = pb.y + pb.h - 14;
        g.method_25294(pb.x, footerY, pb.x + pb.w, pb.y + pb.h, PANEL_HEADER);
        // The count shows the filtered rows, not the full snapshot.
        class_2561 countLabel = class_2561.method_43469(
                "screen.robot_legion.robot_tracker.count", rows.size());
        g.method_51439(field_22793, countLabel, pb.x + 8, footerY + 3, LABEL_COLOR, false);
        class_2561 hint = class_2561.method_43471(
                "screen.robot_legion.robot_tracker.hint");
        int hintWidth = field_22793.method_27525(hint);
        g.method_51439(field_22793, hint, pb.x + pb.w - hintWidth - 8, footerY + 3, DIM_COLOR, false);

        // 渲染搜索框等子 widget（在 row 之上、tooltip 之下）
        super.method_25394(g, mouseX, mouseY, partialTick);

        // Tooltip 在所有内容之后渲染，保证浮于最上层
        if (hoveredRow != null) {
            // Drawn after super.method_25394 so the tooltip covers the search box and all rows.
            renderInventoryTooltip(g, mouseX, mouseY, hoveredRow);
        }
    }

    /** 渲染"机器人背包明细"悬停 tooltip。 */
    private void renderInventoryTooltip(class_332 g, int mouseX, int mouseY, Row row) {
        List<class_2561> lines = new ArrayList<>();
        // 第一行：机器人类型本地化名称（醒目）
        lines.add(class_2561.method_43471("robot_legion.robot_tracker.type." + row.typeKey)
                .method_27661().method_27695(class_124.field_1068, class_124.field_1067));
        // 第二行：提示文本（"robot_legion.robot_tracker.inventory_label"），后续拼物品清单
        class_2561 caption = class_2561.method_43471("robot_legion.robot_tracker.inventory_label")
                .method_27661().method_27692(class_124.field_1075);
        lines.add(caption);

        if (row.inventory.isEmpty()) {
            lines.add(class_2561.method_43471("robot_legion.robot_tracker.inventory_empty")
                    .method_27661().method_27692(class_124.field_1063));
        } else {
            // At most 12 stacks are listed; for example 15 stacks give 12 lines followed by "…+3".
            // The count is of stacks, not of items.
            int shown = Math.min(row.inventory.size(), INV_TOOLTIP_MAX_LINES);
            for (int i = 0; i < shown; i++) {
                class_1799 stack = row.inventory.get(i);
                class_2561 name = stack.method_7964();
                // Each line reads as the stack size, a multiplication sign and then the item name.
                lines.add(class_2561.method_43470(stack.method_7947() + "× ")
                        .method_27661().method_27692(class_124.field_1080)
                        .method_10852(name.method_27661().method_27692(class_124.field_1068)));
            }
            int extra = row.inventory.size() - shown;
            if (extra > 0) {
                lines.add(class_2561.method_43470("…+" + extra)
                        .method_27661().method_27692(class_124.field_1063));
            }
        }
        g.method_51434(field_22793, lines, mouseX, mouseY);
    }

    private void drawRow(class_332 g,
                         int x, int y, int w, int h,
                         Row row, int idx,
                         boolean hovered) {
        // 行背景：悬停高亮优先；否则奇偶交替
        if (hovered) {
            // The hover tint replaces the stripe; otherwise even indexes get ROW_ALT and odd ones
            // stay clear, counted over the filtered list.
            g.method_25294(x, y, x + w, y + h, 0x331FB6FF);
        } else if ((idx & 1) == 0) {
            g.method_25294(x, y, x + w, y + h, ROW_ALT);
        }

        // ---- 机器人脸图标（左侧）----
        int iconX = x + 4;
        // Centred vertically: y + (26 - 20) / 2 = y + 3.
        int iconY = y + (h - FACE_ICON_SIZE) / 2;
        // 描边，避免与背景融为一体
        g.method_25294(iconX - 2, iconY - 2, iconX + FACE_ICON_SIZE + 2, iconY + FACE_ICON_SIZE + 2, PANEL_BORDER);
        g.method_25294(iconX - 1, iconY - 1, iconX + FACE_ICON_SIZE + 1, iconY + FACE_ICON_SIZE + 1, 0xFF000000);
        // The texture path comes straight from typeKey, and the full 16×16 texture is drawn
        // stretched to 20×20.
        g.method_25293(faceIconFor(row.typeKey), iconX, iconY,
                FACE_ICON_SIZE, FACE_ICON_SIZE, 0.0F, 0.0F, 16, 16, 16, 16);

        // ---- 文本列 ----
        int textX = iconX + FACE_ICON_SIZE + 6;

        // 第 1 行：机器人类型本地化名称 + 距离
        class_2561 typeName = class_2561.method_43471("robot_legion.robot_tracker.type." + row.typeKey);
        class_2561 nameRow = typeName;
        if (row.noTarget) {
            // 无目标：在名称后追加 ⚠ 标记
            class_2561 warn = class_2561.method_43470("  ⚠").method_27661().method_27692(class_124.field_1061);
            nameRow = typeName.method_27661().method_10852(warn);
        }
        // 在名称后追加背包物品总数徽章
        if (!row.inventory.isEmpty()) {
            // The badge shows the sum of stack sizes, for example stacks of 64 and 12 show 76, and
            // it is left off when the inventory is empty.
            class_2561 badge = class_2561.method_43470("  ◆ " + row.inventoryTotalCount)
                    .method_27661().method_27692(class_124.field_1075);
            nameRow = nameRow.method_27661().method_10852(badge);
        }
        g.method_51439(field_22793, nameRow, textX, y + 3, LABEL_COLOR, true);

        // 距离：右上角
        class_2561 distLabel = class_2561.method_43469(
                "robot_legion.robot_tracker.distance", row.distance);
        int distWidth = field_22793.method_27525(distLabel);
        g.method_51439(field_22793, distLabel, x + w - distWidth - 8, y + 3, 0xFFAEC4D6, true);

        // 第 2 行：XYZ 坐标（次级颜色）
        class_2561 coords = class_2561
                .method_43470(String.format("X %d  Y %d  Z %d", row.x, row.yLevel, row.z))
                .method_27692(class_124.field_1080);
        g.method_51439(field_22793, coords, textX, y + 14, INV_HINT_COLOR, false);

        // 第 2 行末端：指令徽章（彩色）
        class_2561 cmd = class_2561.method_43471(
                "robot_legion.robot_tracker.cmd." + row.command.name().toLowerCase())
                .method_27692(commandStyle(row.command));
        int cmdWidth = field_22793.method_27525(cmd);
        // Right-aligned 8 px from the row's right edge, on the same line as the coordinates.
        g.method_51439(field_22793, cmd, x + w - cmdWidth - 8, y + 14, commandColor(row.command), true);
    }

    // ───────── 数据装配（每帧实时读取客户端缓存） ─────────

    private List<Row> collectRows(class_746 player) {
        // 直接读取 RobotInventoryClient 缓存的服务端推送
        List<RobotInventorySnapshotPayload.Entry> snapshot =
                RobotInventoryClient.getSnapshot();
        List<Row> rows = new ArrayList<>(snapshot.size());
        class_243 playerPos = player.method_19538();
        RobotCommand[] cmds = RobotCommand.values();
        for (RobotInventorySnapshotPayload.Entry entry : snapshot) {
            int totalCount = 0;
            // Sums the stack sizes for the badge; this is separate from the stack count that the
            // tooltip caps.
            for (class_1799 s : entry.items()) totalCount += s.method_7947();
            double dx = entry.x() - playerPos.field_1352;
            double dy = entry.y() - playerPos.field_1351;
            double dz = entry.z() - playerPos.field_1350;
            // Straight-line distance in 3D, rounded; for example dx = 3, dy = 0, dz = 4 gives 5.
            int distance = (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz));
            // An ordinal outside the enum's range falls back to FOLLOW instead of throwing.
            RobotCommand cmd = entry.commandOrdinal() >= 0
                    && entry.commandOrdinal() < cmds.length
                    ? cmds[entry.commandOrdinal()] : RobotCommand.FOLLOW;
            rows.add(new Row(entry.typeKey(),
                    (int) Math.floor(entry.x()),
                    (int) Math.floor(entry.y()),
                    (int) Math.floor(entry.z()),
                    distance, cmd, entry.items(), totalCount, entry.noTarget()));
        }
        // Nearest first; List.sort is stable, so robots at equal rounded distance keep their
        // snapshot order.
        rows.sort(Comparator.comparingInt(Row::distance));
        return rows;
    }

    private int listAreaHeight() {
        PanelBounds pb = panelBounds();
        // 220 - 18 (header) - 4 (gap) - 14 (footer) - 4 (gap) = 180 px.
        return pb.h - SEARCH_BAR_HEIGHT - 4 - 14 - 4;
    }

    // ───────── 数据载体 ─────────

    private record PanelBounds(int x, int y, int w, int h) {
        boolean contains(double mx, double my) {
            // Half-open bounds: the right and bottom edges are outside the panel.
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }

    private PanelBounds panelBounds() {
        // Recomputed on every call, so the panel stays centred after the screen size fields
        // change.
        int x = (this.field_22789 - PANEL_W) / 2;
        int y = (this.field_22790 - PANEL_H) / 2;
        return new PanelBounds(x, y, PANEL_W, PANEL_H);
    }

    private record Row(String typeKey,
                       int x, int yLevel, int z,
                       int distance,
                       RobotCommand command,
                       List<class_1799> inventory,
                       int inventoryTotalCount,
                       boolean noTarget) {}

    // ───────── 工具 ─────────

    private static class_2960 faceIconFor(String typeKey) {
        // Each typeKey needs a matching PNG under textures/gui/robot_face in the robot_legion
        // namespace.
        return class_2960.method_60655(
                "robot_legion", "textures/gui/robot_face/" + typeKey + ".png");
    }

    private static int commandColor(RobotCommand cmd) {
        // The switch has no default, so a new RobotCommand constant needs a case here and in
        // commandStyle.
        return switch (cmd) {
            case FOLLOW -> 0xFF66DCF0;
            case STAY   -> 0xFFFFD477;
            case ATTACK -> 0xFFFF7B7B;
            case WORK   -> 0xFF66FF99;
        };
    }

    private static class_124 commandStyle(RobotCommand cmd) {
        return switch (cmd) {
            case FOLLOW -> class_124.field_1075;
            case STAY   -> class_124.field_1065;
            case ATTACK -> class_124.field_1061;
            case WORK   -> class_124.field_1060;
        };
    }

    private static int blendColor(int a, int b, float t) {
        // t is clamped to [0, 1] before use.
        t = Math.max(0f, Math.min(1f, t));
        int aA = (a >> 24) & 0xFF, aR = (a >> 16) & 0xFF, aG = (a >> 8) & 0xFF, aB = a & 0xFF;
        int bA = (b >> 24) & 0xFF, bR = (b >> 16) & 0xFF, bG = (b >> 8) & 0xFF, bB = b & 0xFF;
        // Each channel is interpolated linearly and truncated; for example, halfway between 53 and
        // 102 gives 77.5, which becomes 77.
        int outA = (int) (aA + (bA - aA) * t);
        int outR = (int) (aR + (bR - aR) * t);
        int outG = (int) (aG + (bG - aG) * t);
        int outB = (int) (aB + (bB - aB) * t);
        return (outA << 24) | (outR << 16) | (outG << 8) | outB;
    }
}
