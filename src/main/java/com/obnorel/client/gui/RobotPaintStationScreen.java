/*
 * Draws the screen for a paint-mixing machine and turns clicks into menu button ids. Each
 * background pass reads the menu's slots, fuel, progress, mode and hopper flags and draws an oil
 * tank, dye pipes feeding a swirling mix chamber, ghost hints for empty slots, an output preview,
 * mode tabs and a run button. Clicking the tabs sends ids 1 and 2. Clicking the run button sends
 * id 0 only when the local readiness check passes and the machine isn't running. The full render
 * pass watches output slot 5 for an empty-to-filled change, which starts a short burst and a
 * sound, then draws tooltips for the button, tabs and hopper chips.
 */
package com.obnorel.client.gui;

import com.obnorel.item.SprayCanItem;
import com.obnorel.menu.RobotPaintStationMenu;
import com.obnorel.registry.ModItems;
import com.obnorel.util.PaintColors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1661;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_465;

/**
 * All layout constants below are offsets from the panel origin (field_2776, field_2800) and are
 * shared by the drawing code and the mouse hit tests, so moving a widget means changing only its
 * constant.
 */
public class RobotPaintStationScreen extends class_465<RobotPaintStationMenu> {
    private static final class_2960 LIT_SPRITE = class_2960.method_60656("container/furnace/lit_progress");
    private static final class_2960 BURN_SPRITE = class_2960.method_60656("container/furnace/burn_progress");

    private static final int C_BORDER = 0xFF21232A;
    private static final int C_PANEL = 0xFF4A4D55;
    private static final int C_PANEL_LIGHT = 0xFF565A63;
    private static final int C_SLOT = 0xFF8B8B8B;
    private static final int C_SLOT_SHADOW = 0xFF373737;
    private static final int C_TITLE = 0xFFF2F3F5;
    private static final int C_LABEL = 0xFFCBCFD6;
    private static final int C_ACCENT = 0xFFFF8A33;
    private static final int C_PIPE_CASE = 0xFF5E3F22;
    private static final int C_PIPE_EMPTY = 0xFF202228;
    private static final int C_OIL = 0xFFE0982E;
    private static final int C_OIL_HI = 0xFFF2C44A;
    private static final int C_OIL_DARK = 0xFF7A4E16;
    private static final int C_GLASS = 0xFF2A2C32;
    private static final int C_GLASS_HI = 0x40FFFFFF;
    private static final int C_HOPPER_ON = 0xFF57C46A;
    private static final int C_HOPPER_OFF = 0xFF3A3D45;

    /**
     * The tank's fill is scaled to TANK_H - 2, so a full tank leaves a 2 px margin under the glass
     * top.
     */
    private static final int TANK_X = 4, TANK_Y = 16, TANK_W = 9, TANK_H = 60;
    /**
     * The pipes meet the chamber at MIX_CY - MIX_R = 34, the top of its disc.
     */
    private static final int MIX_CX = 70, MIX_CY = 40, MIX_R = 6;
    /**
     * The three chips sit at x 142, 151 and 160, each 7 px wide, so the hover box used in
     * method_25394 spans 141 to 168 including borders.
     */
    private static final int HOP_X = 142, HOP_Y = 3, HOP_GAP = 9, HOP_SZ = 7;

    /**
     * Starting as true means a screen opened with the output already filled flashes on its first
     * frame.
     */
    private boolean prevOutputEmpty = true;
    /**
     * Far enough in the past that drawCompletionFlash's 650-unit window has long expired before
     * any output appears.
     */
    private long flashStart = -10_000L;
    private int flashColor = 0xFFFFFFFF;

    /**
     * Washes are drawn at this depth so they tint the item icons rendered under them.
     */
    private static final int GHOST_Z = 300;
    private static final int GHOST_WASH = 0x582A2A2A;
    private static final int PREVIEW_WASH = 0x33202020;
    private static final int OIL_X = 16, OIL_Y = 46;
    private static final int DYE1_X = 44, DYE2_X = 62, DYE3_X = 80, DYE_Y = 16;
    private static final int CAN_X = 62, CAN_Y = 46;
    private static final int OUT_X = 116, OUT_Y = 46;
    private static final int BTN_X = 134, BTN_Y = 44, BTN_W = 34, BTN_H = 18;

    private static final int SOLVENT_ARGB = 0xFFBFE9F2;
    private static final int C_SOLVENT_ACCENT = 0xFF57C4D8;
    /**
     * The paint tab covers y 15 to 28 and the solvent tab y 29 to 42, both at x 112 to 168,
     * directly above the run button at y 44.
     */
    private static final int TAB_X = 112, TAB_W = 56, TAB_H = 13, TAB_PAINT_Y = 15, TAB_SOLVENT_Y = 29;

    /**
     * Only mode 1 counts as solvent; any other value is drawn and checked as paint mode.
     */
    private boolean isSolvent() {
        return this.field_2797.getMode() == 1;
    }

    /**
     * Built once and reused every frame; only the dye hints create new stacks per draw.
     */
    private final class_1799 ghostOil = new class_1799(ModItems.MACHINE_OIL);
    private final class_1799 ghostCan = new class_1799(ModItems.EMPTY_SPRAY_CAN);
    private final class_1799 ghostSolvent = new class_1799(ModItems.SOLVENT_SPRAY_CAN);

    public RobotPaintStationScreen(RobotPaintStationMenu menu, class_1661 inv, class_2561 title) {
        super(menu, inv, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        // With a height of 166, this puts the inventory label at y 72, just above the player grid.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 gui, float partialTick, int mouseX, int mouseY) {
        // Everything below is drawn in back-to-front order, so slot frames come before the ghost
        // icons and the progress sprites that overlay them.
        int x = this.field_2776, y = this.field_2800;

        gui.method_25294(x - 1, y - 1, x + this.field_2792 + 1, y + this.field_2779 + 1, C_BORDER);
        gui.method_25294(x, y, x + this.field_2792, y + this.field_2779, C_PANEL);

        gui.method_25294(x, y, x + this.field_2792, y + 2, C_ACCENT);
        // Lighter inset behind the player inventory, from y 82 down to 6 px above the bottom edge.
        gui.method_25294(x + 6, y + 82, x + this.field_2792 - 6, y + this.field_2779 - 6, C_PANEL_LIGHT);

        drawOilTank(gui, x, y);
        drawPipes(gui, x, y);

        drawSlot(gui, x + OIL_X, y + OIL_Y);
        drawSlot(gui, x + DYE1_X, y + DYE_Y);
        drawSlot(gui, x + DYE2_X, y + DYE_Y);
        drawSlot(gui, x + DYE3_X, y + DYE_Y);
        drawSlot(gui, x + CAN_X, y + CAN_Y);
        drawSlot(gui, x + OUT_X, y + OUT_Y);

        // Three rows of nine starting at y 84, followed by the hotbar at y 142, which leaves a 4
        // px gap after the last row ending at 138.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) drawSlot(gui, x + 8 + col * 18, y + 84 + row * 18);
        for (int col = 0; col < 9; col++) drawSlot(gui, x + 8 + col * 18, y + 142);

        // Ghost icons are empty-slot hints only.
        ghost(gui, 0, this.ghostOil, x + OIL_X, y + OIL_Y);
        // Dye hints are skipped in solvent mode, matching clientCanStart, which needs no dye
        // there.
        if (!this.isSolvent()) {
            // Phases 0, 5 and 10 keep the three slots cycling through different dye colours at the
            // same moment.
            ghostDye(gui, 1, x + DYE1_X, y + DYE_Y, 0);
            ghostDye(gui, 2, x + DYE2_X, y + DYE_Y, 5);
            ghostDye(gui, 3, x + DYE3_X, y + DYE_Y, 10);
        }
        ghost(gui, 4, this.ghostCan, x + CAN_X, y + CAN_Y);

        // Fuel is measured against 20, so 20 or more shows as full; method_51422 dims the full
        // flame for a backdrop and is then set back to 1 so the filled part keeps its normal
        // colour.
        float fuelFrac = Math.min(1f, this.field_2797.getFuel() / 20.0F);
        int fx = x + OIL_X + 1, fy = y + OIL_Y - 16;
        gui.method_51422(0.25F, 0.25F, 0.25F, 1F);
        gui.method_52708(LIT_SPRITE, 14, 14, 0, 0, fx, fy, 14, 14);
        gui.method_51422(1F, 1F, 1F, 1F);
        if (fuelFrac > 0f) {
            // The flame fills from the bottom: fuel 10 gives 0.5 × 13 + 1 = 7 rows, read from
            // texture row 7 and drawn 7 px down; any positive fuel shows at least one row.
            int k = (int) (fuelFrac * 13) + 1; // 1..14 rows
            if (k > 14) k = 14;
            gui.method_52708(LIT_SPRITE, 14, 14, 0, 14 - k, fx, fy + 14 - k, 14, k);
        }

        int ax = x + 84, ay = y + OUT_Y;
        gui.method_51422(0.3F, 0.3F, 0.3F, 1F);
        gui.method_52708(BURN_SPRITE, 24, 16, 0, 0, ax, ay, 24, 16);
        gui.method_51422(1F, 1F, 1F, 1F);
        // Progress is mapped onto the 24 px arrow, so a fraction of 0.5 draws its left 12 px over
        // the dimmed copy.
        int w = (int) (this.field_2797.getProgressFraction() * 24);
        if (w > 0) gui.method_52708(BURN_SPRITE, 24, 16, 0, 0, ax, ay, w, 16);

        boolean outputEmpty = this.field_2797.field_7761.get(5).method_7677().method_7960();
        if (this.isSolvent()) {
            if (outputEmpty) {
                gui.method_51445(this.ghostSolvent, x + OUT_X, y + OUT_Y);
                gui.method_51737(x + OUT_X, y + OUT_Y, x + OUT_X + 16, y + OUT_Y + 16, GHOST_Z, PREVIEW_WASH);
            }
        } else {
            // The preview collects dyes from slots 1 to 3 in slot order, mixes them with
            // PaintColors.resultArgb and shows a can of that colour under a wash, and only while
            // the output slot is empty.
            List<class_1767> previewDyes = new ArrayList<>(3);
            for (int i = 1; i <= 3; i++)
                if (this.field_2797.field_7761.get(i).method_7677().method_7909() instanceof class_1769 d) previewDyes.add(d.method_7802());
            if (!previewDyes.isEmpty() && outputEmpty) {
                int argb = PaintColors.resultArgb(previewDyes);
                class_1799 preview = SprayCanItem.create(argb);
                gui.method_51445(preview, x + OUT_X, y + OUT_Y);
                gui.method_51737(x + OUT_X, y + OUT_Y, x + OUT_X + 16, y + OUT_Y + 16, GHOST_Z, PREVIEW_WASH);
            }
        }

        // While running, three specks rise above the can slot, each offset by 240 of the 720
        // period; at t = 360 the first has ph = 360 × 13 / 720 = 6 and is drawn at CAN_Y + 7.
        if (this.field_2797.isRunning()) {
            long t = class_156.method_658();
            int cx = x + CAN_X + 8;
            for (int i = 0; i < 3; i++) {
                int period = 720;
                int off = i * (period / 3);
                int ph = (int) ((t + off) % period * 13 / period);
                int by = y + CAN_Y + 13 - ph;
                int bx = cx - 4 + i * 4;
                gui.method_25294(bx, by, bx + 2, by + 2, i % 2 == 0 ? C_OIL : C_OIL_HI);
            }
        }

        drawHopperIndicators(gui, x, y);
        drawModeTabs(gui);
        drawRunButton(gui, mouseX, mouseY);
    }

    /**
     * Exactly one tab is drawn as active, because both read the same isSolvent result.
     */
    private void drawModeTabs(class_332 gui) {
        boolean solvent = this.isSolvent();
        drawTab(gui, this.field_2776 + TAB_X, this.field_2800 + TAB_PAINT_Y, !solvent,
            class_2561.method_43471("screen.robot_legion.paint_station.mode_paint"), C_ACCENT);
        drawTab(gui, this.field_2776 + TAB_X, this.field_2800 + TAB_SOLVENT_Y, solvent,
            class_2561.method_43471("screen.robot_legion.paint_station.mode_solvent"), C_SOLVENT_ACCENT);
    }

    private void drawTab(class_332 gui, int bx, int by, boolean active, class_2561 label, int accent) {
        gui.method_25294(bx - 1, by - 1, bx + TAB_W + 1, by + TAB_H + 1, C_BORDER);
        gui.method_25294(bx, by, bx + TAB_W, by + TAB_H, active ? 0xFF2E3138 : 0xFF23252B);
        // The 2 px left stripe carries the tab's own accent only when it is active.
        gui.method_25294(bx, by, bx + 2, by + TAB_H, active ? accent : C_HOPPER_OFF);
        int col = active ? 0xFFFFFFFF : 0xFF9A9EA6;
        gui.method_51439(this.field_22793, label, bx + 6, by + 2, col, false);
    }

    /**
     * Fill height follows the same fuel / 20 scale as the flame, and the glass highlight is drawn
     * last so it stays visible over the oil.
     */
    private void drawOilTank(class_332 gui, int x, int y) {
        int tx = x + TANK_X, ty = y + TANK_Y;
        gui.method_25294(tx - 1, ty - 1, tx + TANK_W + 1, ty + TANK_H + 1, C_PIPE_CASE);
        gui.method_25294(tx, ty, tx + TANK_W, ty + TANK_H, C_GLASS);

        float frac = Math.min(1f, this.field_2797.getFuel() / 20.0F);
        long t = class_156.method_658();
        if (frac > 0f) {
            // The minimum of 2 keeps tiny amounts visible; fuel 5 gives 0.25 × 58 = 14 px.
            int fillH = Math.max(2, (int) (frac * (TANK_H - 2)));
            int top = ty + TANK_H - fillH;
            // The sine scaled by 1.5 truncates to -1, 0 or 1, which trims the surface band's left
            // or right edge by one pixel to suggest sloshing.
            int wob = this.field_2797.isRunning() ? (int) (Math.sin(t / 140.0) * 1.5) : 0;
            gui.method_25294(tx, top + 1, tx + TANK_W, ty + TANK_H, C_OIL_DARK);
            gui.method_25294(tx + 1, top + 1, tx + TANK_W - 1, ty + TANK_H, C_OIL);
            gui.method_25294(tx + 1 + Math.max(0, wob), top, tx + TANK_W - 1 + Math.min(0, wob), top + 2, C_OIL_HI);
            if (this.field_2797.isRunning())
                for (int i = 0; i < 3; i++) {
                    int period = 900;
                    int off = i * (period / 3);
                    // Bubbles climb from the bottom to the current fill height over 900 clock
                    // units and are drawn only below the surface line.
                    int rise = (int) ((t + off) % period * fillH / period);
                    int by = ty + TANK_H - 2 - rise;
                    // The horizontal position steps through five columns, tx + 2 to tx + 6, inside
                    // the 9 px tank.
                    int bx = tx + 2 + ((i * 3 + (int) (t / 200)) % 5);
                    if (by > top) gui.method_25294(bx, by, bx + 1, by + 1, C_OIL_HI);
                }
        }
        gui.method_25294(tx + 1, ty + 1, tx + 2, ty + TANK_H - 1, C_GLASS_HI);
    }

    private void drawHopperIndicators(class_332 gui, int x, int y) {
        // Bits 1, 2 and 4 light the up, side and down chips; the hover tooltip in method_25394
        // reads the same bits in the same order.
        int flags = this.field_2797.getHopperFlags();
        drawArrowChip(gui, x + HOP_X, y + HOP_Y, 0, (flags & 1) != 0);
        drawArrowChip(gui, x + HOP_X + HOP_GAP, y + HOP_Y, 1, (flags & 2) != 0);
        drawArrowChip(gui, x + HOP_X + HOP_GAP * 2, y + HOP_Y, 2, (flags & 4) != 0);
    }

    private void drawArrowChip(class_332 gui, int x, int y, int dir, boolean on) {
        int col = on ? C_HOPPER_ON : C_HOPPER_OFF;
        gui.method_25294(x - 1, y - 1, x + HOP_SZ + 1, y + HOP_SZ + 1, C_BORDER);
        gui.method_25294(x, y, x + HOP_SZ, y + HOP_SZ, 0xFF2B2D34);
        int c = col;
        // Direction 0 widens row by row (widths 1, 1, 2 … 6), forming an upward triangle;
        // direction 2 is the same flipped; any other direction draws column heights 1, 3, 5, 7, 5,
        // 3, 1, a diamond centred vertically.
        for (int i = 0; i < HOP_SZ; i++) {
            switch (dir) {
                case 0 -> {
                    int w = i, x0 = x + (HOP_SZ - w) / 2;
                    gui.method_25294(x0, y + i, x0 + Math.max(1, w), y + i + 1, c);
                }
                case 2 -> {
                    int w = HOP_SZ - 1 - i, x0 = x + (HOP_SZ - w) / 2;
                    gui.method_25294(x0, y + i, x0 + Math.max(1, w), y + i + 1, c);
                }
                default -> {
                    int h = i <= HOP_SZ / 2 ? i * 2 + 1 : (HOP_SZ - i) * 2 - 1;
                    int y0 = y + (HOP_SZ - h) / 2;
                    gui.method_25294(x + i, y0, x + i + 1, y0 + Math.max(1, h), c);
                }
            }
        }
    }

    private void drawRunButton(class_332 gui, int mouseX, int mouseY) {
        boolean running = this.field_2797.isRunning();
        boolean ready = clientCanStart();
        int bx = this.field_2776 + BTN_X, by = this.field_2800 + BTN_Y;
        boolean hover = mouseX >= bx && mouseX < bx + BTN_W && mouseY >= by && mouseY < by + BTN_H;
        // Hover brightens the button only when it is ready and not running; a running machine
        // always shows the dark green regardless of readiness.
        int bg = running ? 0xFF2F6E36 : ready ? (hover ? 0xFF3FA15B : 0xFF2E7D46) : 0xFF40434B;
        gui.method_25294(bx - 1, by - 1, bx + BTN_W + 1, by + BTN_H + 1, C_BORDER);
        gui.method_25294(bx, by, bx + BTN_W, by + BTN_H, bg);
        class_2561 label = running ? class_2561.method_43471("screen.robot_legion.paint_station.running")
                : class_2561.method_43471("screen.robot_legion.paint_station.run");
        int tw = this.field_22793.method_27525(label);
        int col = (ready || running) ? 0xFFFFFFFF : 0xFF8A8E96;
        gui.method_51439(this.field_22793, label, bx + (BTN_W - tw) / 2, by + 5, col, false);
    }

    /**
     * Local readiness check used for the button colour, its tooltip and whether a click sends id
     * 0: slot 4 must hold an empty spray can, slot 5 must be empty, there must be fuel of at least
     * 1 or machine oil in slot 0, and paint mode also needs a dye item in at least one of slots 1
     * to 3.
     */
    private boolean clientCanStart() {
        if (!this.field_2797.field_7761.get(4).method_7677().method_31574(ModItems.EMPTY_SPRAY_CAN)) return false;
        if (!this.field_2797.field_7761.get(5).method_7677().method_7960()) return false;
        boolean hasOil = this.field_2797.getFuel() >= 1
                || this.field_2797.field_7761.get(0).method_7677().method_31574(ModItems.MACHINE_OIL);
        if (!hasOil) return false;
        if (this.isSolvent()) return true;
        int dyeCount = 0;
        for (int i = 1; i <= 3; i++)
            if (this.field_2797.field_7761.get(i).method_7677().method_7909() instanceof class_1769) dyeCount++;
        return dyeCount > 0;
    }

    private void ghostDye(class_332 gui, int slotIndex, int x, int y, int phase) {
        if (!this.field_2797.field_7761.get(slotIndex).method_7677().method_7960()) return;
        class_1767[] all = class_1767.values();
        // Each slot steps to the next class_1767 value every 700 clock units, and the phase shifts
        // which value a slot starts from.
        int idx = (int) ((class_156.method_658() / 700 + phase) % all.length);
        gui.method_51445(new class_1799(class_1769.method_7803(all[idx])), x, y);
        gui.method_51737(x, y, x + 16, y + 16, GHOST_Z, GHOST_WASH);
    }

    private void drawPipes(class_332 gui, int x, int y) {
        long t = class_156.method_658();
        // Vertical pipes run from the bottom of each dye slot (y 32) to one pixel into the
        // horizontal run at y 34, which joins the three column centres above the chamber.
        int cx1 = x + DYE1_X + 8, cx2 = x + DYE2_X + 8, cx3 = x + DYE3_X + 8;
        int yB = y + DYE_Y + 16, yM = y + MIX_CY - MIX_R;

        int mixed;
        int[] dye = new int[3];
        boolean hasFlow;
        if (this.isSolvent()) {
            // Alpha is stripped so solvent values match the RGB form used for dyes; the pipe
            // drawers add full alpha back, and 0 is reserved to mean an empty pipe.
            int clean = SOLVENT_ARGB & 0x00FFFFFF;
            dye[0] = dye[1] = dye[2] = clean;
            mixed = clean;
            hasFlow = true;
        } else {
            List<class_1767> dyes = new ArrayList<>(3);
            for (int i = 0; i < 3; i++) {
                var s = this.field_2797.field_7761.get(1 + i).method_7677();
                if (s.method_7909() instanceof class_1769 d) {
                    dye[i] = PaintColors.fromDye(d.method_7802());
                    dyes.add(d.method_7802());
                } else dye[i] = 0;
            }
            // The clock is passed to PaintColors.displayRgb so the mixed colour is computed per
            // frame rather than cached.
            mixed = dyes.isEmpty() ? 0
                    : PaintColors.displayRgb(PaintColors.resultArgb(dyes), class_156.method_658());
            hasFlow = !dyes.isEmpty();
        }

        pipeV(gui, cx1, yB, yM + 1, dye[0], t);
        pipeV(gui, cx2, yB, yM + 1, dye[1], t);
        pipeV(gui, cx3, yB, yM + 1, dye[2], t);

        // The left run flows right and the right run flows left, so both sets of dashes move
        // toward the middle column.
        pipeH(gui, cx1, cx2 + 1, yM, mixed, t, true);
        pipeH(gui, cx2, cx3 + 1, yM, mixed, t, false);

        drawMixChamber(gui, x + MIX_CX, y + MIX_CY, mixed, hasFlow, t);
    }

    /**
     * The disc is drawn pixel by pixel: points at distance² of 25 to 36 form the rim, and points
     * inside are empty-coloured or swirled between the body colour and its lightened shade by up
     * to 55 %.
     */
    private void drawMixChamber(class_332 gui, int ccx, int ccy, int mixed, boolean hasDye, long t) {
        int r = MIX_R, rim2 = r * r, inner2 = (r - 1) * (r - 1);
        int body = mixed == 0 ? 0 : (0xFF000000 | (mixed & 0xFFFFFF));
        int hi = mixed == 0 ? 0 : lighten(mixed);
        // The swirl turns faster while running, with a divisor of 620 rather than 1100.
        double rot = this.field_2797.isRunning() ? t / 620.0 : t / 1100.0;
        for (int dy = -r; dy <= r; dy++)
            for (int dx = -r; dx <= r; dx++) {
                int d2 = dx * dx + dy * dy;
                if (d2 > rim2) continue;
                int px = ccx + dx, py = ccy + dy, color;
                if (d2 >= inner2) color = C_PIPE_CASE;
                else if (!hasDye || mixed == 0) color = C_PIPE_EMPTY;
                else {
                    // swirl field: azimuth plus radius twist, animated over time
                    double ang = Math.atan2(dy, dx);
                    double dist = Math.sqrt(d2) / r;
                    double v = ang / (2 * Math.PI) + (1.0 - dist) * 0.7 - rot;
                    double s = 0.5 + 0.5 * Math.sin(v * Math.PI * 2);
                    color = lerpColor(body, hi, (float) (s * 0.55));
                }
                gui.method_25294(px, py, px + 1, py + 1, color);
            }
        // The small glint at the upper left appears only when there is flow.
        if (hasDye) gui.method_25294(ccx - r + 2, ccy - r + 2, ccx - r + 4, ccy - r + 3, 0x40FFFFFF);
    }

    /**
     * The pipe has a 3 px casing with a 1 px core; 2 px highlight dashes repeat every 6 px and
     * shift down one step per 60 clock units.
     */
    private void pipeV(class_332 gui, int cx, int yTop, int yBot, int color, long t) {
        gui.method_25294(cx - 1, yTop, cx + 2, yBot, C_PIPE_CASE);
        gui.method_25294(cx, yTop, cx + 1, yBot, color == 0 ? C_PIPE_EMPTY : (0xFF000000 | (color & 0xFFFFFF)));
        if (color != 0) {
            int hi = lighten(color);
            int phase = (int) ((t / 60) % 6);
            // Starting 6 px above the top lets a dash slide in from the edge; parts outside yTop
            // to yBot are clipped by the a/b bounds check.
            for (int yy = yTop - 6 + phase; yy < yBot; yy += 6) {
                int a = Math.max(yy, yTop), b = Math.min(yy + 2, yBot);
                if (b > a) gui.method_25294(cx, a, cx + 1, b, hi);
            }
        }
    }

    private void pipeH(class_332 gui, int xLeft, int xRight, int cy, int color, long t, boolean flowRight) {
        gui.method_25294(xLeft, cy - 1, xRight, cy + 2, C_PIPE_CASE);
        gui.method_25294(xLeft, cy, xRight, cy + 1, color == 0 ? C_PIPE_EMPTY : (0xFF000000 | (color & 0xFFFFFF)));
        if (color != 0) {
            int hi = lighten(color);
            int phase = (int) ((t / 60) % 6);
            // Running the loop 6 px past the width guarantees a dash can enter from either end;
            // flowRight only flips which end the dashes start from.
            for (int k = 0; k < xRight - xLeft + 6; k += 6) {
                int xx = flowRight ? (xLeft - 6 + phase + k) : (xRight + 6 - phase - k);
                int a = Math.max(xx, xLeft), b = Math.min(xx + 2, xRight);
                if (b > a) gui.method_25294(a, cy, b, cy + 1, hi);
            }
        }
    }

    /**
     * Blends each RGB channel linearly and always returns an opaque colour, ignoring both input
     * alphas; blending black with white at f = 0.5 gives 127 per channel.
     */
    private static int lerpColor(int a, int b, float f) {
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int r = ar + (int) ((br - ar) * f), g = ag + (int) ((bg - ag) * f), bl = ab + (int) ((bb - ab) * f);
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }

    /**
     * Adds 80 to each channel with a cap of 255, so the oil colour 0xE0982E becomes 0xFFFFE87E.
     */
    private static int lighten(int argb) {
        int r = Math.min(255, ((argb >> 16) & 0xFF) + 80);
        int g = Math.min(255, ((argb >> 8) & 0xFF) + 80);
        int b = Math.min(255, (argb & 0xFF) + 80);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * The shadow square is one pixel short of the border on the right and bottom, leaving a dark
     * edge on those sides and a shadowed top-left around the 16 px face.
     */
    private void drawSlot(class_332 gui, int x, int y) {
        gui.method_25294(x - 1, y - 1, x + 17, y + 17, C_BORDER);
        gui.method_25294(x - 1, y - 1, x + 16, y + 16, C_SLOT_SHADOW);
        gui.method_25294(x, y, x + 16, y + 16, C_SLOT);
    }

    private void ghost(class_332 gui, int slotIndex, class_1799 stack, int x, int y) {
        // Hints appear only over empty slots, so a real item is never covered by a wash.
        if (!this.field_2797.field_7761.get(slotIndex).method_7677().method_7960()) return;
        gui.method_51445(stack, x, y);
        gui.method_51737(x, y, x + 16, y + 16, GHOST_Z, GHOST_WASH);
    }

    @Override
    protected void method_2388(class_332 gui, int mouseX, int mouseY) {
        // These positions come from the constructor and are used without adding the panel origin.
        gui.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, C_TITLE, false);
        gui.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, C_LABEL, false);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        // Only the first mouse button is handled here; a hit on a tab or on the run button returns
        // true even when nothing is sent, so the click never reaches the default slot handling.
        if (button == 0) {
            int tx = this.field_2776 + TAB_X;
            if (mx >= tx && mx < tx + TAB_W) {
                int py = this.field_2800 + TAB_PAINT_Y, sy = this.field_2800 + TAB_SOLVENT_Y;
                if (my >= py && my < py + TAB_H) { this.sendButton(1); return true; }
                if (my >= sy && my < sy + TAB_H) { this.sendButton(2); return true; }
            }
            int bx = this.field_2776 + BTN_X, by = this.field_2800 + BTN_Y;
            if (mx >= bx && mx < bx + BTN_W && my >= by && my < by + BTN_H) {
                // The client checks readiness before sending id 0, and a running machine ignores
                // further presses.
                if (this.clientCanStart() && !this.field_2797.isRunning()) this.sendButton(0);
                return true;
            }
        }
        return super.method_25402(mx, my, button);
    }

    private void sendButton(int id) {
        // Both objects are null-checked before sending the button id and playing the click sound.
        if (this.field_22787 != null && this.field_22787.field_1761 != null) {
            this.field_22787.field_1761.method_2900(this.field_2797.field_7763, id);
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
        }
    }

    @Override
    public void method_25394(class_332 gui, int mouseX, int mouseY, float partialTick) {
        // The output check runs before super's render so the flash starts on the same frame the
        // item first appears.
        class_1799 out = this.field_2797.field_7761.get(5).method_7677();
        boolean outEmpty = out.method_7960();
        if (this.prevOutputEmpty && !outEmpty) {
            this.flashStart = class_156.method_658();
            // Solvent cans flash in the fixed solvent colour; any other output uses the colour
            // read by SprayCanItem.getColor.
            int argb = out.method_31574(ModItems.SOLVENT_SPRAY_CAN)
                    ? SOLVENT_ARGB : SprayCanItem.getColor(out);
            this.flashColor = PaintColors.displayRgb(argb, this.flashStart);
            if (this.field_22787 != null)
                this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_26980, 1.3F));
        }
        // Updated every frame so only a change from empty to filled triggers, and taking the item
        // out re-arms the flash.
        this.prevOutputEmpty = outEmpty;

        super.method_25394(gui, mouseX, mouseY, partialTick);

        // Drawn after super's render so the burst sits above the output item, then method_2380
        // runs before the custom tooltips.
        this.drawCompletionFlash(gui);

        this.method_2380(gui, mouseX, mouseY);

        int bx = this.field_2776 + BTN_X, by = this.field_2800 + BTN_Y;
        if (mouseX >= bx && mouseX < bx + BTN_W && mouseY >= by && mouseY < by + BTN_H) {
            // The "not ready" text shows only when the machine can't start and isn't already
            // running; otherwise the general hint appears.
            class_2561 tip = (!this.clientCanStart() && !this.field_2797.isRunning())
                    ? class_2561.method_43471("screen.robot_legion.paint_station.not_ready")
                    : class_2561.method_43471("screen.robot_legion.paint_station.hint");
            gui.method_51438(this.field_22793, tip, mouseX, mouseY);
        }

        int tabL = this.field_2776 + TAB_X, tabR = tabL + TAB_W;
        if (mouseX >= tabL && mouseX < tabR) {
            int py = this.field_2800 + TAB_PAINT_Y, sy = this.field_2800 + TAB_SOLVENT_Y;
            if (mouseY >= py && mouseY < py + TAB_H)
                gui.method_51438(this.field_22793, class_2561.method_43471("screen.robot_legion.paint_station.mode_paint_tip"), mouseX, mouseY);
            else if (mouseY >= sy && mouseY < sy + TAB_H)
                gui.method_51438(this.field_22793, class_2561.method_43471("screen.robot_legion.paint_station.mode_solvent_tip"), mouseX, mouseY);
        }

        int hopLeft = this.field_2776 + HOP_X - 1;
        int hopRight = this.field_2776 + HOP_X + HOP_GAP * 2 + HOP_SZ + 1;
        int hopTop = this.field_2800 + HOP_Y - 1, hopBot = this.field_2800 + HOP_Y + HOP_SZ + 1;
        if (mouseX >= hopLeft && mouseX < hopRight && mouseY >= hopTop && mouseY < hopBot) {
            int flags = this.field_2797.getHopperFlags();
            List<class_2561> lines = new ArrayList<>();
            lines.add(class_2561.method_43471("screen.robot_legion.paint_station.hopper_title"));
            // With no flags set, a single grey "none" line follows the title; otherwise one green
            // line is added for each set bit.
            if (flags == 0)
                lines.add(class_2561.method_43471("screen.robot_legion.paint_station.hopper_none")
                        .method_27692(class_124.field_1080));
            else {
                if ((flags & 1) != 0) lines.add(feedLine("hopper_up"));
                if ((flags & 2) != 0) lines.add(feedLine("hopper_side"));
                if ((flags & 4) != 0) lines.add(feedLine("hopper_down"));
            }
            gui.method_51434(this.field_22793, lines, mouseX, mouseY);
        }
    }

    private class_2561 feedLine(String key) {
        return class_2561.method_43471("screen.robot_legion.paint_station." + key).method_27692(class_124.field_1060);
    }

    /**
     * Plays for 650 clock units after flashStart; a negative elapsed value also ends it early.
     */
    private void drawCompletionFlash(class_332 gui) {
        long elapsed = class_156.method_658() - this.flashStart;
        if (elapsed < 0 || elapsed > 650) return;
        float p = elapsed / 650f;
        int cx = this.field_2776 + OUT_X + 8, cy = this.field_2800 + OUT_Y + 8;
        // At elapsed 325, p is 0.5, alpha is 127 and the spread is 8 px, so the eight plus-shaped
        // sparks alternate white and the output colour while they fade and move outward from 3 px
        // to 14 px.
        int alpha = (int) ((1f - p) * 255) & 0xFF, col = (alpha << 24) | (this.flashColor & 0xFFFFFF), white = (alpha << 24) | 0xFFFFFF;
        int spread = (int) (3 + p * 11);
        for (int i = 0; i < 8; i++) {
            double a = 2 * Math.PI * i / 8.0;
            int sx = cx + (int) (Math.cos(a) * spread), sy = cy + (int) (Math.sin(a) * spread);
            int c = (i % 2 == 0) ? white : col;
            gui.method_51737(sx - 1, sy, sx + 2, sy + 1, GHOST_Z, c);
            gui.method_51737(sx, sy - 1, sx + 1, sy + 2, GHOST_Z, c);
        }
        gui.method_51737(cx - 1, cy - 1, cx + 1, cy + 1, GHOST_Z, white);
    }
}
