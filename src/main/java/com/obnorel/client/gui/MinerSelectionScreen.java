package com.obnorel.client.gui;

import com.obnorel.entity.ally.worker.MinerOreCategory;
import com.obnorel.entity.ally.worker.MinerSelectionMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_465;

/**
 * Ore selection grid for the miner robot.
 *
 * <h3>Interaction model (deferred commit)</h3>
 * The player tweaks the pending selection (mask bits + count) as many times as
 * they like, then commits all at once with the OK button. The menu's selection
 * and count only change on confirm.
 *
 * <p>While any pending state differs from the menu's state, the OK button
 * is highlighted with a small {@code •} prefix as a subtle hint.
 *
 * <ul>
 *   <li><b>Left- or right-click ore icon</b> — toggle that category in the pending mask.</li>
 *   <li><b>Click {@code −} / {@code +}</b> — adjust pending count, clamped 0..64.</li>
 *   <li><b>Scroll wheel over {@code −  n  +}</b> — same, scrolling.</li>
 *   <li><b>{@code Shift} + step</b> — x16 for coarse adjustment.</li>
 *   <li><b>OK</b> — commit pending state. Sends:
 *       <ul>
 *         <li>One button click per category whose pending bit differs.</li>
 *         <li>Button clicks 103 / 102 for steps of +16 / -16, then 101 / 100
 *             for single steps, until the count gap is closed.</li>
 *       </ul>
 *   </li>
 * </ul>
 */
public class MinerSelectionScreen extends class_465<MinerSelectionMenu> {

    // -------------------------------------------------------------
    // Palette
    // -------------------------------------------------------------
    private static final int BG_FILL          = -13815496;
    private static final int BG_BORDER        = -15394787;
    private static final int BG_HIGHLIGHT     = -12038568;

    private static final int SLOT_FILL        = -15065822;
    private static final int SLOT_HL          = -11511712;

    private static final int LABEL_COLOR      = -2035464;
    private static final int LABEL_DIM        = -6180676;

    private static final int HIGHLIGHT_FILL   = 1442828874;
    private static final int HIGHLIGHT_BORDER = -7286;
    private static final int HOVER_FILL       = 872415231;
    private static final int DISABLED_FILL    = 1713381408;

    // OK button layout (panel-local). State colours:
    //   dirty == true  → brighter fill (lighter on hover), "• OK" text  ("unsaved changes")
    //   dirty == false → muted fill, plain "OK"                          ("already in sync")
    private static final int OK_X = 8, OK_Y = 80, OK_W = 66, OK_H = 14;
    private static final int OK_FILL_DIRTY      = -13991870;
    private static final int OK_FILL_DIRTY_HOVER = -12540326;
    private static final int OK_FILL_CLEAN      = -13289411;
    private static final int OK_BORDER          = -15450084;

    // -------------------------------------------------------------
    // Pending (uncommitted) state
    // -------------------------------------------------------------
    private int pendingMask;
    /**
     * Edits keep this in 0..64; a value copied from the menu is taken as it is.
     */
    private int pendingCount;

    /**
     * Set true on any local pending-state modification. Prevents
     * {@link #method_37432} from overwriting the user's edits with the menu's
     * synced values before they are committed.
     */
    private boolean userTouchedPending = false;

    public MinerSelectionScreen(MinerSelectionMenu menu, class_1661 playerInv, class_2561 title) {
        super(menu, playerInv, title);
        this.field_2792  = 176;
        this.field_2779 = 192;
        this.field_25268           = 6;
        // Player inventory label follows MinerSelectionMenu's slot layout.
        this.field_25270 = MinerSelectionMenu.PLAYER_INV_Y_LABEL();
    }

    // -------------------------------------------------------------
    // Lifecycle — capture initial pending state
    // -------------------------------------------------------------

    @Override
    protected void method_25426() {
        // Reseeding also clears userTouchedPending, so any edits not yet committed are dropped
        // here.
        super.method_25426();
        // Seed pending state from the menu.
        pendingMask = field_2797.getSelectedMask();
        pendingCount = field_2797.getCount();
        userTouchedPending = false;
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // Follow the menu's synced values while the user hasn't edited anything.
        if (!userTouchedPending) {
            pendingMask  = field_2797.getSelectedMask();
            pendingCount = field_2797.getCount();
        }
    }

    /** True iff local pending state differs from the menu's state. */
    private boolean isDirty() {
        // Masks are compared raw, so 0 and a mask with every bit set both show all categories
        // picked, yet they still count as different.
        return pendingMask != field_2797.getSelectedMask()
                || pendingCount != field_2797.getCount();
    }

    // -------------------------------------------------------------
    // Background — drawn programmatically (no PNG texture).
    // -------------------------------------------------------------

    @Override
    protected void method_2389(class_332 g, float partialTicks, int mouseX, int mouseY) {
        int x = this.field_2776, y = this.field_2800;
        g.method_25294(x - 1, y - 1, x + field_2792 + 1, y + field_2779 + 1, BG_BORDER);
        g.method_25294(x, y, x + field_2792, y + field_2779, BG_FILL);
        g.method_25294(x, y, x + field_2792, y + 1, BG_HIGHLIGHT);
        g.method_25294(x, y, x + 1, y + field_2779, BG_HIGHLIGHT);

        // Ore category grid, 9 columns × 2 rows (rendered against PENDING state).
        // A mask of 0 shows every category as enabled.
        MinerOreCategory[] cats = MinerOreCategory.values();
        int selected = pendingMask;
        int hover = catalogIndexAt(mouseX, mouseY);

        // Assumes at most 18 categories, because catalogIndexAt maps only 9×2 cells.
        for (int i = 0; i < cats.length; i++) {
            int cx = cellX(i), cy = cellY(i);
            // Mask 0 shows every category as picked. Toggling one bit from 0 leaves only that
            // category picked, not every category but that one.
            boolean isPicked = (selected == 0) || ((selected & cats[i].bit()) != 0);
            if (isPicked) {
                g.method_25294(cx, cy, cx + 16, cy + 16, HIGHLIGHT_FILL);
                drawBorder(g, cx - 1, cy - 1, 18, 18, HIGHLIGHT_BORDER);
            } else {
                g.method_25294(cx, cy, cx + 16, cy + 16, DISABLED_FILL);
            }
            // Hover is drawn after the picked or disabled fill so it layers on top of either.
            if (i == hover) {
                g.method_25294(cx, cy, cx + 16, cy + 16, HOVER_FILL);
            }
            class_1799 icon = cats[i].icon();
            g.method_51427(icon, cx, cy);
        }

        // Slot frames — 5×1 (menu slots) + 9×3 (player inventory) + 9×1 (hotbar).
        for (int i = 0; i < 5; i++) drawSlot(g, x + 78 + i * 18, y + 62);
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                drawSlot(g, x + 8 + col * 18, y + MinerSelectionMenu.PLAYER_INV_Y_TOP() + row * 18);
        for (int col = 0; col < 9; col++)
            drawSlot(g, x + 8 + col * 18, y + MinerSelectionMenu.HOTBAR_Y_TOP());

        // Count controls: [−] [display] [+]
        int ccx = x + 8, ccy = y + 62;
        boolean minusHover = isInRect(mouseX, mouseY, ccx,          ccy, 14, 16);
        boolean plusHover  = isInRect(mouseX, mouseY, ccx + 14 + 38, ccy, 14, 16);
        boolean displayHover = isInRect(mouseX, mouseY, ccx + 14, ccy, 38, 16);
        drawCounterButton(g, ccx,          ccy, 14, 16, minusHover);
        drawCounterButton(g, ccx + 14 + 38, ccy, 14, 16, plusHover);
        // Center display box.
        int dx = ccx + 14, dw = 38, dh = 16;
        g.method_25294(dx - 1, ccy - 1, dx + dw + 1, ccy + dh + 1, SLOT_HL);
        g.method_25294(dx,     ccy,     dx + dw,     ccy + dh,     displayHover ? -14538189 : -15197150);

        // OK button — two visual states based on dirty flag.
        boolean dirty = isDirty();
        // Hover only brightens the button while dirty; the clean state has one fill.
        boolean okHover = isInRect(mouseX, mouseY, x + OK_X, y + OK_Y, OK_W, OK_H);
        int okFill = dirty
                ? (okHover ? OK_FILL_DIRTY_HOVER : OK_FILL_DIRTY)
                : OK_FILL_CLEAN;
        g.method_25294(x + OK_X - 1, y + OK_Y - 1, x + OK_X + OK_W + 1, y + OK_Y + OK_H + 1, OK_BORDER);
        g.method_25294(x + OK_X,     y + OK_Y,     x + OK_X + OK_W,     y + OK_Y + OK_H,     okFill);
        g.method_25294(x + OK_X,     y + OK_Y,     x + OK_X + OK_W,     y + OK_Y + 1,        -8730998);
        g.method_25294(x + OK_X,     y + OK_Y,     x + OK_X + 1,        y + OK_Y + OK_H,     -8730998);
    }

    private static void drawSlot(class_332 g, int sx, int sy) {
        g.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, SLOT_HL);
        g.method_25294(sx,     sy,     sx + 16, sy + 16, SLOT_FILL);
    }

    private static void drawCounterButton(class_332 g, int x, int y, int w, int h, boolean hovered) {
        int fill   = hovered ? -11899264 : -13810092;
        int border = -15063504;
        int hl     = -8738368;
        g.method_25294(x, y, x + w, y + h, fill);
        g.method_25294(x, y, x + w, y + 1, hl);
        g.method_25294(x, y, x + 1, y + h, hl);
        g.method_25294(x,         y + h - 1, x + w,     y + h,     border);
        g.method_25294(x + w - 1, y,         x + w,     y + h,     border);
    }

    private static void drawBorder(class_332 g, int x, int y, int w, int h, int color) {
        g.method_25294(x, y, x + w, y + 1, color);
        g.method_25294(x, y + h - 1, x + w, y + h, color);
        g.method_25294(x, y, x + 1, y + h, color);
        g.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    // -------------------------------------------------------------
    // Foreground labels
    // -------------------------------------------------------------

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        // The labels are drawn here instead of calling super, so they use LABEL_COLOR at the
        // positions set in the constructor.
        g.method_51439(this.field_22793, this.field_22785,
                this.field_25267, this.field_25268, LABEL_COLOR, false);
        g.method_51439(this.field_22793, this.field_29347,
                this.field_25269,
                this.field_25270, LABEL_COLOR, false);
        g.method_51439(this.field_22793,
                class_2561.method_43471("container.robot_legion.miner_selection.harvest"),
                78, 52, LABEL_DIM, false);

        // Count controls labels
        int cxLocal = 8, cyLocal = 62;
        int btnW = 14, dw = 38, h = 16;
        // Panel-local coordinates; they match the x + 8, y + 62 screen positions in the
        // background.
        drawCenteredAt(g, class_2561.method_43470("−"), cxLocal, cyLocal, btnW, h, 0xFF_FFFFFF);
        drawCenteredAt(g, class_2561.method_43470("+"), cxLocal + btnW + dw, cyLocal, btnW, h, 0xFF_FFFFFF);
        int count = pendingCount;
        // A count of 0 shows the "count_off" text instead of the digit.
        class_2561 countText = count > 0
                ? class_2561.method_43470(Integer.toString(count))
                : class_2561.method_43471("screen.robot_legion.miner_selection.count_off");
        drawCenteredAt(g, countText, cxLocal + btnW, cyLocal, dw, h,
                count > 0 ? LABEL_COLOR : LABEL_DIM);

        // OK button label — adds a "•" prefix while dirty.
        boolean dirty = isDirty();
        class_2561 okText = dirty
                ? class_2561.method_43470("• ").method_10852(class_2561.method_43471("screen.robot_legion.miner_selection.ok"))
                : class_2561.method_43471("screen.robot_legion.miner_selection.ok");
        drawCenteredAt(g, okText, OK_X, OK_Y, OK_W, OK_H, dirty ? 0xFF_FFFFFF : LABEL_DIM);
    }

    private void drawCenteredAt(class_332 g, class_2561 text, int x, int y, int w, int h, int color) {
        int tw = this.field_22793.method_27525(text);
        // Integer halving puts an odd leftover pixel on the right. Text wider than w starts left
        // of x and spills over both sides.
        int tx = x + (w - tw) / 2;
        // Example: h 16 and a font height of 9 give (16 - 9) / 2 + 1 = 4 px down.
        int ty = y + (h - this.field_22793.field_2000) / 2 + 1;
        g.method_51439(this.field_22793, text, tx, ty, color, false);
    }

    // -------------------------------------------------------------
    // Tooltips & input
    // -------------------------------------------------------------

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(g, mouseX, mouseY, partialTicks);
        this.method_2380(g, mouseX, mouseY);

        // A cell tooltip returns early, so the count and OK tooltips never appear at the same time
        // as it.
        int hover = catalogIndexAt(mouseX, mouseY);
        MinerOreCategory[] cats = MinerOreCategory.values();
        if (hover >= 0 && hover < cats.length) {
            class_1799 icon = cats[hover].icon();
            g.method_51446(this.field_22793, icon, mouseX, mouseY);
            return;
        }

        // Count controls + OK button tooltips
        int cx = this.field_2776 + 8, cy = this.field_2800 + 62;
        int btnW = 14, dw = 38, h = 16;
        List<class_2561> tip = null;
        if (isInRect(mouseX, mouseY, cx, cy, btnW, h)) {
            tip = new ArrayList<>();
            tip.add(class_2561.method_43471("screen.robot_legion.miner_selection.count_minus_tip"));
            tip.add(class_2561.method_43471("screen.robot_legion.miner_selection.count_modifier_tip")
                    .method_27661().method_27692(class_124.field_1080));
        } else if (isInRect(mouseX, mouseY, cx + btnW + dw, cy, btnW, h)) {
            tip = new ArrayList<>();
            tip.add(class_2561.method_43471("screen.robot_legion.miner_selection.count_plus_tip"));
            tip.add(class_2561.method_43471("screen.robot_legion.miner_selection.count_modifier_tip")
                    .method_27661().method_27692(class_124.field_1080));
        } else if (isInRect(mouseX, mouseY, cx + btnW, cy, dw, h)) {
            tip = new ArrayList<>();
            tip.add(class_2561.method_43471("screen.robot_legion.miner_selection.count_display_tip"));
            tip.add(class_2561.method_43471("screen.robot_legion.miner_selection.count_scroll_tip")
                    .method_27661().method_27692(class_124.field_1080));
        } else if (isInRect(mouseX, mouseY, this.field_2776 + OK_X, this.field_2800 + OK_Y, OK_W, OK_H)) {
            tip = new ArrayList<>();
            tip.add(class_2561.method_43471(isDirty()
                    ? "screen.robot_legion.miner_selection.ok_tip"
                    : "screen.robot_legion.miner_selection.ok_tip_unchanged"));
        }
        if (tip != null) g.method_51434(this.field_22793, tip, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Right-click behaves exactly like left-click on the cells, the count buttons and OK.
        if (button == 0 || button == 1) {
            // Ore cell — toggle pending mask
            int idx = catalogIndexAt((int) mouseX, (int) mouseY);
            if (idx >= 0 && idx < MinerOreCategory.values().length) {
                togglePendingBit(idx);
                playClickSound();
                return true;
            }
            // Count minus/+ — adjust pending count
            int cx = this.field_2776 + 8, cy = this.field_2800 + 62;
            int btnW = 14, dw = 38, h = 16;
            boolean shift = method_25442();
            if (isInRect((int) mouseX, (int) mouseY, cx, cy, btnW, h)) {
                adjustPendingCount(shift ? -16 : -1);
                playClickSound();
                return true;
            }
            if (isInRect((int) mouseX, (int) mouseY, cx + btnW + dw, cy, btnW, h)) {
                adjustPendingCount(shift ? +16 : +1);
                playClickSound();
                return true;
            }
            // OK button — commit pending to server
            if (isInRect((int) mouseX, (int) mouseY, this.field_2776 + OK_X, this.field_2800 + OK_Y, OK_W, OK_H)) {
                // Only a dirty click sends anything, so a clean OK sends no clicks to the server.
                if (isDirty()) {
                    commitPending();
                    playClickSound();
                }
                // Clicking OK with no changes is a silent no-op (no sound either).
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scroll wheel over the count controls — adjust pending count
        int cx = this.field_2776 + 8, cy = this.field_2800 + 62;
        int btnW = 14, dw = 38, h = 16;
        // The scroll region covers all 66 px, including the display box, which has no click
        // action.
        if (scrollY != 0 && isInRect((int) mouseX, (int) mouseY, cx, cy, btnW * 2 + dw, h)) {
            boolean shift = method_25442();
            int step  = scrollY > 0 ? (shift ? 16 : 1) : (shift ? -16 : -1);
            adjustPendingCount(step);
            playClickSound();
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    /** Toggle a single ore category bit in the pending mask. */
    private void togglePendingBit(int catIndex) {
        MinerOreCategory[] cats = MinerOreCategory.values();
        // XOR flips only this category's bit, so toggling twice restores the mask.
        pendingMask ^= cats[catIndex].bit();
        userTouchedPending = true;
    }

    /** Adjust pending count by delta, clamped to [0, 64]. */
    private void adjustPendingCount(int delta) {
        // Example: 60 + 16 = 76 is clamped to 64, and 5 - 16 = -11 is clamped to 0.
        int next = pendingCount + delta;
        if (next < 0) next = 0;
        if (next > 64) next = 64;
        this.pendingCount = next;
        userTouchedPending = true;
    }

    /**
     * Apply pending state to the server in one batch:
     * <ul>
     *   <li>For each ore bit that differs → 1 button click (toggle).</li>
     *   <li>For the count delta → multi-step button clicks.</li>
     * </ul>
     */
    private void commitPending() {
        class_310 mc = class_310.method_1551();
        // An early return leaves userTouchedPending set, so the edits stay pending and dirty.
        if (mc.field_1761 == null || mc.field_1724 == null) return;

        int currentMask = field_2797.getSelectedMask();
        // The XOR keeps only the bits that differ, and each one becomes a single toggle click with
        // the category index as its id. Category indices must stay below 100 so they never collide
        // with the count ids.
        int diffMask = pendingMask ^ currentMask;
        MinerOreCategory[] cats = MinerOreCategory.values();
        for (int i = 0; i < cats.length; i++) {
            if ((diffMask & cats[i].bit()) != 0) {
                mc.field_1761.method_2900(field_2797.field_7763, i);
            }
        }

        // Example: pending 37 against menu 2 gives a diff of 35, sent as 103 twice (32) and then
        // 101 three times. Pending 0 against 64 sends 102 four times. The sign is fixed, so at
        // most one coarse loop and one fine loop run.
        int countDiff = pendingCount - field_2797.getCount();
        // Coarse ±16 steps first, then single steps.
        while (countDiff >= 16)  { mc.field_1761.method_2900(field_2797.field_7763, MinerSelectionMenu.BUTTON_COUNT_INC_BIG); countDiff -= 16; }
        while (countDiff <= -16) { mc.field_1761.method_2900(field_2797.field_7763, MinerSelectionMenu.BUTTON_COUNT_DEC_BIG); countDiff += 16; }
        while (countDiff > 0)    { mc.field_1761.method_2900(field_2797.field_7763, MinerSelectionMenu.BUTTON_COUNT_INC); countDiff--; }
        while (countDiff < 0)    { mc.field_1761.method_2900(field_2797.field_7763, MinerSelectionMenu.BUTTON_COUNT_DEC); countDiff++; }

        // Pending edits are committed; let the tick refresh follow the menu again.
        userTouchedPending = false;
    }

    private void playClickSound() {
        class_310.method_1551().method_1483().method_4873(
                class_1109
                        .method_4758(class_3417.field_15015.comp_349(), 1.0f));
    }

    // -------------------------------------------------------------
    // Geometry helpers
    // -------------------------------------------------------------

    private int catalogIndexAt(int mouseX, int mouseY) {
        int relX = mouseX - this.field_2776 - 8;
        // This grid starts 22 px down and has 2 rows; cellY uses the same 22 offset.
        int relY = mouseY - this.field_2800 - 22;
        if (relX < 0 || relY < 0) return -1;
        int col = relX / 18;
        int row = relY / 18;
        if (col >= 9 || row >= 2) return -1;
        if (relX % 18 >= 16 || relY % 18 >= 16) return -1;
        return row * 9 + col;
    }

    private int cellX(int index) { int col = index % 9; return this.field_2776 + 8 + col * 18; }
    private int cellY(int index) { int row = index / 9; return this.field_2800 + 22 + row * 18; }

    private static boolean isInRect(int mx, int my, int x, int y, int w, int h) {
        // The range is half-open, so controls that share an edge, like minus ending at 14 and the
        // display starting at 14, never both match.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }
}
