package com.obnorel.client.hud;

import com.obnorel.client.input.RobotPilotKeys;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;

import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Screen-space HUD for the Robot Remote item.
 *
 * <p>Visible only when the local player holds a Remote in either hand. Shows:
 *
 * <ul>
 *   <li>Antenna signal bar — animated while the link is healthy.</li>
 *   <li>Target info: "tgt: kind @ block-pos" or "tgt: none".</li>
 *   <li>Bound robot position and facing.</li>
 *   <li>Distance to the bound robot against the 128-block range.</li>
 *   <li>A 12-segment HP bar (green / yellow / red per fraction).</li>
 *   <li>"Signal lost" / "robot down" warning (red flashing frame) when the bound robot
 *       is missing, dead, or out of range.</li>
 * </ul>
 *
 * <p>Rendering happens in the bottom-right corner.
 */
public final class RobotRemoteHud {

    /**
     * The panel hugs the bottom-right corner. On a 480x270 screen, x0 = 480 - 6 - 156 = 318 and y0
     * = 270 - 48 - 64 = 158.
     */
    private static final int PANEL_W = 156;
    private static final int PANEL_H = 64;
    private static final int RIGHT_MARGIN = 6;
    private static final int BOTTOM_MARGIN = 48;

    private static final int COLOR_FRAME            = 0xFF1A2230;
    private static final int COLOR_FRAME_EDGE       = 0xFF55C6FF;
    private static final int COLOR_TEXT             = 0xFFE0F4FF;
    private static final int COLOR_TEXT_DIM         = 0xFF7AA0BA;
    private static final int COLOR_HP_OK            = 0xFF55E07A;
    private static final int COLOR_HP_MID           = 0xFFE6C84A;
    private static final int COLOR_HP_LOW           = 0xFFE05555;
    private static final int COLOR_HP_BG            = 0xFF202B36;
    private static final int COLOR_WARN_EDGE        = 0xFFFF3535;
    private static final int COLOR_WARN_TINT        = 0x40FF1010;

    private static final int HP_SEGMENTS     = 12;

    private RobotRemoteHud() {}

    public static void register() {
        HudRenderCallback.EVENT.register(RobotRemoteHud::render);
    }

    private static void render(class_332 gui, class_9779 tickDelta) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        class_638 level = mc.field_1687;
        if (player == null || level == null) return;
        if (mc.field_1690.field_1842) return;

        class_1799 remote = findRemote(player);
        if (remote == null) return;

        int screenW = gui.method_51421();
        int screenH = gui.method_51443();
        int x0 = screenW - RIGHT_MARGIN - PANEL_W;
        int y0 = screenH - BOTTOM_MARGIN - PANEL_H;

        UUID boundId = remote.method_57824(ModDataComponents.BOUND_ROBOT);
        // A remote with no bound robot draws nothing, not even the frame.
        if (boundId == null) return;

        class_1297 entity = findEntityByUuid(level, boundId);
        // Unreachable excludes the other two states. Dead and out of range can both be true.
        boolean dead = entity != null && !entity.method_5805();
        // Range is tested on squared distance, which avoids a square root. The range text below
        // repeats 128, so keep both in step.
        boolean outOfRange = entity != null && player.method_5858(entity) > 16384.0; // 128^2
        boolean unreachable = entity == null;
        // Toggles every 4 ticks: values 0-3 are tinted and 4-7 are not, an 8-tick cycle.
        boolean flash = ((dead || outOfRange || unreachable) && (level.method_8510() / 4L) % 2L == 0L);

        int edge = dead || outOfRange || unreachable ? COLOR_WARN_EDGE : COLOR_FRAME_EDGE;
        drawFrame(gui, x0, y0, edge);
        if (flash) {
            gui.method_25294(x0 + 1, y0 + 1, x0 + PANEL_W - 1, y0 + PANEL_H - 1, COLOR_WARN_TINT);
        }

        // Antenna signal bar on top of the panel
        drawAntenna(gui, mc, level, x0, y0, !dead && !outOfRange && !unreachable);

        // Pilot banner anchored above the top-left of the main panel.
        if (RobotPilotKeys.isPilotActive()) {
            class_2561 pilotTag = class_2561.method_43471("hud.robot_legion.remote.pilot_on_banner");
            int tagX = x0 + 4;
            int tagY = y0 - mc.field_1772.field_2000 - 1;
            gui.method_51439(mc.field_1772, pilotTag, tagX, tagY, 0xFFFFCC55, false);
        }

        int lineY = y0 + 6;
        int line = 0;
        String boundName = remote.method_57825(
                ModDataComponents.BOUND_ROBOT_NAME, "—");
        // Unreachable is checked before dead. Both return early, so neither state shows the
        // target, position or HP lines.
        if (unreachable) {
            gui.method_51439(mc.field_1772, class_2561.method_43471("hud.robot_legion.remote.signal_lost"),
                    x0 + 6, y0 + 6, COLOR_WARN_EDGE, false);
            // Subtitle: show which robot was last bound
            gui.method_51439(mc.field_1772, class_2561.method_43470(boundName),
                    x0 + 6, y0 + 6 + mc.field_1772.field_2000 + 4, COLOR_TEXT_DIM, false);
            return;
        }
        if (dead) {
            gui.method_51439(mc.field_1772, class_2561.method_43471("hud.robot_legion.remote.robot_down"),
                    x0 + 6, y0 + 6, COLOR_WARN_EDGE, false);
            gui.method_51439(mc.field_1772, class_2561.method_43470(boundName),
                    x0 + 6, y0 + 6 + mc.field_1772.field_2000 + 4, COLOR_TEXT_DIM, false);
            return;
        }

        // entity is non-null and alive here (unreachable/dead already returned above)
        if (!(entity instanceof AbstractAllyRobotEntity robot)) return;

        // ── Line 1: target ────────────────────────────────────────────────────
        String tgtInfo = robot.getSyncedTargetInfo();
        // An empty descriptor means no target.
        class_2561 tgt = tgtInfo.isEmpty()
                ? class_2561.method_43471("hud.robot_legion.remote.tgt_none")
                        .method_27694(style -> style.method_36139(COLOR_TEXT_DIM))
                : class_2561.method_43469("hud.robot_legion.remote.tgt", formatTargetInfo(tgtInfo));
        gui.method_51439(mc.field_1772, tgt, x0 + 6, lineY + line * (mc.field_1772.field_2000 + 2), COLOR_TEXT, false);
        line++;

        // ── Line 2: robot pos + facing ───────────────────────────────────────
        String facing = facingLetter(robot.method_36454());
        class_2561 robo = class_2561.method_43469("hud.robot_legion.remote.robo",
                (int) robot.method_23317(), (int) robot.method_23318(), (int) robot.method_23321(), facing);
        gui.method_51439(mc.field_1772, robo, x0 + 6, lineY + line * (mc.field_1772.field_2000 + 2), COLOR_TEXT, false);
        line++;

        // ── Line 3: distance ────────────────────────────────────────────────
        double dist = Math.sqrt(player.method_5858(robot));
        // An out-of-range robot still gets every line; only the distance turns red.
        int distColor = outOfRange ? COLOR_WARN_EDGE : COLOR_TEXT_DIM;
        // Truncation means 128.5 blocks shows as 128, in red.
        class_2561 range = class_2561.method_43469("hud.robot_legion.remote.range", (int) dist, 128);
        gui.method_51439(mc.field_1772, range, x0 + 6, lineY + line * (mc.field_1772.field_2000 + 2), distColor, false);
        line++;

        // ── Line 4: HP bar ──────────────────────────────────────────────────
        drawHpBar(gui, robot, x0 + 6, y0 + PANEL_H - 16, PANEL_W - 12);
    }

    private static void drawAntenna(class_332 gui, class_310 mc, class_638 level,
                                     int x, int y, boolean healthy) {
        // When the link is not healthy, the antenna label is hidden entirely.
        if (!healthy) return;
        // Phase cycles 0 to 3, one step per 4 ticks. Phase 0 draws "...", and phase 3 draws "|||".
        int phase = (int) ((level.method_8510() / 4L) % 4L);
        StringBuilder bars = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            bars.append(i < phase ? '|' : '.');
        }
        class_2561 label = class_2561.method_43469("hud.robot_legion.remote.antenna", bars.toString());
        int w = mc.field_1772.method_27525(label);
        // Right-aligned on the panel's top edge
        gui.method_51439(mc.field_1772, label, x + PANEL_W - w - 4, y - mc.field_1772.field_2000 - 1, COLOR_FRAME_EDGE, false);
    }

    private static void drawFrame(class_332 gui, int x, int y, int edge) {
        // The panel is filled first, then four 1-px edges are drawn over its border.
        gui.method_25294(x, y, x + PANEL_W, y + PANEL_H, COLOR_FRAME);
        gui.method_25294(x, y, x + PANEL_W, y + 1, edge);
        gui.method_25294(x, y + PANEL_H - 1, x + PANEL_W, y + PANEL_H, edge);
        gui.method_25294(x, y, x + 1, y + PANEL_H, edge);
        gui.method_25294(x + PANEL_W - 1, y, x + PANEL_W, y + PANEL_H, edge);
    }

    private static void drawHpBar(class_332 gui, AbstractAllyRobotEntity robot, int x, int y, int width) {
        float hp = robot.method_6032();
        float maxHp = Math.max(1f, robot.method_6063());
        float frac = Math.max(0f, Math.min(1f, hp / maxHp));
        // Bounds are strict: frac 0.5 is yellow and 0.25 is red.
        int color = frac > 0.5f ? COLOR_HP_OK : frac > 0.25f ? COLOR_HP_MID : COLOR_HP_LOW;
        // Rounding hides the last sliver: frac 0.04 gives round(0.48) = 0 segments.
        int filledSegments = Math.round(HP_SEGMENTS * frac);
        // From the render call, the width is 144, so segW = 140 / 12 = 11. The 12 segments span
        // 132 px, each filled 10 px wide with a 1-px gap.
        int segW = (width - 4) / HP_SEGMENTS;
        gui.method_25294(x, y, x + width, y + 8, COLOR_HP_BG);
        for (int i = 0; i < HP_SEGMENTS; i++) {
            int sx = x + 2 + i * segW;
            if (i < filledSegments) {
                gui.method_25294(sx, y + 2, sx + segW - 1, y + 7, color);
            }
        }
        String hpText = (int) hp + "/" + (int) maxHp;
        class_310 mc = class_310.method_1551();
        // The number is right-aligned to the bar and sits one font line above it.
        gui.method_51433(mc.field_1772, hpText, x + width - mc.field_1772.method_1727(hpText), y - mc.field_1772.field_2000, COLOR_TEXT, false);
    }

    /**
     * Convert a synced target descriptor of the form {@code key@coords} into a Component.
     * Splits on the last {@code @} so the kind segment can be a translation key cleanly.
     */
    private static class_2561 formatTargetInfo(String info) {
        int at = info.lastIndexOf('@');
        // Without an '@', the whole string is shown literally rather than translated.
        if (at < 0) return class_2561.method_43470(info);
        String key = info.substring(0, at);
        String coords = info.substring(at + 1);
        return class_2561.method_43471(key).method_27661().method_27693(" @ ").method_27693(coords);
    }

    /** Map yaw (degrees) to a cardinal letter. 0=S, 90=W, 180=N, 270=E in MC. */
    private static String facingLetter(float yawDeg) {
        // Wraps negative yaw: -90 becomes 270, which maps to E.
        float yaw = ((yawDeg % 360) + 360) % 360;
        if (yaw >= 315 || yaw < 45) return "S";
        if (yaw < 135) return "W";
        if (yaw < 225) return "N";
        return "E";
    }

    /** Linear scan of client-loaded entities. */
    private static class_1297 findEntityByUuid(class_638 level, UUID id) {
        // Returns the first match. It returns null when the entity is not loaded on this client,
        // which the caller shows as signal lost.
        for (class_1297 e : level.method_18112()) {
            if (id.equals(e.method_5667())) return e;
        }
        return null;
    }

    private static class_1799 findRemote(class_746 player) {
        // The main hand is checked first, so when both hands hold remotes, the main-hand binding
        // is shown.
        class_1799 main = player.method_5998(class_1268.field_5808);
        if (main.method_31574(ModItems.ROBOT_REMOTE)) return main;
        class_1799 off = player.method_5998(class_1268.field_5810);
        if (off.method_31574(ModItems.ROBOT_REMOTE)) return off;
        return null;
    }
}
