package com.obnorel.client.gui;

import com.obnorel.menu.RobotOilRefineryMenu;

import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Furnace-style screen for the Robot Oil Refinery, drawn with flat filled
 * boxes instead of a background texture:
 *
 * <pre>
 *   +----------------------------------------------+
 *   | Robot Oil Refinery                            |
 *   |                                                |
 *   |   (input slot)         ==>         (result)    |
 *   |   [flame]                                      |
 *   |   +-----------------------------------------+ |
 *   |   | player inventory ...                    | |
 *   |   | hotbar ...                              | |
 *   |   +-----------------------------------------+ |
 *   +----------------------------------------------+
 * </pre>
 *
 * While the input slot is empty it shows a ghosted preview that cycles
 * through the FEEDSTOCK items.
 */
public class RobotOilRefineryScreen extends class_465<RobotOilRefineryMenu> {

    /**
     * Both sprites are the furnace's own GUI sprites in the default namespace, tinted in place
     * rather than shipped as separate textures.
     */
    private static final class_2960 LIT_SPRITE =
            class_2960.method_60656("container/furnace/lit_progress");
    private static final class_2960 BURN_SPRITE =
            class_2960.method_60656("container/furnace/burn_progress");

    // GUI palette.
    private static final int C_BORDER      = -14605526;
    private static final int C_PANEL       = -11907755;
    private static final int C_PANEL_LIGHT = -11117981;
    private static final int C_SLOT        = -7631989;
    private static final int C_SLOT_SHADOW = -13158601;
    private static final int C_TITLE       = -855051;
    private static final int C_LABEL       = -3420202;
    private static final int C_ACCENT      = -30157;

    /** Z-layer for the ghosted feedstock preview, above the slot backdrop. */
    private static final int GHOST_Z = 300;
    private static final int GHOST_WASH = 1479158314; // translucent dark grey wash

    private static final int IN_X = 44,  IN_Y = 35;
    private static final int OUT_X = 116, OUT_Y = 35;

    /**
     * The preview cycles in array order, so adding or removing an entry changes both the order and
     * the full cycle length (5 × 800 ms here).
     */
    private static final class_1799[] FEEDSTOCK = {
            new class_1799(class_1802.field_8713),
            new class_1799(class_1802.field_8665),
            new class_1799(class_1802.field_8551),
            new class_1799(class_1802.field_17532),
            new class_1799(class_1802.field_8183),
    };

    /**
     * Size 176x166; title at (8,6) and inventory label at (8,72). These label positions are
     * relative to the panel origin.
     */
    public RobotOilRefineryScreen(RobotOilRefineryMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        // Furnace-style layout, but we only draw the frame ourselves — no texture.
        this.field_2792 = 176;
        this.field_2779 = 166;
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = 72;
    }

    @Override
    protected void method_2389(class_332 gui, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;

        // Panel frame.
        gui.method_25294(x - 1, y - 1, x + field_2792 + 1, y + field_2779 + 1, C_BORDER);
        gui.method_25294(x, y, x + field_2792, y + field_2779, C_PANEL);
        // Drawn after the panel fill so the 2 px accent stripe stays on top.
        gui.method_25294(x, y, x + field_2792, y + 2, C_ACCENT);

        // Player inventory band (bottom).
        gui.method_25294(x + 6, y + 82, x + field_2792 - 6, y + field_2779 - 6, C_PANEL_LIGHT);

        // Slots.
        drawSlot(gui, x + IN_X,  y + IN_Y);
        drawSlot(gui, x + OUT_X, y + OUT_Y);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlot(gui, x + 8 + col * 18, y + 84 + row * 18);
            }
        }
        // Hotbar row sits at 142, 4 px below the last inventory row (84 + 2 × 18 + 18 = 138).
        for (int col = 0; col < 9; col++) drawSlot(gui, x + 8 + col * 18, y + 142);

        // Ghosted feedstock preview: while the input slot is empty it shows
        // one of the FEEDSTOCK items, switching every 800 ms, covered by a
        // translucent wash drawn at a high Z so it sits above the item.
        if (this.field_2797.field_7761.get(0).method_7677().method_7960()) {
            // Wall-clock index, e.g. 2000 ms / 800 = 2, and 2 % 5 = 2 gives the third item. It
            // changes only every 800 ms, whatever the frame rate.
            int idx = (int) ((class_156.method_658() / 800L)
                    % FEEDSTOCK.length);
            gui.method_51445(FEEDSTOCK[idx], x + IN_X, y + IN_Y);
            gui.method_51737(x + IN_X, y + IN_Y, x + IN_X + 16, y + IN_Y + 16,
                    GHOST_Z, GHOST_WASH);
        }

        // One fraction drives both the flame and the arrow.
        float progress = this.field_2797.getProgressFraction();
        boolean running = this.field_2797.getProcess() > 0;

        // Flame icon: darkened outline first, then the lit part filling
        // upward from the bottom of the 14x14 cell.
        int fx = x + IN_X + 1, fy = y + IN_Y + 20;     // top-left of the 14x14 cell
        gui.method_51422(0.25F, 0.25F, 0.25F, 1.0F);   // unlit outline
        gui.method_52708(LIT_SPRITE, 14, 14, 0, 0, fx, fy, 14, 14);
        // Reset the tint to white before later draws, or the lit part and everything after it
        // stays darkened.
        gui.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        if (running) {
            // Lit height k (1..14) with a minimum of 30% while running;
            // the sprite is cut from row 14 - k down to the bottom.
            int k = (int) (Math.max(0.30F, progress) * 13.0F) + 1;
            // Reached only when progress exceeds 1.0, e.g. 1.2 × 13 = 15.6 → 16, clamped to 14. At
            // progress 0 the 30% floor gives 3.9 → 3 + 1 = 4 rows.
            if (k > 14) k = 14;
            gui.method_52708(LIT_SPRITE, 14, 14, 0, 14 - k, fx, fy + 14 - k, 14, k);
        }

        // Burn progress arrow: darkened track, then the filled part.
        int ax = x + 72, ay = y + 35;
        gui.method_51422(0.30F, 0.30F, 0.30F, 1.0F);
        gui.method_52708(BURN_SPRITE, 24, 16, 0, 0, ax, ay, 24, 16);
        gui.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        // Example: progress 0.5 gives 12 of 24 px. Below 1/24 it truncates to 0 and only the dark
        // track shows.
        int fillW = (int) (progress * 24.0F);
        if (fillW > 0) {
            gui.method_52708(BURN_SPRITE, 24, 16, 0, 0, ax, ay, fillW, 16);
        }
    }

    private void drawSlot(class_332 gui, int x, int y) {
        gui.method_25294(x - 1, y - 1, x + 17,  y + 17,  C_BORDER);
        // Order matters: the border extends to +17, so after the shadow covers the top-left it
        // remains visible only on the right and bottom edges.
        gui.method_25294(x - 1, y - 1, x + 16, y + 16, C_SLOT_SHADOW);
        gui.method_25294(x,     y,     x + 16, y + 16, C_SLOT);
    }

    @Override
    protected void method_2388(class_332 gui, int mouseX, int mouseY) {
        gui.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, C_TITLE, false);
        gui.method_51439(this.field_22793, this.field_29347,
                field_25269, field_25270, C_LABEL, false);
    }

    @Override
    public void method_25394(class_332 gui, int mouseX, int mouseY, float partialTick) {
        // Super draws the background first, then slots and items, then tooltips last so they sit
        // above everything.
        super.method_25394(gui, mouseX, mouseY, partialTick);
        this.method_2380(gui, mouseX, mouseY);
    }
}
