/*
 * Draws a fuel screen for TankFuelMenu from filled rectangles: a steel frame, a flame gauge whose
 * width follows the menu's fuel over its capacity, a tank picture piped to one fuel slot, and
 * frames for 27 inventory and 9 hotbar slots. The background pass and the label pass both read
 * getFuel and getCapacity from the menu on each frame, so the gauge and its percentage stay in
 * step. All animation runs on wall-clock time from now(), not on ticks. The constructor sets the
 * 176×184 size and label positions that every other offset here assumes.
 */
package com.obnorel.client.gui;

import com.obnorel.menu.TankFuelMenu;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Fuel tank screen — an animated flame gauge above a tank drawing, one fuel
 * slot and the standard 27+9 player inventory.
 *
 * Layout (176×184):
 *   y=17       top rail (brass)
 *   y=22..44   fuel gauge (animated, % label)
 *   y=52..82   tank drawing + fuel slot (118,62)
 *   y=100..154 player inventory (3×9)
 *   y=160..178 hotbar (9)
 */
public class TankFuelScreen extends class_465<TankFuelMenu> {
    // Palette
    private static final int STEEL    = 0xFF2C2C30;
    private static final int STEEL_HI = 0xFF52545A;
    private static final int STEEL_LO = 0xFF14151A;
    private static final int BRASS    = 0xFFB88A3A;
    private static final int BRASS_DK = 0xFF7A5E26;
    private static final int SLOT_BG  = 0xFF8B8B8B;
    private static final int SLOT_DARK= 0xFF373737;
    private static final int SLOT_LITE= 0xFFFFFFFF;
    private static final int CYAN     = 0xFF7EC8FF;
    private static final int INK      = 0xFFE8E2D0;

    private static final int GAUGE_BG = 0xFF101014;
    private static final int FLAME_HOT = 0xFFFFE070;
    private static final int FLAME_MID = 0xFFE8902A;
    private static final int FLAME_LOW = 0xFFB23A2A;
    private static final int TRACK    = 0xFF1C1D22;

    /**
     * Shared static stacks, used only as faded ghost icons in the empty fuel slot.
     */
    private static final class_1799 COAL = new class_1799(class_1802.field_8713);
    private static final class_1799 CHARCOAL = new class_1799(class_1802.field_8665);

    public TankFuelScreen(TankFuelMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        this.field_2792 = 176;
        this.field_2779 = 184;
        this.field_25268 = 6;
        // The inventory label is at y = 90, just above the first inventory row at y = 100.
        this.field_25270 = 90;
    }

    private static long now() { return System.currentTimeMillis(); }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776, y = this.field_2800;

        // outer frame (steel with a dark brass outline)
        g.method_25294(x - 1, y - 1, x + field_2792 + 1, y + field_2779 + 1, BRASS_DK);
        g.method_25294(x, y, x + field_2792, y + field_2779, STEEL);
        // Light strips on the top and left edges and dark strips on the bottom and right give the
        // frame a bevel.
        g.method_25294(x, y, x + field_2792, y + 1, STEEL_HI);
        g.method_25294(x, y, x + 1, y + field_2779, STEEL_HI);
        g.method_25294(x, y + field_2779 - 1, x + field_2792, y + field_2779, STEEL_LO);
        g.method_25294(x + field_2792 - 1, y, x + field_2792, y + field_2779, STEEL_LO);

        // ---- Top brass rail ----
        g.method_25294(x + 8, y + 17, x + field_2792 - 8, y + 18, BRASS);

        // ---- Fuel Gauge (animated) ----
        int gx = x + 10, gy = y + 22, gw = field_2792 - 20, gh = 22;
        // The gauge spans x + 10 to x + 166 (156 px wide) and y + 22 to y + 44.
        drawFuelGauge(g, gx, gy, gw, gh);

        // ---- Tank ----
        drawTank(g, x + 10, y + 52);

        // ---- Fuel slot (right of tank) ----
        int sx = x + 118, sy = y + 62;
        // pipe from tank to slot
        g.method_25294(x + 96, sy + 7, sx - 3, sy + 9, BRASS);
        g.method_25294(sx - 6, sy + 5, sx - 3, sy + 11, BRASS);
        // Offset by 1 px so the 18 px frame surrounds the 16 px item area at (sx, sy).
        slotFrame(g, sx - 1, sy - 1);

        // animated ghost fuel (coal / charcoal alternation)
        if (!((class_1735) this.field_2797.field_7761.get(0)).method_7681()) {
            // The ghost icon is drawn only while the first slot's method_7681 returns false, and
            // it swaps between coal and charcoal every 900 ms.
            class_1799 ghost = (now() / 900L) % 2 == 0 ? COAL : CHARCOAL;
            g.method_51422(1f, 1f, 1f, 0.45f);
            g.method_51427(ghost, sx, sy);
            // Resetting the colour to opaque keeps the faded tint from carrying over to everything
            // drawn after it.
            g.method_51422(1f, 1f, 1f, 1f);
        }

        // ---- Player inventory ----
        for (int r = 0; r < 3; ++r)
            for (int c = 0; c < 9; ++c)
                slotFrame(g, x + 8 + c * 18 - 1, y + 100 + r * 18 - 1);
        // hotbar
        for (int c = 0; c < 9; ++c)
            slotFrame(g, x + 8 + c * 18 - 1, y + 160 - 1);
    }

    private void drawFuelGauge(class_332 g, int gx, int gy, int gw, int gh) {
        // housing
        g.method_25294(gx - 1, gy - 1, gx + gw + 1, gy + gh + 1, STEEL_LO);
        g.method_25294(gx, gy, gx + gw, gy + gh, GAUGE_BG);

        // fill by fuel level
        int fuel = this.field_2797.getFuel();
        int cap = this.field_2797.getCapacity();
        // The fill fraction is clamped to [0, 1]; for example fuel 300 of 1200 gives 0.25, so
        // fillW = (int)(156 × 0.25) = 39 px.
        float frac = Math.max(0, Math.min(1, fuel / (float) cap));
        int fillW = (int) (gw * frac);

        // animated flame surface (flicker)
        if (fillW > 0) {
            // body
            for (int i = 0; i < fillW; ++i) {
                // The flame body alternates 3 px stripes of two orange shades.
                int col = (i % 6 < 3) ? FLAME_MID : 0xFFD07A22;
                g.method_25294(gx + i, gy + 4, gx + i + 1, gy + gh, col);
            }
            // base
            g.method_25294(gx, gy + gh - 2, gx + fillW, gy + gh, FLAME_LOW);
        }
        // animated flame spikes
        long t = now() / 90L;
        // Spikes are spaced 4 px apart across the filled width; their height (3 to 6 px) depends
        // on both time, which steps every 90 ms, and x, so neighbouring spikes flicker out of
        // step.
        if (fillW > 2) {
            for (int fxp = gx + 2; fxp < gx + fillW - 1; fxp += 4) {
                int phase = (int) ((t + fxp) % 4);
                int h = 3 + phase;
                int tipY = gy + 4 - h;
                g.method_25294(fxp, tipY, fxp + 2, gy + 5, FLAME_MID);
                g.method_25294(fxp, tipY, fxp + 1, gy + 4, FLAME_HOT);
            }
        }
        // glass shine
        g.method_25294(gx, gy + 1, gx + gw, gy + 2, 0x30FFFFFF);
    }

    private void drawTank(class_332 g, int ox, int oy) {
        // tracks
        g.method_25294(ox, oy + 20, ox + 78, oy + 30, TRACK);
        g.method_25294(ox + 2, oy + 22, ox + 76, oy + 28, STEEL_HI);
        // Wheels start at ox + 6 and are spaced 11 px apart while below ox + 74, which gives seven
        // wheels, the last spanning ox + 72 to ox + 78.
        for (int wx = ox + 6; wx < ox + 74; wx += 11) {
            g.method_25294(wx, oy + 22, wx + 6, oy + 28, TRACK);
            g.method_25294(wx + 2, oy + 24, wx + 4, oy + 26, STEEL_HI);
        }
        // body
        int bx = ox + 6, by = oy + 10, bw = 66, bh = 11;
        g.method_25294(bx, by, bx + bw, by + bh, STEEL_HI);
        g.method_25294(bx, by, bx + bw, by + 1, 0xFF6A6C74);
        g.method_25294(bx, by + bh - 1, bx + bw, by + bh, STEEL_LO);
        // dome
        g.method_25294(ox + 22, oy + 2, ox + 52, oy + 11, 0xFF45474F);
        g.method_25294(ox + 22, oy + 2, ox + 52, oy + 3, 0xFF6A6C74);
        // window
        g.method_25294(ox + 26, oy + 5, ox + 31, oy + 8, CYAN);
        // barrel
        g.method_25294(ox + 52, oy + 5, ox + 78, oy + 8, 0xFF3A3C45);
        g.method_25294(ox + 76, oy + 4, ox + 79, oy + 9, FLAME_MID);
        // hatch
        g.method_25294(ox + 40, oy, ox + 46, oy + 3, BRASS);
    }

    private void slotFrame(class_332 g, int sx, int sy) {
        // Three layers stacked: dark, then white offset by 1 px, then grey inset, leaving a 1 px
        // dark top-left edge and a 1 px white bottom-right edge around an 18 px frame.
        g.method_25294(sx, sy, sx + 18, sy + 18, SLOT_DARK);
        g.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, SLOT_LITE);
        g.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, SLOT_BG);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        // Positions in this pass are relative to the panel origin, unlike the background pass,
        // which adds x and y itself.
        g.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, INK, false);
        g.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0xFFB9B9B9, false);
        // fuel % label
        int fuel = this.field_2797.getFuel(), cap = this.field_2797.getCapacity();
        // Integer percent, truncated; for example 333 of 1000 shows "33%".
        class_2561 pct = class_2561.method_43470((int) (100.0 * fuel / cap) + "%");
        // Centred across the 176 px panel at y = 28, inside the gauge band from 22 to 44.
        g.method_51439(this.field_22793, pct, (this.field_2792 - this.field_22793.method_27525(pct)) / 2, 28, 0xFFFFFFFF, true);
        // hint under fuel slot
        g.method_51439(this.field_22793, class_2561.method_43471("gui.robot_legion.tank_fuel.hint"), 116, 83, 0xFFB9B9B9, false);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Super draws the dimmed background first, then the menu and slots, then item tooltips on top.
        super.method_25394(g, mouseX, mouseY, partialTick);
        this.method_2380(g, mouseX, mouseY);
    }
}
