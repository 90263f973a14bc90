/*
 * Draws a remote-control panel entirely from filled rectangles and text, and turns its buttons
 * into network messages. The four mode buttons call send, which transmits a RobotRemotePayload
 * carrying the action and the current filterMask. The six toggles only flip bits in that mask,
 * which they also read back to show their state. send also stamps lastTransmitMs, which the render
 * pass reads to light the TX LED. The render pass draws the background, antenna, tray, chassis,
 * LED, grille and labels, and then lets the superclass draw the widgets on top.
 */
package com.obnorel.client.gui;

import com.obnorel.network.RobotRemotePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Client-side screen for the Robot Remote — front-panel hardware interface.
 *
 * Layout (antenna above the panel, metal tray behind it):
 *
 *     +-----------------------------+
 *     | title                TX (LED)|
 *     | MNT-RX1                     |
 *     | [ GATHER ] [ WORK ]         |
 *     | [ FOLLOW ] [ STAY ]         |
 *     | filter caption              |
 *     | six robot-type toggles      |
 *     | [SUMMON]             [DONE] |
 *     +-----------------------------+
 *
 * Each mode button sends a RobotRemotePayload with the action and the
 * current robot-type filter mask; the toggles only change the mask.
 *
 * All styling is in-code via fill() / drawString().
 */
public class RobotRemoteScreen extends class_437 {

    /**
     * Panel size in GUI pixels; both method_25426 and method_25394 centre the panel from these
     * values.
     */
    private static final int PANEL_W = 248;
    private static final int PANEL_H = 188;

    private static final int CHASSIS_BG     = -15064791;
    private static final int CHASSIS_BORDER = -16250096;
    private static final int TRAY_BG        = -11640203;
    private static final int TRAY_HIGHLIGHT = -8678746;
    private static final int TRAY_SHADOW    = -14339263;
    private static final int TRAY_BORDER    = -16447472;
    /**
     * The tray reaches this many pixels past the panel on every side, giving a 280 by 220 tray.
     */
    private static final int TRAY_INSET     = 16;
    private static final int LABEL_COLOR    = -2035464;
    private static final int LABEL_DIM      = -7362116;
    private static final int LED_TX_OFF     = -12640481;
    private static final int LED_TX_ON      = -37266;

    private static final int COLOR_GATHER   = -10035984;
    private static final int COLOR_WORK     = -9511803;
    private static final int COLOR_FOLLOW   = -9527844;
    private static final int COLOR_STAY     = -1130149;

    /**
     * FILTER_KEYS and FILTER_BITS are parallel by index, so toggle i owns bit FILTER_BITS[i]; keep
     * the two arrays the same length.
     */
    private static final String[] FILTER_KEYS = {
            "lumberjack", "farmer", "miner", "porter", "crafter", "swordsman"
    };
    private static final int[] FILTER_BITS = {
            1, 2, 4, 8, 16, 32
    };

    /**
     * Starts at 0, so no robot type is selected when the screen opens; the mask lives only in this
     * screen instance.
     */
    private int filterMask = 0;
    /**
     * Starts at 0, so the elapsed time is huge on the first frame and the LED starts dark.
     */
    private long lastTransmitMs = 0;

    public RobotRemoteScreen() {
        super(class_2561.method_43471("screen.robot_legion.robot_remote"));
    }

    @Override public boolean method_25421() { return false; }

    @Override protected void method_57734(float partialTick) { }

    /**
     * The background is drawn once at the start of method_25394; the base render must not draw it
     * again over the panel.
     */
    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) { }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the panel; on a 480-wide screen x = (480 - 248) / 2 = 116.
        int x = (this.field_22789 - PANEL_W) / 2;
        int y = (this.field_22790 - PANEL_H) / 2;

        int innerX = x + 14;
        // Leaves a 14-pixel margin on each side, so innerW = 220.
        int innerW = PANEL_W - 28;

        int titleAreaH = 28;     // title + model label
        int gridY = y + titleAreaH + 6;
        int btnGap = 6;
        // Two columns split the inner width around one gap: (220 - 6) / 2 = 107 pixels each.
        int btnW = (innerW - btnGap) / 2;
        int btnH = 24;

        int row1Y = gridY;
        int row2Y = gridY + btnH + btnGap;

        // Action ids: 0 = gather, 1 = work, 2 = stay, 3 = follow.
        this.method_37063(new RemoteButton(innerX, row1Y, btnW, btnH,
                class_2561.method_43471("screen.robot_legion.robot_remote.gather"),
                COLOR_GATHER, b -> send(RobotRemotePayload.ACTION_GATHER)));
        this.method_37063(new RemoteButton(innerX + btnW + btnGap, row1Y, btnW, btnH,
                class_2561.method_43471("screen.robot_legion.robot_remote.work"),
                COLOR_WORK, b -> send(RobotRemotePayload.ACTION_WORK)));
        this.method_37063(new RemoteButton(innerX, row2Y, btnW, btnH,
                class_2561.method_43471("screen.robot_legion.robot_remote.follow"),
                COLOR_FOLLOW, b -> send(RobotRemotePayload.ACTION_FOLLOW)));
        this.method_37063(new RemoteButton(innerX + btnW + btnGap, row2Y, btnW, btnH,
                class_2561.method_43471("screen.robot_legion.robot_remote.stay"),
                COLOR_STAY, b -> send(RobotRemotePayload.ACTION_STAY)));

        // Leaves a 22-pixel gap below the second row, where method_25394 draws the filter caption
        // at row2Y + btnH + 8.
        int filterRowY = row2Y + btnH + 22;
        int slotGap = 4;
        // Six toggles with five 4-pixel gaps: (220 - 20) / 6 = 33 by integer division, which
        // leaves 2 spare pixels on the right.
        int slotW = (innerW - slotGap * (FILTER_KEYS.length - 1)) / FILTER_KEYS.length;
        int slotH = 30;
        for (int i = 0; i < FILTER_KEYS.length; i++) {
            // The loop counter changes on each pass, so the lambdas capture this per-iteration
            // copy instead.
            final int idx = i;
            int sx = innerX + i * (slotW + slotGap);
            class_2960 icon = class_2960.method_60655(
                    "robot_legion", "textures/gui/robot_face/" + FILTER_KEYS[i] + ".png");
            class_2561 label = class_2561.method_43471(
                    "robot_legion.robot_tracker.type." + FILTER_KEYS[i]);
            this.method_37063(new RemoteToggleButton(sx, filterRowY, slotW, slotH,
                    icon, label, () -> (filterMask & FILTER_BITS[idx]) != 0,
                    b -> toggleFilter(idx)));
        }

        int powerW = 44;
        int powerH = 14;
        // Bottom-right corner, 14 pixels in from the right and 8 up from the bottom: x + 190, y +
        // 166.
        int powerX = x + PANEL_W - powerW - 14;
        int powerY = y + PANEL_H - powerH - 8;
        this.method_37063(new RemoteButton(powerX, powerY, powerW, powerH,
                class_2561.method_43471("gui.done"), -11182488,
                b -> this.method_25419()));

        int summonW = 96;
        this.method_37063(new RemoteButton(x + 14, powerY, summonW, powerH,
                class_2561.method_43471("screen.robot_legion.robot_remote.summon"),
                COLOR_GATHER,
                b -> this.field_22787.method_1507(new RobotSummonScreen())));
    }

    private void toggleFilter(int idx) {
        // XOR flips only this type's bit; for example, mask 5 (lumberjack and miner) with idx 0
        // becomes 4.
        filterMask ^= FILTER_BITS[idx];
    }

    private void send(int action) {
        ClientPlayNetworking.send(new RobotRemotePayload(action, filterMask));
        // Stamped after sending so that drawTransmitLed lights the LED for the next 250 ms.
        lastTransmitMs = System.currentTimeMillis();
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Calls the superclass background directly, bypassing the empty override, so the
        // background is drawn exactly once, beneath the panel.
        super.method_25420(g, mouseX, mouseY, partialTick);

        int x = (this.field_22789 - PANEL_W) / 2;
        int y = (this.field_22790 - PANEL_H) / 2;

        // Centres the 4-pixel antenna stem on the panel and places its base bracket at y - 4 to y,
        // resting on the panel's top edge.
        drawAntenna(g, x + PANEL_W / 2 - 2, y - 26);

        // Order matters: each later fill paints over the earlier ones, so the tray must come
        // before the chassis.
        drawTray(g, x, y);

        drawChassis(g, x, y);

        drawTransmitLed(g, x + PANEL_W - 26, y + 8);

        drawSpeakerGrille(g, x + 14, y + PANEL_H - 18, 80, 10);

        g.method_51439(this.field_22793, this.field_22785,
                x + 14, y + 11, LABEL_COLOR, false);
        g.method_51439(this.field_22793, class_2561.method_43470("MNT-RX1").method_27692(class_124.field_1080),
                x + 14, y + 21, LABEL_DIM, false);

        // Repeats the layout arithmetic from method_25426; change both together or the caption
        // will drift away from the toggle row.
        int titleAreaH = 28;
        int gridY = y + titleAreaH + 6;
        int btnH = 24;
        int btnGap = 6;
        int row2Y = gridY + btnH + btnGap;
        // Gives row2Y + 32, which is 14 pixels above the toggles at row2Y + 46.
        int filterCaptionY = row2Y + btnH + 8;
        g.method_51439(this.field_22793, class_2561.method_43471("screen.robot_legion.robot_remote.filter"),
                x + 14, filterCaptionY, LABEL_DIM, false);

        // Runs last so the buttons and toggles are drawn above the panel.
        super.method_25394(g, mouseX, mouseY, partialTick);
    }

    private void drawTray(class_332 g, int x, int y) {
        int tx = x - TRAY_INSET;
        int ty = y - TRAY_INSET;
        int tw = PANEL_W + 2 * TRAY_INSET;
        int th = PANEL_H + 2 * TRAY_INSET;

        // Outer border
        g.method_25294(tx + 1, ty, tx + tw - 1, ty + 1, TRAY_BORDER);
        g.method_25294(tx + 1, ty + th - 1, tx + tw - 1, ty + th, TRAY_BORDER);
        g.method_25294(tx, ty + 1, tx + 1, ty + th - 1, TRAY_BORDER);
        g.method_25294(tx + tw - 1, ty + 1, tx + tw, ty + th - 1, TRAY_BORDER);
        // Tray body
        g.method_25294(tx + 1, ty + 1, tx + tw - 1, ty + th - 1, TRAY_BG);
        // Top highlight (lighter metal catching light)
        g.method_25294(tx + 2, ty + 1, tx + tw - 2, ty + 3, TRAY_HIGHLIGHT);
        // Bottom shadow
        g.method_25294(tx + 2, ty + th - 3, tx + tw - 2, ty + th - 1, TRAY_SHADOW);
        // Left/right edges
        g.method_25294(tx + 1, ty + 1, tx + 2, ty + th - 1, TRAY_HIGHLIGHT);
        g.method_25294(tx + tw - 2, ty + 1, tx + tw - 1, ty + th - 1, TRAY_SHADOW);

        // Each screw is 3 pixels wide, so placing it at tw - 7 leaves the same 4-pixel margin as
        // on the left.
        drawScrew(g, tx + 4, ty + 4);
        drawScrew(g, tx + tw - 7, ty + 4);
        drawScrew(g, tx + 4, ty + th - 7);
        drawScrew(g, tx + tw - 7, ty + th - 7);

        // Chassis border drawn on top of tray.
        int sx = x - 2;
        int sy = y - 2;
        int sw = PANEL_W + 4;
        int sh = PANEL_H + 4;
        g.method_25294(sx, sy, sx + sw, sy + 1, TRAY_BORDER);
        g.method_25294(sx, sy + sh - 1, sx + sw, sy + sh, TRAY_BORDER);
        g.method_25294(sx, sy, sx + 1, sy + sh, TRAY_BORDER);
        g.method_25294(sx + sw - 1, sy, sx + sw, sy + sh, TRAY_BORDER);
    }

    private void drawScrew(class_332 g, int x, int y) {
        g.method_25294(x, y, x + 3, y + 3, -14998224);
        g.method_25294(x + 1, y + 1, x + 2, y + 2, -8747885);
    }

    private void drawChassis(class_332 g, int x, int y) {
        // Same corner-skipping border as the tray; the body fill then covers the interior inside
        // the border.
        g.method_25294(x + 1, y, x + PANEL_W - 1, y + 1, CHASSIS_BORDER);
        g.method_25294(x + 1, y + PANEL_H - 1, x + PANEL_W - 1, y + PANEL_H, CHASSIS_BORDER);
        g.method_25294(x, y + 1, x + 1, y + PANEL_H - 1, CHASSIS_BORDER);
        g.method_25294(x + PANEL_W - 1, y + 1, x + PANEL_W, y + PANEL_H - 1, CHASSIS_BORDER);
        g.method_25294(x + 1, y + 1, x + PANEL_W - 1, y + PANEL_H - 1, CHASSIS_BG);
    }

    private void drawAntenna(class_332 g, int baseX, int baseY) {
        int stemX = baseX;
        g.method_25294(stemX - 2, baseY + 22, stemX + 6, baseY + 26, CHASSIS_BORDER);
        g.method_25294(stemX - 1, baseY + 23, stemX + 5, baseY + 25, CHASSIS_BG);
        // The stem runs from baseY to baseY + 24, overlapping the base bracket, and the cap fills
        // above baseY to close its top.
        g.method_25294(stemX, baseY, stemX + 4, baseY + 24, CHASSIS_BORDER);
        g.method_25294(stemX + 1, baseY + 2, stemX + 3, baseY + 22, -13288638);
        g.method_25294(stemX - 1, baseY - 4, stemX + 5, baseY + 2, CHASSIS_BORDER);
        g.method_25294(stemX, baseY - 3, stemX + 4, baseY + 1, -11182488);
        g.method_25294(stemX + 1, baseY - 2, stemX + 3, baseY, -8747885);
    }

    private void drawTransmitLed(class_332 g, int x, int y) {
        long elapsed = System.currentTimeMillis() - lastTransmitMs;
        // The LED counts as transmitting for 250 ms after the last send; it is re-evaluated on
        // every frame.
        boolean transmitting = elapsed < 250L;
        int colour = transmitting ? LED_TX_ON : LED_TX_OFF;
        g.method_25294(x - 1, y - 1, x + 9, y + 9, CHASSIS_BORDER);
        g.method_25294(x, y, x + 8, y + 8, -15065307);
        g.method_25294(x + 1, y + 1, x + 7, y + 7, colour);
        if (transmitting) {
            int glow = 1627352686;
            // The two glow bars form a cross that extends 2 pixels beyond the LED's frame, drawn
            // only while it is lit.
            g.method_25294(x - 2, y + 3, x + 10, y + 5, glow);
            g.method_25294(x + 3, y - 2, x + 5, y + 10, glow);
        }
        // The TX label sits 16 pixels left of the LED, on the same row.
        g.method_51439(class_310.method_1551().field_1772, class_2561.method_43470("TX"),
                x - 16, y, LABEL_DIM, false);
    }

    private void drawSpeakerGrille(class_332 g, int x, int y, int w, int h) {
        int rows = 3;
        // One dot per 6-pixel pitch; with w = 80 that gives 13 columns of 2-by-2 dots across 3
        // rows spaced 3 pixels apart.
        int cols = w / 6;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int dx = x + col * 6;
                int dy = y + row * 3;
                g.method_25294(dx, dy, dx + 2, dy + 2, TRAY_BORDER);
            }
        }
    }
}
