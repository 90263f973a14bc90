/*
 * Draws a builder workstation screen: a scrollable list of stored structures, a spinning 3D
 * preview of the selected blueprint, and a grid comparing the blueprint's block counts with what
 * the attached chest holds. The selected structure is never stored locally. Every panel reads it
 * from the menu's synced DATA_STRUCTURE_INDEX, and a click only sends a select payload, so the
 * highlight and preview change once the server's value arrives. On each render pass the
 * required-block map and the chest totals are rebuilt, once by the materials panel and again by
 * the tooltip, and the Commence button's enabled state and tooltip are reset from them. listScroll
 * is shared by the list drawing, the click hit-test and the scroll handler.
 */
package com.obnorel.client.gui;

import com.obnorel.menu.builder.BuilderManagementMenu;
import com.obnorel.menu.builder.StructureLibrary;
import com.obnorel.network.BuilderManagementPayload;
import com.obnorel.util.Blueprint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_465;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_7919;

/**
 * Builder management workstation screen.
 * <ul>
 *   <li><b>Left panel:</b> scrollable list of stored structures.</li>
 *   <li><b>Top right:</b> isometric 3D preview of the selected blueprint
 *       — block models, auto-rotating, scaled to fit.</li>
 *   <li><b>Lower right:</b> required-materials panel built from
 *       {@code ItemStack}s, with a "have / need" tooltip per material slot.</li>
 *   <li><b>Bottom:</b> Commence button on the right, Undo button under the list.</li>
 * </ul>
 */
public class BuilderManagementScreen extends class_465<BuilderManagementMenu> {

    // -----------------------------------------------------------------------
    // Layout constants
    // -----------------------------------------------------------------------

    private static final int GUI_WIDTH  = 220;
    /**
     * The panel is 220 by 234 pixels, and the constructor copies these values into the screen's
     * size fields. Every x and y constant below is an offset from the panel's top-left corner.
     */
    private static final int GUI_HEIGHT = 234;

    private static final int TITLE_Y        = 6;
    private static final int WAND_LABEL_Y   = 18;

    // Left: structure list.
    private static final int LIST_X      = 6;
    /**
     * With 12-pixel rows and 7 visible rows, the list background is 7*12+2 = 86 pixels tall. It
     * spans y 38 to 124, which is exactly where the Undo button begins.
     */
    private static final int LIST_Y      = 38;
    private static final int LIST_W      = 116;
    private static final int LIST_ROW_H  = 12;
    private static final int LIST_VISIBLE = 7;

    // Top-right: hologram panel
    private static final int HOLO_X = 128;
    /**
     * The preview box covers x 128 to 214 and y 18 to 62. It is centred on that area and scaled to
     * fit it.
     */
    private static final int HOLO_Y = 18;
    private static final int HOLO_W = 86;
    private static final int HOLO_H = 44;

    // Middle-right: material slots grid
    private static final int MAT_X = 128;
    /**
     * The materials box runs from y 64 to 132, below the preview and above the Commence button at
     * y 134.
     */
    private static final int MAT_Y = 64;
    private static final int MAT_W = 86;
    private static final int MAT_H = 68;

    // Action buttons
    private static final int OK_X    = 128;
    /**
     * The Commence button spans y 134 to 150, which leaves two pixels before the inventory frames
     * that start at PLAYER_INV_Y - 1.
     */
    private static final int OK_Y    = 134;
    private static final int OK_W    = 86;
    private static final int OK_H    = 16;

    private static final int UNDO_X  = 6;
    private static final int UNDO_Y  = 124;
    private static final int UNDO_W  = 116;
    private static final int UNDO_H  = 14;

    /**
     * The inventory frames are drawn one pixel above and left of this row origin, so each 18-pixel
     * frame surrounds the point where a 16-pixel item would sit.
     */
    private static final int PLAYER_INV_Y = 152;

    /**
     * The grid has 4*3 = 12 cells at an 18-pixel pitch. It starts at (130, 76), so it is 72 pixels
     * wide inside the 86-pixel box and ends at y 130, inside the box's bottom edge at 132.
     */
    private static final int MAT_GRID_COLS     = 4;
    private static final int MAT_GRID_ROWS     = 3;
    private static final int MAT_SLOT          = 18;
    private static final int MAT_GRID_X0       = MAT_X + 2;     // 130
    private static final int MAT_GRID_Y0       = MAT_Y + 12;    // 76

    /**
     * Index of the first entry shown in the list. It is clamped to 0..max(0, entries - 7) both
     * when the background is drawn and when the wheel scrolls.
     */
    private int listScroll = 0;

    private class_4185 okButton;
    private class_4185 undoButton;

    /**
     * The list is fetched once, when the screen is built. Row indices sent to the server and the
     * synced structure index are both positions in this list.
     */
    private final List<StructureLibrary.Entry> entries = StructureLibrary.entries();

    public BuilderManagementScreen(BuilderManagementMenu menu,
                                   class_1661 inv,
                                   class_2561 title) {
        // The size fields are set right after the superclass constructor, so the panel is 220x234
        // before init computes any button positions.
        super(menu, inv, title);
        this.field_2792  = GUI_WIDTH;
        this.field_2779  = GUI_HEIGHT;
        this.field_25270 = 140;
        this.field_25267 = 8;
        this.field_25268 = TITLE_Y;
    }

    @Override
    protected void method_25426() {
        // Both buttons are placed by adding field_2776/field_2800 to the layout constants, the
        // same origin that every draw and hit-test method in this class uses.
        super.method_25426();

        // Commence button (lower right); action 1.
        this.okButton = class_4185
            .method_46430(
                class_2561.method_43471("gui.robot_legion.builder_bay.start"),
                b -> ClientPlayNetworking.send(
                    new BuilderManagementPayload(BuilderManagementPayload.ACTION_START, 0, "")))
            .method_46434(this.field_2776 + OK_X, this.field_2800 + OK_Y, OK_W, OK_H)
            .method_46431();
        // Clicking sends ACTION_START with index 0 and an empty id. Whether the button is enabled
        // is not decided here: renderMaterialsPanel sets it again on every frame.
        this.method_37063(this.okButton);

        // Undo button (under the structure list); action 2, hidden until an undo is available.
        this.undoButton = class_4185
            .method_46430(
                class_2561.method_43471("gui.robot_legion.builder_bay.undo"),
                b -> ClientPlayNetworking.send(
                    new BuilderManagementPayload(BuilderManagementPayload.ACTION_UNDO, 0, "")))
            .method_46434(this.field_2776 + UNDO_X, this.field_2800 + UNDO_Y, UNDO_W, UNDO_H)
            .method_46436(class_7919.method_47407(class_2561.method_43471("gui.robot_legion.builder_bay.undo_tooltip")))
            .method_46431();
        // The Undo button starts hidden. The render method then sets both its visible and active
        // flags from DATA_UNDO_AVAILABLE on each frame.
        this.undoButton.field_22764 = false;
        this.method_37063(this.undoButton);
    }

    // -----------------------------------------------------------------------
    // Background
    // -----------------------------------------------------------------------

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776, y = this.field_2800;
        final int BG      = 0xFF26292E;
        final int BORDER  = 0xFF55585E;
        final int INNER   = 0xFF1A1C20;
        final int INNER_BORDER = 0xFF1A1B1E;

        // The whole panel is filled first. One-pixel lines are then drawn in BORDER on the top and
        // left edges and in INNER_BORDER on the bottom and right edges.
        g.method_25294(x, y, x + GUI_WIDTH, y + GUI_HEIGHT, BG);
        g.method_25294(x, y, x + GUI_WIDTH, y + 1, BORDER);
        g.method_25294(x, y + GUI_HEIGHT - 1, x + GUI_WIDTH, y + GUI_HEIGHT, INNER_BORDER);
        g.method_25294(x, y, x + 1, y + GUI_HEIGHT, BORDER);
        g.method_25294(x + GUI_WIDTH - 1, y, x + GUI_WIDTH, y + GUI_HEIGHT, INNER_BORDER);

        // Player inventory slots.
        drawInventorySlots(g, x, y);

        // Left: structure list panel.
        int listTop = y + LIST_Y;
        // The two extra pixels give the first row's two-pixel top inset, which matches rowY =
        // listTop + 2 below.
        int listBgH = LIST_VISIBLE * LIST_ROW_H + 2;
        g.method_25294(x + LIST_X, listTop,
               x + LIST_X + LIST_W, listTop + listBgH,
               INNER);

        int totalRows = entries.size();
        // For example, 10 entries give maxScroll 3, so the view can show rows 0 to 6 through 3 to
        // 9. With 7 or fewer entries maxScroll is 0 and the list cannot scroll.
        int maxScroll = Math.max(0, totalRows - LIST_VISIBLE);
        listScroll = Math.max(0, Math.min(listScroll, maxScroll));

        // The highlight follows the index synced from the menu data, not the last local click.
        int currentIdx = ((BuilderManagementMenu) field_2797).getData().method_17390(BuilderManagementMenu.DATA_STRUCTURE_INDEX);

        int rowY = listTop + 2;
        // Row r is drawn at listTop + 2 + r*12. The loop stops early when the list runs out, so a
        // short list leaves the empty rows blank.
        for (int r = 0; r < LIST_VISIBLE; r++) {
            int absRow = listScroll + r;
            if (absRow >= totalRows) break;
            class_2561 label = class_2561.method_43471(entries.get(absRow).displayKey());
            boolean selected = (currentIdx == absRow);
            drawListRow(g, x + LIST_X + 2, rowY + r * LIST_ROW_H,
                LIST_W - 4, label, selected, mouseX, mouseY);
        }
        // Scroll arrows when rows are hidden above or below.
        if (listScroll > 0) {
            // The up arrow is drawn near the top-right of the list box only when rows are hidden
            // above the view.
            g.method_51433(field_22793, "\u25b2", x + LIST_X + LIST_W - 10, listTop + 1, 0xFFAACCFF, false);
        }
        if (listScroll < maxScroll) {
            // The down arrow sits 9 pixels above the list box's bottom and appears only while
            // listScroll is below maxScroll.
            g.method_51433(field_22793, "\u25bc", x + LIST_X + LIST_W - 10, listTop + listBgH - 9, 0xFFAACCFF, false);
        }

        // Top-right: hologram panel.
        g.method_25294(x + HOLO_X, y + HOLO_Y, x + HOLO_X + HOLO_W, y + HOLO_Y + HOLO_H, 0xFF0E1014);
        // Each corner of the preview box gets two one-pixel strips cl = 4 pixels long, one
        // horizontal and one vertical, forming a bracket.
        int cornerColor = 0xFF55C8FF;
        int cl = 4;
        g.method_25294(x + HOLO_X, y + HOLO_Y, x + HOLO_X + cl, y + HOLO_Y + 1, cornerColor);
        g.method_25294(x + HOLO_X, y + HOLO_Y, x + HOLO_X + 1, y + HOLO_Y + cl, cornerColor);
        g.method_25294(x + HOLO_X + HOLO_W - cl, y + HOLO_Y, x + HOLO_X + HOLO_W, y + HOLO_Y + 1, cornerColor);
        g.method_25294(x + HOLO_X + HOLO_W - 1, y + HOLO_Y, x + HOLO_X + HOLO_W, y + HOLO_Y + cl, cornerColor);
        g.method_25294(x + HOLO_X, y + HOLO_Y + HOLO_H - 1, x + HOLO_X + cl, y + HOLO_Y + HOLO_H, cornerColor);
        g.method_25294(x + HOLO_X, y + HOLO_Y + HOLO_H - cl, x + HOLO_X + 1, y + HOLO_Y + HOLO_H, cornerColor);
        g.method_25294(x + HOLO_X + HOLO_W - cl, y + HOLO_Y + HOLO_H - 1, x + HOLO_X + HOLO_W, y + HOLO_Y + HOLO_H, cornerColor);
        g.method_25294(x + HOLO_X + HOLO_W - 1, y + HOLO_Y + HOLO_H - cl, x + HOLO_X + HOLO_W, y + HOLO_Y + HOLO_H, cornerColor);

        // Middle-right: material slots.
        g.method_25294(x + MAT_X, y + MAT_Y, x + MAT_X + MAT_W, y + MAT_Y + MAT_H, INNER);
    }

    private void drawListRow(class_332 g, int x, int y, int w, class_2561 label,
                             boolean selected, int mouseX, int mouseY) {
        // The hover area is LIST_ROW_H - 2 = 10 pixels tall and leaves a 2-pixel gap between rows.
        // The click handler, by contrast, counts the whole 12-pixel band, so clicking in a gap
        // still selects the row above it.
        boolean hovered = mouseX >= x && mouseX < x + w
                       && mouseY >= y && mouseY < y + LIST_ROW_H - 2;
        // The selected colour wins over the hover colour, so hovering the chosen row does not
        // change its background.
        int bg = selected ? 0xFF3F8F4F
               : hovered  ? 0xFF36383E
               : 0xFF1A1C20;
        g.method_25294(x, y, x + w, y + LIST_ROW_H - 2, bg);
        int color = selected ? 0xFFFFFFFF : 0xFFE0E0E0;
        g.method_51439(field_22793, label, x + 4, y + 2, color, false);
    }

    private void drawInventorySlots(class_332 g, int x, int y) {
        int invX = x + BuilderManagementMenu.PLAYER_INV_X - 1;
        int invY = y + PLAYER_INV_Y - 1;
        int hbY  = y + BuilderManagementMenu.HOTBAR_Y - 1;
        // The frames form three rows of nine, followed by a separate hotbar row of nine at
        // HOTBAR_Y. Both use the menu's SLOT_STRIDE, and each frame is 18 pixels square.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = invX + col * BuilderManagementMenu.SLOT_STRIDE;
                int sy = invY + row * BuilderManagementMenu.SLOT_STRIDE;
                g.method_25294(sx, sy, sx + 18, sy + 18, 0xFF13141A);
            }
        }
        for (int col = 0; col < 9; col++) {
            int sx = invX + col * BuilderManagementMenu.SLOT_STRIDE;
            g.method_25294(sx, hbY, sx + 18, hbY + 18, 0xFF13141A);
        }
    }

    // -----------------------------------------------------------------------
    // Render
    // -----------------------------------------------------------------------

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Everything after the superclass render call is drawn on top of what that call produced.
        super.method_25394(g, mouseX, mouseY, partialTick);

        renderHologram(g, partialTick);
        renderMaterialsPanel(g);
        renderMaterialTooltip(g, mouseX, mouseY);

        // Only the value 1 makes the Undo button both visible and clickable. Any other value hides
        // and disables it.
        boolean canUndo = ((BuilderManagementMenu) field_2797).getData().method_17390(BuilderManagementMenu.DATA_UNDO_AVAILABLE) == 1;
        undoButton.field_22763 = canUndo;
        undoButton.field_22764 = canUndo;

        this.method_2380(g, mouseX, mouseY);
    }

    /** Renders the 3D isometric hologram inside the top-right panel. */
    private void renderHologram(class_332 g, float partialTick) {
        Blueprint bp = currentBlueprint();
        int hx = this.field_2776 + HOLO_X;
        int hy = this.field_2800 + HOLO_Y;

        // With no blueprint, or one with no blocks, a message is centred in the box at x = hx +
        // (86 - textWidth)/2. This early return happens before the scissor is opened, so there is
        // nothing to close.
        if (bp == null || bp.entries().isEmpty()) {
            class_2561 msg = class_2561.method_43471("gui.robot_legion.builder_bay.hologram_empty")
                .method_27692(class_124.field_1063);
            int tw = field_22793.method_27525(msg);
            g.method_51439(field_22793, msg, hx + (HOLO_W - tw) / 2, hy + HOLO_H / 2 - 4, 0xFF888888, false);
            return;
        }

        // Scissor so the model never bleeds outside the panel.
        g.method_44379(hx + 1, hy + 1, hx + HOLO_W - 1, hy + HOLO_H - 1);

        class_4587 pose = g.method_51448();
        // This push is paired with the pop after the block loop. Every transform below is undone
        // there.
        pose.method_22903();

        // Translate so block-space origin sits at the panel centre, nudged down.
        float cx = hx + HOLO_W / 2f;
        // The pivot is the box centre moved 6 pixels down, with z = 200.
        float cy = hy + HOLO_H / 2f + 6f;
        pose.method_46416(cx, cy, 200.0f);  // z > 0 floats above other GUI.

        // Scale — fit the largest dimension or horizontal diagonal into ~55% of the smaller panel side.
        int maxDim = Math.max(Math.max(bp.width(), bp.height()), bp.depth());
        float diag = (float) Math.sqrt(bp.width() * bp.width()
                                     + bp.depth() * bp.depth());
        float fitDim = Math.max(maxDim, diag);
        float fit = Math.min(HOLO_W, HOLO_H) * 0.55f / fitDim;
        pose.method_22905(fit, -fit, fit);

        // Spin the model so it gently rotates.
        long nowMs = System.currentTimeMillis();
        // The model turns once every 8000 ms; for example, a remainder of 2000 ms gives 90°. The
        // angle comes from the wall clock, not from partialTick.
        float yawDeg = (nowMs % 8000L) * (360.0f / 8000.0f);
        // The time-based rotation is applied after the fixed 28° one. It therefore acts on the
        // vertices first, so the model spins in its own frame while the 28° tilt stays the same on
        // screen.
        pose.method_22907(class_7833.field_40714.rotationDegrees(28.0f));
        pose.method_22907(class_7833.field_40716.rotationDegrees(yawDeg));

        // Centre the structure around the world origin.
        pose.method_46416(-bp.width() / 2.0f, -bp.height() / 2.0f, -bp.depth() / 2.0f);

        // Render every block.
        class_310 mc = class_310.method_1551();
        class_776 dispatcher = mc.method_1541();
        class_4597.class_4598 buffers = mc.method_22940().method_23000();

        // Full brightness.
        int packedLight = 15728880;

        for (Blueprint.Entry e : bp.entries()) {
            // Each block gets its own push/pop, so every translation is measured from the
            // structure origin and does not add to the previous block's offset.
            pose.method_22903();
            pose.method_46416(e.rel().method_10263(), e.rel().method_10264(), e.rel().method_10260());
            class_2680 state = e.state();
            dispatcher.method_3353(state, pose, buffers,
                packedLight, class_4608.field_21444);
            pose.method_22909();
        }

        // This call runs while the scissor is still active and the scaled pose is still pushed.
        buffers.method_22993();
        pose.method_22909();

        // Closes the clip region opened before the model was drawn.
        g.method_44380();
    }

    private void renderMaterialsPanel(class_332 g) {
        int px = this.field_2776 + MAT_X + 4;
        int py = this.field_2800 + MAT_Y + 3;
        g.method_51439(field_22793,
            class_2561.method_43471("gui.robot_legion.builder_bay.materials").method_27692(class_124.field_1075),
            px, py, 0xFFFFFFFF, false);

        // What the currently selected blueprint demands.
        Map<class_2248, Integer> required = computeRequiredMaterials();
        // An empty map, whether from no selection or from a blueprint that tallies nothing,
        // disables Commence and reuses the same message as its tooltip.
        if (required.isEmpty()) {
            String key = "gui.robot_legion.builder_bay.no_blueprint";
            g.method_51439(field_22793,
                class_2561.method_43471(key).method_27692(class_124.field_1080),
                px, py + 11, 0xFFAAAAAA, false);
            okButton.field_22763 = false;
            okButton.method_47400(class_7919.method_47407(class_2561.method_43471(key)));
            return;
        }

        // What the attached chest currently contains.
        Map<class_1792, Integer> available = computeChestContents();

        // allReady and missingTotal cover every required material, including any that do not fit
        // in the grid.
        boolean allReady = true;
        int missingTotal = 0;
        int gridX = this.field_2776 + MAT_GRID_X0;
        int gridY = this.field_2800 + MAT_GRID_Y0;

        int slotIdx = 0;
        int totalCells = MAT_GRID_COLS * MAT_GRID_ROWS;
        int total = required.size();

        for (Map.Entry<class_2248, Integer> e : required.entrySet()) {
            class_1792 item = e.getKey().method_8389();
            int need = e.getValue();
            int have = available.getOrDefault(item, 0);
            boolean ok = (have >= need);
            // missingTotal counts the kinds of material that are short, not the number of items
            // missing.
            if (!ok) { allReady = false; missingTotal++; }

            // If there are more materials than slots, leave the last
            // cell for a "+N more" indicator.
            if (slotIdx < totalCells - (total > totalCells ? 1 : 0)) {
                // Slot 5, for example, maps to column 1 and row 1, which is 18 pixels right and 18
                // down from the grid origin.
                int col = slotIdx % MAT_GRID_COLS;
                int row = slotIdx / MAT_GRID_COLS;
                int sx = gridX + col * MAT_SLOT;
                int sy = gridY + row * MAT_SLOT;
                renderMaterialSlot(g, sx, sy, item, have, need, ok);
            }
            slotIdx++;
        }

        if (total > totalCells) {
            int col = MAT_GRID_COLS - 1;
            int row = MAT_GRID_ROWS - 1;
            int sx = gridX + col * MAT_SLOT;
            int sy = gridY + row * MAT_SLOT;
            // The "+N" cell is always the bottom-right one, and its text is centred in a 16-pixel
            // square.
            g.method_25294(sx, sy, sx + MAT_SLOT - 2, sy + MAT_SLOT - 2, 0xFF222226);
            class_2561 more = class_2561.method_43470("+" + (total - (totalCells - 1)));
            int tw = field_22793.method_27525(more);
            g.method_51439(field_22793, more,
                sx + (MAT_SLOT - 2 - tw) / 2, sy + 4, 0xFFE0C060, false);
        }

        // Commence is enabled only when every material is covered. Otherwise its tooltip reports
        // how many kinds are short.
        okButton.field_22763 = allReady;
        if (allReady) {
            okButton.method_47400(null);
        } else {
            okButton.method_47400(class_7919.method_47407(class_2561.method_43469(
                "gui.robot_legion.builder_bay.missing_materials_n", missingTotal)));
        }
    }

    /** Draws a single material slot — slot frame, the item icon,
     *  and the required count. */
    private void renderMaterialSlot(class_332 g, int x, int y,
                                    class_1792 item, int have, int need, boolean ok) {
        // Slot frame (16x16 like a vanilla GUI slot).
        g.method_25294(x, y, x + 16, y + 16, 0xFF13141A);
        // The outline is green-tinted when the chest covers the need and red-tinted when it does
        // not, drawn as four one-pixel edges.
        int outline = ok ? 0xFF55AA55 : 0xFFAA5555;
        g.method_25294(x,       y,           x + 16, y + 1,         outline);
        g.method_25294(x,       y + 15,      x + 16, y + 16,        outline);
        g.method_25294(x,       y,           x + 1,  y + 16,        outline);
        g.method_25294(x + 15,  y,           x + 16, y + 16,        outline);

        // Item icon.
        class_1799 stack = new class_1799(item, 1);
        g.method_51427(stack, x, y);

        // Count text — the required amount, green if covered, else red.
        String text = String.valueOf(need);
        int color = ok ? 0xFFA0FFA0 : 0xFFFF8080;
        // The count is right-aligned so that its right edge lands at x + 17. It is drawn at z =
        // 200 inside its own push/pop, so it sits above the item icon.
        int tw = field_22793.method_1727(text);
        g.method_51448().method_22903();
        g.method_51448().method_46416(0.0f, 0.0f, 200.0f);
        g.method_51433(field_22793, text, x + 17 - tw, y + 9, color, true);
        g.method_51448().method_22909();
    }

    /**
     * The tooltip repeats the panel's slot arithmetic and cell limit. Hovering cell k shows the
     * entry drawn in cell k, provided both passes see the map in the same order. The "+N" cell is
     * beyond the limit and never gets a tooltip.
     */
    private void renderMaterialTooltip(class_332 g, int mouseX, int mouseY) {
        Map<class_2248, Integer> required = computeRequiredMaterials();
        if (required.isEmpty()) return;
        Map<class_1792, Integer> available = computeChestContents();

        int gridX = this.field_2776 + MAT_GRID_X0;
        int gridY = this.field_2800 + MAT_GRID_Y0;
        int totalCells = MAT_GRID_COLS * MAT_GRID_ROWS;
        int total = required.size();

        int slotIdx = 0;
        for (Map.Entry<class_2248, Integer> e : required.entrySet()) {
            if (slotIdx >= totalCells - (total > totalCells ? 1 : 0)) break;
            int col = slotIdx % MAT_GRID_COLS;
            int row = slotIdx / MAT_GRID_COLS;
            int sx = gridX + col * MAT_SLOT;
            int sy = gridY + row * MAT_SLOT;
            // The hover test uses the 16x16 frame, not the 18-pixel pitch, so the two-pixel gaps
            // between cells show nothing.
            if (mouseX >= sx && mouseX < sx + 16
             && mouseY >= sy && mouseY < sy + 16) {
                class_1792 item = e.getKey().method_8389();
                int need = e.getValue();
                int have = available.getOrDefault(item, 0);
                class_2561 n1 = item.method_7848();
                // The "have / need" line uses one colour when have >= need and another when it is
                // not, the same test that picks the slot outline.
                class_2561 n2 = class_2561.method_43470(have + " / " + need)
                    .method_27692(have >= need ? class_124.field_1060 : class_124.field_1061);
                g.method_51437(field_22793, List.of(n1, n2), Optional.empty(), mouseX, mouseY);
                return;
            }
            slotIdx++;
        }
    }

    /** Returns the per-block tally for the currently-selected blueprint,
     *  or an empty map when nothing is selected. */
    private Map<class_2248, Integer> computeRequiredMaterials() {
        Blueprint bp = currentBlueprint();
        // With nothing selected, an immutable empty map is returned, which callers treat as
        // "nothing to show".
        if (bp == null) return Map.of();
        return bp.tallyRequiredBlocks();
    }

    /** Returns the currently-selected blueprint or null. */
    private Blueprint currentBlueprint() {
        int idx = ((BuilderManagementMenu) field_2797).getData().method_17390(BuilderManagementMenu.DATA_STRUCTURE_INDEX);
        // Any index outside the list, negative ones included, yields null.
        if (idx < 0 || idx >= entries.size()) return null;
        StructureLibrary.Entry entry = entries.get(idx);
        return entry.blueprint().get();
    }

    /** Sums every item currently in the attached chest. */
    private Map<class_1792, Integer> computeChestContents() {
        class_1263 chest = ((BuilderManagementMenu) field_2797).getChestContainer();
        Map<class_1792, Integer> out = new HashMap<>();
        // Counts are summed per item across all slots, and empty stacks are skipped. For example,
        // stacks of 64 and 10 of the same item give 74.
        for (int i = 0; i < chest.method_5439(); i++) {
            class_1799 s = chest.method_5438(i);
            if (s.method_7960()) continue;
            out.merge(s.method_7909(), s.method_7947(), Integer::sum);
        }
        return out;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is checked against the list. Other buttons, and clicks outside the
        // list, go to the superclass.
        if (button == 0) {
            int x = (int) mouseX - this.field_2776;
            int y = (int) mouseY - this.field_2800;
            // Hit the structure list?
            if (x >= LIST_X && x < LIST_X + LIST_W
                    && y >= LIST_Y && y < LIST_Y + LIST_VISIBLE * LIST_ROW_H + 2) {
                // Java integer division rounds toward zero, so the two inset pixels at the top
                // (rel -1 and -2) also map to row 0. The bounds check caps rel below 84, so
                // visibleRow is at most 6.
                int rel = (y - LIST_Y) - 2;
                int visibleRow = rel / LIST_ROW_H;
                if (visibleRow >= 0 && visibleRow < LIST_VISIBLE) {
                    int absRow = listScroll + visibleRow;
                    if (absRow >= 0 && absRow < entries.size()) {
                        // Action 0: select the structure.
                        ClientPlayNetworking.send(new BuilderManagementPayload(
                            BuilderManagementPayload.ACTION_SELECT, absRow,
                            entries.get(absRow).id()));
                        return true;
                    }
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        int x = (int) mouseX - this.field_2776;
        int y = (int) mouseY - this.field_2800;
        if (x >= LIST_X && x < LIST_X + LIST_W
                && y >= LIST_Y && y < LIST_Y + LIST_VISIBLE * LIST_ROW_H + 2) {
            int totalRows = entries.size();
            int maxScroll = Math.max(0, totalRows - LIST_VISIBLE);
            // Each wheel event moves the list by exactly one row whatever its size. A positive
            // scrollY moves the view up. The result is clamped to 0..maxScroll.
            listScroll = Math.max(0, Math.min(maxScroll, listScroll - (int) Math.signum(scrollY)));
            return true;
        }
        // Scrolling outside the list box is handled by the superclass.
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        // Only the title is drawn, in white, at the (8, TITLE_Y) position set in the constructor.
        g.method_51439(field_22793, this.field_22785, this.field_25267, this.field_25268, 0xFFFFFFFF, false);
    }
}
