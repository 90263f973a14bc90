package com.obnorel.client.gui;

import com.obnorel.entity.ally.worker.FarmerRobotEntity;
import com.obnorel.entity.ally.worker.FarmerSeedMenu;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_465;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

/**
 * Seed picker screen for {@link com.obnorel.entity.ally.worker.FarmerRobotEntity}.
 * The catalog cells are drawn over the panel texture with semi-transparent fills.
 *
 * <p>Left-click a cell → asks the server to select that seed. Left-clicking the
 * currently-selected cell again → clears the selection.
 */
public class FarmerSeedScreen extends class_465<FarmerSeedMenu> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/gui/container/farmer_seed_pouch.png");

    /** Cell highlight colour for the currently-selected seed. */
    private static final int HIGHLIGHT_FILL   = 1442828874;
    private static final int HIGHLIGHT_BORDER = -7286;

    /** Cell hover colour (semi-transparent overlay). */
    private static final int HOVER_FILL       = 872415231;

    /**
     * Panel is 176×196; the 9×3 cell grid at panel offset (8, 18) spans 162×54 px and has to fit
     * inside it.
     */
    public FarmerSeedScreen(FarmerSeedMenu menu, class_1661 playerInv, class_2561 title) {
        super(menu, playerInv, title);
        this.field_2792 = 176;
        this.field_2779 = 196;
        this.field_25270 = 107;
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        // super runs first; the extra labels below use panel-local coordinates like the ones it
        // draws with.
        super.method_2388(g, mouseX, mouseY);
        // Harvest Area label (left column).
        g.method_51439(this.field_22793,
                class_2561.method_43471("container.robot_legion.farmer_seeds.harvest"),
                0x2B, 76, 0x404040, false);

        // Work area of the nearest owned farmer, if any.
        FarmerRobotEntity farmer = findFarmerEntity();
        // A missing farmer and a farmer without a work area both lead to the "range_unset" text.
        class_3341 area = farmer != null ? farmer.getWorkArea() : null;
        class_2561 rangeText;
        int rangeColor;
        if (area != null) {
            // Sizes are inclusive: bounds 10 and 19 give 19 - 10 + 1 = 10 blocks, and equal bounds
            // give 1.
            int sx = (area.method_35418() - area.method_35415()) + 1;
            int sz = (area.method_35420() - area.method_35417()) + 1;
            rangeText  = class_2561.method_43469("screen.robot_legion.farmer.range_set", sx, sz,
                    area.method_35415(), area.method_35417());
            rangeColor = -13996416;
        } else {
            rangeText  = class_2561.method_43471("screen.robot_legion.farmer.range_unset");
            rangeColor = -9408400;
        }
        g.method_51439(this.field_22793, rangeText, 0x2B, 105, rangeColor, false);
    }

    /** Best-effort lookup of a nearby owned FarmerRobotEntity for displaying its work area. */
    @Nullable
    private FarmerRobotEntity findFarmerEntity() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return null;
        FarmerRobotEntity closest = null;
        // The limit is 8 × 8 = 64, so the value from method_5858 is compared as a squared
        // distance.
        double bestDist = 8.0 * 8.0; // 8-block radius max
        class_746 player = mc.field_1724;
        // This scan runs on every foreground draw and walks every entity in the client world.
        for (class_1297 e : mc.field_1687.method_18112()) {
            if (e instanceof FarmerRobotEntity f
                    && f.method_6171(player)) {
                double d = f.method_5858(player);
                // Strict < keeps the first of two equally close farmers.
                if (d < bestDist) { bestDist = d; closest = f; }
            }
        }
        return closest;
    }

    @Override
    protected void method_2389(class_332 g, float partialTicks, int mouseX, int mouseY) {
        g.method_25290(TEXTURE, this.field_2776, this.field_2800, 0, 0,
                this.field_2792, this.field_2779, 256, 256);

        // Selection highlight + hover over the catalog cells.
        List<class_2248> catalog = this.field_2797.getCatalog();
        int selected = this.field_2797.getSelectedIndex();
        int hover = catalogIndexAt(mouseX, mouseY);

        // The grid has only 27 cells, so catalog entries from index 27 on are neither drawn nor
        // clickable.
        int max = Math.min(catalog.size(), 27);
        for (int i = 0; i < max; i++) {
            int x = cellX(i), y = cellY(i);
            // A selected index outside 0..max-1 highlights nothing, and the selected cell never
            // gets the hover fill.
            if (i == selected) {
                g.method_25294(x, y, x + 16, y + 16, HIGHLIGHT_FILL);
                // The 18×18 border starts one pixel up and left, so it rings the 16-px cell inside
                // its gap.
                drawBorder(g, x - 1, y - 1, 18, 18, HIGHLIGHT_BORDER);
            } else if (i == hover) {
                g.method_25294(x, y, x + 16, y + 16, HOVER_FILL);
            }
            class_1799 icon = FarmerSeedMenu.iconFor(catalog.get(i));
            g.method_51427(icon, x, y);
        }
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTicks) {
        // Super draws the background, then the slot tooltip, and the seed tooltip last so it stays
        // on top.
        super.method_25394(g, mouseX, mouseY, partialTicks);
        this.method_2380(g, mouseX, mouseY);
        // Tooltip on seed cells.
        int hover = catalogIndexAt(mouseX, mouseY);
        List<class_2248> catalog = this.field_2797.getCatalog();
        // A hovered grid cell can lie past the end of a short catalog, so the index is checked
        // against its size.
        if (hover >= 0 && hover < catalog.size()) {
            class_1799 icon = FarmerSeedMenu.iconFor(catalog.get(hover));
            g.method_51446(this.field_22793, icon, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int idx = catalogIndexAt((int) mouseX, (int) mouseY);
            if (idx >= 0) {
                List<class_2248> catalog = this.field_2797.getCatalog();
                if (idx < catalog.size()) {
                    // Click the currently-selected cell again → deselect (back to harvest).
                    int payload = (idx == this.field_2797.getSelectedIndex()) ? -1 : idx;
                    class_310 mc = class_310.method_1551();
                    // If either client field is null nothing is sent, but the sound still plays
                    // and the click is consumed.
                    if (mc.field_1761 != null && mc.field_1724 != null) {
                        mc.field_1761.method_2900(this.field_2797.field_7763, payload);
                    }
                    mc.method_1483().method_4873(class_1109
                            .method_4758(class_3417.field_15015.comp_349(), 1.0f));
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // -----------------------------------------------------------------
    // Grid helpers
    // -----------------------------------------------------------------

    /**
     * Cell grid is 9 columns × 3 rows of 18-px cells, each holding a 16-px
     * item icon. Returns -1 outside the grid or in the gaps between cells.
     */
    private int catalogIndexAt(int mouseX, int mouseY) {
        int relX = mouseX - this.field_2776 - FarmerSeedMenu.CATALOG_X; // 8 = left origin of cell area in panel
        int relY = mouseY - this.field_2800 - FarmerSeedMenu.CATALOG_Y; // 18 = top of grid (right under title)
        if (relX < 0 || relY < 0) return -1;
        int col = relX / FarmerSeedMenu.SLOT_STRIDE;
        int row = relY / FarmerSeedMenu.SLOT_STRIDE;
        if (col >= FarmerSeedMenu.CATALOG_COLS || row >= FarmerSeedMenu.CATALOG_ROWS) return -1;
        // Reject clicks that land between cells (a 2-px gap between thumbs).
        if (relX % FarmerSeedMenu.SLOT_STRIDE >= 16 || relY % FarmerSeedMenu.SLOT_STRIDE >= 16) return -1;
        // Example: relX 40, relY 20 gives col 2, row 1, remainders 4 and 2, so index 1 × 9 + 2 =
        // 11.
        return row * FarmerSeedMenu.CATALOG_COLS + col;
    }

    /**
     * Inverse of catalogIndexAt: index 11 maps to column 2, row 1, which is panel offset (44, 36).
     */
    private int cellX(int index) { int col = index % FarmerSeedMenu.CATALOG_COLS; return this.field_2776 + FarmerSeedMenu.CATALOG_X + col * FarmerSeedMenu.SLOT_STRIDE; }
    private int cellY(int index) { int row = index / FarmerSeedMenu.CATALOG_COLS; return this.field_2800 + FarmerSeedMenu.CATALOG_Y + row * FarmerSeedMenu.SLOT_STRIDE; }

    /**
     * Four 1-px strips with overlapping corners; w and h are the outer size.
     */
    private static void drawBorder(class_332 g, int x, int y, int w, int h, int color) {
        g.method_25294(x,         y,         x + w,     y + 1,     color);
        g.method_25294(x,         y + h - 1, x + w,     y + h,     color);
        g.method_25294(x,         y,         x + 1,     y + h,     color);
        g.method_25294(x + w - 1, y,         x + w,     y + h,     color);
    }
}
