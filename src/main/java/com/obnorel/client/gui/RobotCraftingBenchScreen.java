/*
 * Draws the bench screen and turns clicks into network requests. The selected category and recipe
 * are not stored here: each frame reads them from the menu through activeTab and selectedIndex,
 * and clicks send BenchSelectPayload or RobotCraftPayload, so the highlight moves only once the
 * menu's values change. The background pass paints the frame, hologram, recipe grid, tab rail,
 * ingredient bar, craft button and slot frames in that order. The render override adds the
 * tooltips after the base pass. Two pieces of state live on the screen itself: the craft-result
 * flash timestamp and a per-screen cache of preview entities keyed by entity type.
 */
package com.obnorel.client.gui;

import com.obnorel.menu.BenchCategory;
import com.obnorel.menu.BenchRecipes;
import com.obnorel.menu.RobotCraftingBenchMenu;
import com.obnorel.network.BenchSelectPayload;
import com.obnorel.network.RobotCraftPayload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The bench UI: a hologram of the selected recipe's result on the left, a 5x5 recipe
 * grid with vertical category tabs on the right, below that the selected recipe's
 * ingredients plus a CRAFT button, and frames for the menu's slots.
 */
public class RobotCraftingBenchScreen extends class_465<RobotCraftingBenchMenu> {

    // --- Layout constants ---
    private static final int GUI_WIDTH = 256;
    private static final int GUI_HEIGHT = 232;
    private static final int TITLE_BAR_H = 14;

    // Hologram panel (left)
    private static final int HOLO_X = 8;
    private static final int HOLO_Y = 18;
    private static final int HOLO_W = 112;
    private static final int HOLO_H = 100;

    // Recipe-list panel (right of hologram)
    private static final int LIST_X = 128;
    private static final int LIST_Y = 18;
    private static final int LIST_W = 92;
    private static final int LIST_H = 100;

    // Recipe grid geometry (5 cols x 5 rows)
    private static final int SLOT_SIZE = 18;
    private static final int LIST_COLS = 5;
    private static final int LIST_ROWS = 5;
    private static final int LIST_PAD_X = 1;
    private static final int LIST_PAD_Y = 4; // top padding of the grid inside the panel

    // Category tabs (vertical, on the right rail beside the list)
    private static final int TAB_W = 24;
    private static final int TAB_H = 20;
    private static final int TAB_GAP = 0;
    /**
     * Resolves to 128 + 92 + 4 = 224, so a 24 px tab ends at 248, inside the 256 px body.
     */
    private static final int TAB_X = LIST_X + LIST_W + 4;
    private static final int TAB_Y = LIST_Y;

    // Ingredient row for the currently-selected recipe — sits above the player inventory.
    private static final int INGRED_BAR_Y = 122; // top y of the ingredient bar strip
    private static final int INGRED_BAR_H = 22;
    private static final int INGRED_LABEL_X = 12;
    private static final int INGRED_SLOTS_X = 50;
    private static final int INGRED_SLOTS_Y = 124;
    private static final int INGRED_SLOT_GAP = 2;

    // Craft button — sits right of the ingredient slots
    private static final int CRAFT_BTN_X = 178;
    private static final int CRAFT_BTN_Y = 125;
    private static final int CRAFT_BTN_W = 64;
    private static final int CRAFT_BTN_H = 16;

    // Palette
    private static final int C_BORDER = 0xFF0F1115;
    private static final int C_BG_DARK = 0xFF2E3037;       // main body
    private static final int C_TITLE_BAR = 0xFF1F2228;
    private static final int C_ACCENT = 0xFFFF6E1A;        // interactive
    private static final int C_ACCENT_DIM = 0xFFC44A0E;
    private static final int C_ACCENT_DARK = 0xFF7A2806;
    private static final int C_RIVET = 0xFF7A7E88;
    private static final int C_RIVET_HI = 0xFFB0B4BC;
    private static final int C_LABEL_LIGHT = 0xFFE0E0E0;
    private static final int C_LABEL_CYAN = 0xFF7EC8FF;
    private static final int C_HOLO_BG = 0xFF0A1420;
    private static final int C_HOLO_GLOW = 0x4400D4FF;
    private static final int C_LIST_BG = 0xFF222428;
    private static final int C_SLOT_LIGHT = 0xFF8B8B8B;
    private static final int C_SLOT_DARK = 0xFF373737;
    private static final int C_SLOT_HOVER = 0x80FFFFFF;
    private static final int C_SLOT_SELECT = 0xFFFF6E1A;
    private static final int C_TAB_INACTIVE = 0xFF4A4D55;
    private static final int C_TAB_ACTIVE = 0xFFFF6E1A;
    private static final int C_INGRED_BG = 0xFF222428;
    private static final int C_BTN_DISABLED = 0xFF505258;

    // Craft-result flash. Set on Craft result; fades over FLASH_DURATION_MS.
    private static final long FLASH_DURATION_MS = 600L;
    /**
     * Starts at 0, so flashAlpha measures elapsed time from the epoch, which is far beyond
     * FLASH_DURATION_MS, and nothing flashes until onCraftResult runs.
     */
    private long flashStartMs = 0;
    /**
     * Chooses the overlay tint in drawFlashOverlay: cyan when true, red when false.
     */
    private boolean flashSuccess = true;

    // Client-side preview cache: entity type -> instantiated (non-spawned) entity for icon preview.
    // Cached to avoid per-frame allocation.
    private final Map<class_1299<?>, class_1309> entityCache = new HashMap<>();

    /**
     * The values stored in field_25267/field_25268 and field_25269/field_25270 are read back in
     * method_2388 as the positions for the title and the second label.
     */
    public RobotCraftingBenchScreen(RobotCraftingBenchMenu menu, class_1661 playerInv, class_2561 title) {
        super(menu, playerInv, title);
        this.field_2792 = GUI_WIDTH;
        this.field_2779 = GUI_HEIGHT;
        // Title label position
        this.field_25267 = 8;
        this.field_25268 = 4;
        // Player inventory label position
        this.field_25269 = 48;
        this.field_25270 = 143;
    }

    // ---- Helpers ----

    private BenchCategory activeTab() {
        // Any out-of-range ordinal from the menu, such as -1 or one past the last category, falls
        // back to the first category instead of throwing.
        BenchCategory[] cats = BenchCategory.values();
        int ord = this.field_2797.getSelectedCategory();
        if (ord < 0 || ord >= cats.length) return cats[0];
        return cats[ord];
    }

    private int selectedIndex() {
        List<BenchRecipes.Entry> entries = BenchRecipes.of(activeTab());
        // Clamps the menu's index into the active list. For example, 9 with four entries gives 3.
        // An empty list still yields 0, which is not a valid index, so every caller that indexes
        // checks isEmpty first.
        int idx = this.field_2797.getSelectedIndex();
        if (idx < 0) return 0;
        if (idx >= entries.size()) return Math.max(0, entries.size() - 1);
        return idx;
    }

    private void requestSelect(int categoryOrdinal, int recipeIndex) {
        // Only asks for the change. The screen keeps no selection of its own and waits for the
        // menu to report the new values.
        ClientPlayNetworking.send(new BenchSelectPayload(categoryOrdinal, recipeIndex));
    }

    /**
     * Reports the success or failure of the last craft attempt. Starts a visual flash
     * on the hologram; the flash duration is {@link #FLASH_DURATION_MS}.
     */
    public void onCraftResult(boolean success) {
        this.flashStartMs = System.currentTimeMillis();
        this.flashSuccess = success;
    }

    /** Returns 0..1 alpha of the currently-active flash, or 0 if none. */
    private float flashAlpha() {
        // A negative dt, from a clock that went backwards, counts as no flash. Worked example: 150
        // ms after onCraftResult gives 1 - 150/600 = 0.75, and the value reaches 0 at 600 ms.
        long dt = System.currentTimeMillis() - this.flashStartMs;
        if (dt < 0 || dt >= FLASH_DURATION_MS) return 0f;
        return 1f - (float) dt / (float) FLASH_DURATION_MS;
    }

    @Override
    protected void method_2389(class_332 gui, float partialTick, int mouseX, int mouseY) {
        // field_2776 and field_2800 are the panel's top-left origin on screen. Every helper below
        // receives them and adds its own layout offsets.
        int x = this.field_2776;
        int y = this.field_2800;

        // Outer border and dark background
        gui.method_25294(x - 1, y - 1, x + GUI_WIDTH + 1, y + GUI_HEIGHT + 1, C_BORDER);
        gui.method_25294(x, y, x + GUI_WIDTH, y + GUI_HEIGHT, C_BG_DARK);

        // Accent stripes along the top and bottom edges, 2 px tall
        gui.method_25294(x, y, x + GUI_WIDTH, y + 2, C_ACCENT);
        gui.method_25294(x, y + GUI_HEIGHT - 2, x + GUI_WIDTH, y + GUI_HEIGHT, C_ACCENT_DIM);

        // Top title bar strip
        gui.method_25294(x, y + 2, x + GUI_WIDTH, y + 2 + TITLE_BAR_H, C_TITLE_BAR);
        gui.method_25294(x + 8, y + 2 + TITLE_BAR_H - 1, x + GUI_WIDTH - 8, y + 2 + TITLE_BAR_H, C_LABEL_CYAN);

        // Rivets at 4 corners
        drawRivet(gui, x + 4, y + 6);
        drawRivet(gui, x + GUI_WIDTH - 6, y + 6);
        drawRivet(gui, x + 4, y + GUI_HEIGHT - 8);
        drawRivet(gui, x + GUI_WIDTH - 6, y + GUI_HEIGHT - 8);

        // Paint order matters because later calls cover earlier ones. Each pane sits on the body
        // fill. The slot frames come last in this background pass so that the slot items drawn
        // afterwards land on top of them.
        drawHologramPane(gui, x, y, mouseX, mouseY);
        drawListPane(gui, x, y, mouseX, mouseY);
        drawTabStrip(gui, x, y, mouseX, mouseY);
        drawIngredientBar(gui, x, y, mouseX, mouseY);
        drawCraftButton(gui, x, y, mouseX, mouseY);
        drawPlayerSlotFrames(gui, x, y);
    }

    /**
     * Two overlapping 2x2 and 1x1 fills: the light square with its bottom-right pixel recoloured
     * darker.
     */
    private void drawRivet(class_332 gui, int cx, int cy) {
        gui.method_25294(cx, cy, cx + 2, cy + 2, C_RIVET_HI);
        gui.method_25294(cx + 1, cy + 1, cx + 2, cy + 2, C_RIVET);
    }

    private void drawHologramPane(class_332 gui, int gx, int gy, int mouseX, int mouseY) {
        int x = gx + HOLO_X;
        int y = gy + HOLO_Y;
        gui.method_25294(x - 1, y - 1, x + HOLO_W + 1, y + HOLO_H + 1, C_BORDER);
        gui.method_25294(x, y, x + HOLO_W, y + HOLO_H, C_HOLO_BG);

        // Header label
        gui.method_51439(this.field_22793,
            class_2561.method_43471("screen.robot_legion.bench.hologram"),
            x + 4, y + 4, C_LABEL_CYAN, false);

        // Concentric glow rings behind the preview
        int cx = x + HOLO_W / 2;
        // The centre sits 2 px below the pane's midpoint, probably to offset the header text above
        // it.
        int cy = y + HOLO_H / 2 + 2;
        drawGlowRing(gui, cx, cy, 32, C_HOLO_GLOW);
        drawGlowRing(gui, cx, cy, 24, 0x6600D4FF);
        drawGlowRing(gui, cx, cy, 18, 0x9900D4FF);

        // Render the selected recipe's actual result if we can resolve it.
        class_1799 preview = currentSelection();
        if (preview.method_7960()) {
            // Empty fallback — just keep the rings, no icon
            drawFlashOverlay(gui, x, y);
            return;
        }

        // A non-null entity exists only for spawn-egg items whose type can be built into a living
        // entity. Everything else falls back to the flat item icon.
        class_1309 entity = tryGetEntity(preview);
        class_2561 caption;
        if (entity != null) {
            drawEntityHologram(gui, entity, x, y, cx);
            caption = entity.method_5864().method_5897();
        } else {
            drawItemHologram(gui, preview, cx, cy);
            caption = preview.method_7964();
        }

        // Centered, clipped caption at panel bottom
        int maxW = HOLO_W - 8;
        class_2561 fitted = caption;
        if (this.field_22793.method_27525(fitted) > maxW) {
            fitted = class_2561.method_43470(this.field_22793.method_27523(caption.getString(), maxW - 6) + "…");
        }
        int nameW = this.field_22793.method_27525(fitted);
        gui.method_51439(this.field_22793, fitted, x + (HOLO_W - nameW) / 2, y + HOLO_H - 12,
            C_LABEL_CYAN, false);

        // Drawn last so the tint covers the rings, the preview and the caption.
        drawFlashOverlay(gui, x, y);
    }

    /** On craft success/failure, paints a brief colored overlay across the hologram pane. */
    private void drawFlashOverlay(class_332 gui, int paneX, int paneY) {
        float a = flashAlpha();
        if (a <= 0f) return;
        // The fade maps to 0..200 rather than 255, so even a fresh flash stays partly see-through.
        // Worked example: alpha 0.75 gives 150 (0x96) in the top byte.
        int alphaBits = (int) (a * 200);
        int color = this.flashSuccess
            ? (alphaBits << 24) | 0x7EC8FF
            : (alphaBits << 24) | 0xFF5050;
        gui.method_25294(paneX, paneY, paneX + HOLO_W, paneY + HOLO_H, color);
    }

    private void drawItemHologram(class_332 gui, class_1799 stack, int cx, int cy) {
        // This call and the last one in the method are paired around the offset and scale, so the
        // transform applies only to this item draw. Removing either one leaves them unbalanced.
        gui.method_51448().method_22903();
        // Scale 2.5x on top of vanilla 16x16 => ~40px
        float scale = 2.5f;
        // Shifts left and up by half the scaled 16 px icon (8 × 2.5 = 20 px), so the 40 px result
        // is centred on (cx, cy).
        float dx = cx - 8.0f * scale;
        float dy = cy - 8.0f * scale;
        gui.method_51448().method_46416(dx, dy, 0.0f);
        gui.method_51448().method_22905(scale, scale, 1.0f);
        gui.method_51445(stack, 0, 0);
        gui.method_51448().method_22909();
    }

    private void drawEntityHologram(class_332 gui, class_1309 entity, int paneX, int paneY, int cx) {
        // Size the entity to fit the pane: the larger bb dimension maps to ~48 px.
        float bbHeight = Math.max(0.5f, entity.method_17682());
        float bbWidth = Math.max(0.5f, entity.method_17681());
        float scale = Math.min(48.0f / bbHeight, 48.0f / bbWidth);
        // Keep scale sane
        scale = Math.max(20.0f, Math.min(36.0f, scale));

        // Center entity vertically across the pane; the entity is anchored at feetY,
        // so feetY = center + entityHeight/2.
        float entityHeightPx = bbHeight * scale;
        int contentTop = paneY + 16; // leave room above for header
        int contentBottom = paneY + HOLO_H - 16; // leave room below for caption
        // Worked example with the 1.8-high box at scale 26.7: the height is 48 px, so feetY =
        // (paneY+16 + paneY+84 + 48) / 2 = paneY + 74, putting the body's middle at paneY + 50.
        int feetY = (contentTop + contentBottom + (int) entityHeightPx) / 2;

        // Constant spin driven by wall-clock time (one turn every 6 s), independent of the mouse.
        // Small pitch for top-down readability.
        float spin = (float) (System.currentTimeMillis() % 6000L) / 6000f * (float) (Math.PI * 2.0);
        Quaternionf bodyRot = new Quaternionf().rotationXYZ(0.18f, (float) Math.PI + spin, (float) Math.PI);

        // Passing null as the second rotation follows the inline note: no separate rotation is
        // applied.
        class_490.method_48472(
            gui,
            cx,          // centerX
            feetY,       // feetY
            scale,
            new Vector3f(),
            bodyRot,
            null,        // no second rotation
            entity
        );
    }

    /** Instantiate (once) a client-only entity of the given type for preview rendering. */
    private class_1309 tryGetEntity(class_1799 stack) {
        // Only class_1826 items yield an entity. A type lookup that throws returns null without
        // caching, so it is retried on the next frame.
        if (!(stack.method_7909() instanceof class_1826 egg)) return null;
        class_1299<?> type;
        try {
            type = egg.method_8015(stack);
        } catch (Throwable t) {
            return null;
        }
        if (type == null) return null;
        // A null result from instantiateEntity is stored too, so containsKey stays true and that
        // type goes straight to the item path on later frames without another attempt.
        if (this.entityCache.containsKey(type)) return this.entityCache.get(type);
        class_1309 built = instantiateEntity(type);
        this.entityCache.put(type, built);
        return built;
    }

    private class_1309 instantiateEntity(class_1299<?> type) {
        try {
            class_310 mc = class_310.method_1551();
            // Building the entity needs mc.field_1687. While it is null, no entity is created. The
            // result of a successful build is never spawned and is used only for rendering.
            if (mc.field_1687 == null) return null;
            class_1297 e = type.method_5883(mc.field_1687);
            if (e instanceof class_1309 living) {
                return living;
            }
        } catch (Throwable ignored) {
            // Swallow — we fall through to the item hologram path.
        }
        return null;
    }

    private void drawGlowRing(class_332 gui, int cx, int cy, int radius, int color) {
        // Fills a 2 px band where (radius-2)² < d² ≤ radius². The scan covers the whole (2r+1)²
        // square, which is 65 × 65 = 4225 cells for radius 32, on every frame.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                int d2 = dx * dx + dy * dy;
                if (d2 <= radius * radius && d2 > (radius - 2) * (radius - 2)) {
                    gui.method_25294(cx + dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
                }
            }
        }
    }

    private void drawListPane(class_332 gui, int gx, int gy, int mouseX, int mouseY) {
        // The grid spans 1 + 5 × 18 = 91 px of the 92 px width and 4 + 90 = 94 px of the 100 px
        // height. Entries past index 24 are never shown.
        int x = gx + LIST_X;
        int y = gy + LIST_Y;
        // Border
        gui.method_25294(x - 1, y - 1, x + LIST_W + 1, y + LIST_H + 1, C_BORDER);
        gui.method_25294(x, y, x + LIST_W, y + LIST_H, C_LIST_BG);

        BenchCategory tab = activeTab();
        int sel = selectedIndex();
        List<BenchRecipes.Entry> entries = BenchRecipes.of(tab);

        // Defer the hover highlight until every slot/icon has been drawn so it sits on top.
        BenchRecipes.Entry hover = null;
        int hoverSlotX = 0, hoverSlotY = 0;

        // Indices run row-major, so idx = row × 5 + col. For example, row 1, col 2 is entry 7. The
        // click and tooltip hit tests use the same formula and origin.
        for (int row = 0; row < LIST_ROWS; row++) {
            for (int col = 0; col < LIST_COLS; col++) {
                int idx = row * LIST_COLS + col;
                int sx = x + LIST_PAD_X + col * SLOT_SIZE;
                int sy = y + LIST_PAD_Y + row * SLOT_SIZE;
                drawSlotBg(gui, sx + 1, sy + 1);
                // Slot backgrounds are drawn for all 25 cells before this check, so empty cells
                // still show frames.
                if (idx >= entries.size()) continue;
                BenchRecipes.Entry entry = entries.get(idx);
                if (idx == sel) {
                    // 1-px accent ring around the selected slot
                    gui.method_25294(sx, sy - 1, sx + SLOT_SIZE, sy, C_SLOT_SELECT);
                    gui.method_25294(sx, sy + SLOT_SIZE, sx + SLOT_SIZE, sy + SLOT_SIZE + 1, C_SLOT_SELECT);
                    gui.method_25294(sx - 1, sy, sx, sy + SLOT_SIZE, C_SLOT_SELECT);
                    gui.method_25294(sx + SLOT_SIZE, sy, sx + SLOT_SIZE + 1, sy + SLOT_SIZE, C_SLOT_SELECT);
                }
                // The item sits 1 px inside the 18 px cell, matching the offset drawSlotBg
                // subtracts.
                gui.method_51445(entry.result(), sx + 1, sy + 1);
                if (mouseX >= sx && mouseX < sx + SLOT_SIZE && mouseY >= sy && mouseY < sy + SLOT_SIZE) {
                    hover = entry;
                    hoverSlotX = sx;
                    hoverSlotY = sy;
                }
            }
        }
        // Only one highlight is drawn, for the last matching cell. Cells do not overlap, so at
        // most one matches.
        if (hover != null) {
            gui.method_25294(hoverSlotX, hoverSlotY, hoverSlotX + SLOT_SIZE, hoverSlotY + SLOT_SIZE, C_SLOT_HOVER);
        }
    }

    private void drawTabStrip(class_332 gui, int gx, int gy, int mouseX, int mouseY) {
        BenchCategory[] tabs = BenchCategory.values();
        BenchCategory activeTab = activeTab();
        // Tabs stack downward from the list's top, each 20 px apart. Tab i starts at y = 18 + i ×
        // 20.
        for (int i = 0; i < tabs.length; i++) {
            int tx = gx + TAB_X;
            int ty = gy + TAB_Y + i * (TAB_H + TAB_GAP);
            boolean active = tabs[i] == activeTab;
            gui.method_25294(tx - 1, ty - 1, tx + TAB_W + 1, ty + TAB_H + 1, C_BORDER);
            gui.method_25294(tx, ty, tx + TAB_W, ty + TAB_H, active ? C_TAB_ACTIVE : C_TAB_INACTIVE);
            // The hover tint applies only to inactive tabs. The active tab keeps its solid accent.
            if (!active && mouseX >= tx && mouseX < tx + TAB_W && mouseY >= ty && mouseY < ty + TAB_H) {
                gui.method_25294(tx, ty, tx + TAB_W, ty + TAB_H, 0x40FFFFFF);
            }
            class_1799 icon = tabs[i].icon();
            // Centres a 16 px icon in the 24 × 20 tab, at offsets (24-16)/2 = 4 and (20-16)/2 = 2.
            gui.method_51445(icon, tx + (TAB_W - 16) / 2, ty + (TAB_H - 16) / 2);
        }
    }

    private void drawIngredientBar(class_332 gui, int gx, int gy, int mouseX, int mouseY) {
        int x = gx;
        int y = gy + INGRED_BAR_Y;
        // subtle background strip
        gui.method_25294(x + 4, y - 1, x + GUI_WIDTH - 4 + 1, y + INGRED_BAR_H + 1, C_BORDER);
        gui.method_25294(x + 5, y, x + GUI_WIDTH - 5, y + INGRED_BAR_H, C_INGRED_BG);

        // Field label
        gui.method_51439(this.field_22793,
            class_2561.method_43471("screen.robot_legion.bench.ingredients"),
            x + INGRED_LABEL_X, y + 7, C_LABEL_LIGHT, false);

        List<BenchRecipes.Entry> entries = BenchRecipes.of(activeTab());
        // With an empty category, the strip and label still draw but no slots appear.
        if (entries.isEmpty()) return;
        int idx = selectedIndex();
        List<class_1799> ingredients = entries.get(idx).ingredients();

        class_1799 hovered = class_1799.field_8037;
        int hoverSx = 0, hoverSy = 0;
        for (int i = 0; i < ingredients.size(); i++) {
            // Slot i starts at x = 50 + i × 20. Slots 0 through 5 end by x 168, before the craft
            // button at 178, and a seventh would reach under it.
            int sx = gx + INGRED_SLOTS_X + i * (SLOT_SIZE + INGRED_SLOT_GAP);
            int sy = gy + INGRED_SLOTS_Y;
            drawSlotBg(gui, sx + 1, sy + 1);
            class_1799 ing = ingredients.get(i);
            // Translucent ghost — these are the required crafting materials,
            // not items currently present in any slot.
            gui.method_51422(0.55f, 0.55f, 0.58f, 0.85f);
            gui.method_51445(ing, sx + 1, sy + 1);
            gui.method_51422(1f, 1f, 1f, 1f);
            // Count overlay — keep readable
            gui.method_51431(this.field_22793, ing, sx + 1, sy + 1);
            if (mouseX >= sx && mouseX < sx + SLOT_SIZE && mouseY >= sy && mouseY < sy + SLOT_SIZE) {
                hovered = ing;
                hoverSx = sx;
                hoverSy = sy;
            }
        }
        // Hover highlight for the bar
        if (!hovered.method_7960()) {
            gui.method_25294(hoverSx, hoverSy, hoverSx + SLOT_SIZE, hoverSy + SLOT_SIZE, C_SLOT_HOVER);
        }
    }

    private void drawCraftButton(class_332 gui, int gx, int gy, int mouseX, int mouseY) {
        int x = gx + CRAFT_BTN_X;
        int y = gy + CRAFT_BTN_Y;
        // The result only changes the colours. The click path in method_25402 sends the craft
        // request without consulting it.
        boolean canCraft = canCraftSelected();
        boolean hover = mouseX >= x && mouseX < x + CRAFT_BTN_W
            && mouseY >= y && mouseY < y + CRAFT_BTN_H;
        int bg = !canCraft ? C_BTN_DISABLED
            : (hover ? C_TAB_ACTIVE : C_ACCENT_DIM);
        gui.method_25294(x - 1, y - 1, x + CRAFT_BTN_W + 1, y + CRAFT_BTN_H + 1, C_BORDER);
        gui.method_25294(x, y, x + CRAFT_BTN_W, y + CRAFT_BTN_H, bg);
        gui.method_25294(x, y, x + CRAFT_BTN_W, y + 1, 0x40FFFFFF); // top highlight
        gui.method_25294(x, y + CRAFT_BTN_H - 1, x + CRAFT_BTN_W, y + CRAFT_BTN_H, C_ACCENT_DARK);
        class_2561 label = class_2561.method_43471("screen.robot_legion.bench.craft");
        int lw = this.field_22793.method_27525(label);
        int textColor = canCraft ? 0xFFFFFFFF : 0xFFA0A0A0;
        gui.method_51439(this.field_22793, label, x + (CRAFT_BTN_W - lw) / 2, y + 4, textColor, false);
    }

    /** Returns true if the player currently has all items required by the selected recipe. */
    private boolean canCraftSelected() {
        // A client-side estimate from the local player's inventory alone. The menu's own slots are
        // not counted.
        List<BenchRecipes.Entry> entries = BenchRecipes.of(activeTab());
        if (entries.isEmpty()) return false;
        int idx = selectedIndex();
        BenchRecipes.Entry entry = entries.get(idx);
        // No local player, such as while the client is detached from a world, means the button
        // shows as disabled.
        class_1661 inv = class_310.method_1551().field_1724 == null ? null : class_310.method_1551().field_1724.method_31548();
        if (inv == null) return false;
        for (class_1799 req : entry.ingredients()) {
            if (req.method_7960()) continue;
            int have = 0;
            // Stacks are matched by item only, and their counts are summed across all inventory
            // slots. The scan stops as soon as the running total meets the required count, e.g. a
            // need of 8 met by stacks of 5 and 3.
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 s = inv.method_5438(i);
                if (!s.method_7960() && s.method_31574(req.method_7909())) have += s.method_7947();
                if (have >= req.method_7947()) break;
            }
            if (have < req.method_7947()) return false;
        }
        return true;
    }

    private void drawSlotBg(class_332 gui, int itemX, int itemY) {
        // Callers pass the item position, which is 1 px inside the cell, so the frame starts at
        // the cell corner. The dark edges are on the top and left only, and the right and bottom
        // edges stay light.
        int x = itemX - 1;
        int y = itemY - 1;
        gui.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, C_SLOT_LIGHT);
        gui.method_25294(x, y, x + SLOT_SIZE - 1, y + 1, C_SLOT_DARK);
        gui.method_25294(x, y, x + 1, y + SLOT_SIZE - 1, C_SLOT_DARK);
        gui.method_25294(x + 1, y + 1, x + SLOT_SIZE - 1, y + SLOT_SIZE - 1, C_SLOT_LIGHT);
    }

    private void drawPlayerSlotFrames(class_332 gui, int gx, int gy) {
        // Slot frame under every menu slot; vanilla draws the slot items on top.
        for (class_1735 slot : this.field_2797.field_7761) {
            drawSlotBg(gui, gx + slot.field_7873, gy + slot.field_7872);
        }
    }

    // ---- Input ----

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only button 0 is handled here. The order is tabs, then the recipe grid, then the craft
        // button, and the first hit consumes the click. Other buttons and misses go to the base
        // class.
        if (button == 0) {
            // Tabs
            BenchCategory[] tabs = BenchCategory.values();
            for (int i = 0; i < tabs.length; i++) {
                int tx = this.field_2776 + TAB_X;
                int ty = this.field_2800 + TAB_Y + i * (TAB_H + TAB_GAP);
                if (mx >= tx && mx < tx + TAB_W && my >= ty && my < ty + TAB_H) {
                    // Clicking the already-active tab sends nothing but still plays the click.
                    // Switching tabs always requests recipe 0 of the new category.
                    if (tabs[i] != activeTab()) {
                        requestSelect(tabs[i].ordinal(), 0);
                    }
                    playClickSound();
                    return true;
                }
            }
            // Recipe grid: 5 cols starting at x+1, rows 4 pad from top of panel
            int paneX = this.field_2776 + LIST_X + LIST_PAD_X;
            int paneY = this.field_2800 + LIST_Y + LIST_PAD_Y;
            BenchCategory tab = activeTab();
            List<BenchRecipes.Entry> entries = BenchRecipes.of(tab);
            for (int row = 0; row < LIST_ROWS; row++) {
                for (int col = 0; col < LIST_COLS; col++) {
                    int idx = row * LIST_COLS + col;
                    // Cells beyond the list size are not clickable even though their frames are
                    // drawn.
                    if (idx >= entries.size()) continue;
                    int sx = paneX + col * SLOT_SIZE;
                    int sy = paneY + row * SLOT_SIZE;
                    if (mx >= sx && mx < sx + SLOT_SIZE && my >= sy && my < sy + SLOT_SIZE) {
                        requestSelect(tab.ordinal(), idx);
                        playClickSound();
                        return true;
                    }
                }
            }
            // Craft button
            int bx = this.field_2776 + CRAFT_BTN_X;
            int by = this.field_2800 + CRAFT_BTN_Y;
            if (mx >= bx && mx < bx + CRAFT_BTN_W && my >= by && my < by + CRAFT_BTN_H) {
                submitCraft();
                playClickSound();
                return true;
            }
        }
        // Returning true in the branches above keeps the base class from also handling those
        // clicks as slot interactions.
        return super.method_25402(mx, my, button);
    }

    private void submitCraft() {
        // With an empty category, selectedIndex yields 0, so the request still carries index 0.
        ClientPlayNetworking.send(new RobotCraftPayload(activeTab().ordinal(), selectedIndex()));
    }

    private void playClickSound() {
        // The sound is played only when a local player exists.
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }

    private class_1799 currentSelection() {
        // Falls back to the empty stack rather than indexing an empty list, which is what makes
        // drawHologramPane skip the preview.
        List<BenchRecipes.Entry> entries = BenchRecipes.of(activeTab());
        if (entries.isEmpty()) return class_1799.field_8037;
        return entries.get(selectedIndex()).result();
    }

    @Override
    protected void method_2388(class_332 gui, int mouseX, int mouseY) {
        // Both labels use the positions set in the constructor, in the light label colour and
        // without a shadow.
        gui.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, C_LABEL_LIGHT, false);
        gui.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270,
            C_LABEL_LIGHT, false);
    }

    @Override
    public void method_25394(class_332 gui, int mouseX, int mouseY, float partialTick) {
        // The base call comes first so everything drawn after it, including the tooltips and the
        // final method_2380 call, lands on top.
        super.method_25394(gui, mouseX, mouseY, partialTick);
        // Tab tooltip: localized category name.
        renderTabTooltips(gui, mouseX, mouseY);
        // Recipe and ingredient tooltips are drawn after super.render() so the vanilla
        // item pass can't paint over them.
        renderRecipeTooltips(gui, mouseX, mouseY);
        renderIngredientTooltips(gui, mouseX, mouseY);
        this.method_2380(gui, mouseX, mouseY);
    }

    private void renderTabTooltips(class_332 gui, int mouseX, int mouseY) {
        BenchCategory[] tabs = BenchCategory.values();
        // Stops after the first matching tab, so at most one tab tooltip is drawn per frame.
        for (int i = 0; i < tabs.length; i++) {
            int tx = this.field_2776 + TAB_X;
            int ty = this.field_2800 + TAB_Y + i * (TAB_H + TAB_GAP);
            if (mouseX >= tx && mouseX < tx + TAB_W && mouseY >= ty && mouseY < ty + TAB_H) {
                gui.method_51438(this.field_22793,
                    class_2561.method_43471(tabs[i].langKey()),
                    mouseX, mouseY);
                return;
            }
        }
    }

    private void renderRecipeTooltips(class_332 gui, int mouseX, int mouseY) {
        // Mirrors the hit test in method_25402. Changing LIST_PAD_X or LIST_PAD_Y moves the drawn
        // grid, the clicks and these tooltips together.
        int paneX = this.field_2776 + LIST_X + LIST_PAD_X;
        int paneY = this.field_2800 + LIST_Y + LIST_PAD_Y;
        List<BenchRecipes.Entry> entries = BenchRecipes.of(activeTab());
        for (int row = 0; row < LIST_ROWS; row++) {
            for (int col = 0; col < LIST_COLS; col++) {
                int idx = row * LIST_COLS + col;
                if (idx >= entries.size()) continue;
                int sx = paneX + col * SLOT_SIZE;
                int sy = paneY + row * SLOT_SIZE;
                if (mouseX >= sx && mouseX < sx + SLOT_SIZE
                    && mouseY >= sy && mouseY < sy + SLOT_SIZE) {
                    gui.method_51446(this.field_22793, entries.get(idx).result(), mouseX, mouseY);
                    return;
                }
            }
        }
    }

    private void renderIngredientTooltips(class_332 gui, int mouseX, int mouseY) {
        List<BenchRecipes.Entry> entries = BenchRecipes.of(activeTab());
        // Uses the same slot positions as drawIngredientBar. An empty ingredient stack is still
        // passed on when hovered.
        if (entries.isEmpty()) return;
        int idx = selectedIndex();
        List<class_1799> ingredients = entries.get(idx).ingredients();
        for (int i = 0; i < ingredients.size(); i++) {
            int sx = this.field_2776 + INGRED_SLOTS_X + i * (SLOT_SIZE + INGRED_SLOT_GAP);
            int sy = this.field_2800 + INGRED_SLOTS_Y;
            if (mouseX >= sx && mouseX < sx + SLOT_SIZE
                && mouseY >= sy && mouseY < sy + SLOT_SIZE) {
                gui.method_51446(this.field_22793, ingredients.get(i), mouseX, mouseY);
                return;
            }
        }
    }
}
