/*
 * Draws a floating HP readout over each living AbstractRobotBossEntity near the local player once
 * entities have rendered. register hooks render into WorldRenderEvents.AFTER_ENTITIES. render
 * bails out with no player or level, or when the options' field_1842 is set. It then gathers
 * bosses in a box around the player and hands each one to renderBarFor, sharing one pose stack,
 * camera and buffer source. renderBarFor pushes the pose, moves it above the entity, applies the
 * camera's rotation, draws a number line and a segment line, then pops.
 */
package com.obnorel.client.hud;

import com.obnorel.ObnoRel;
import com.obnorel.entity.boss.AbstractRobotBossEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;

/**
 * Floating HP bar above nearby boss-tier robots in the world.
 *
 * <p>Renders for living {@link AbstractRobotBossEntity} instances within three times
 * {@value #SCAN_RADIUS} blocks horizontally and 64 blocks vertically of the local player.
 */
public final class RobotHpWorldOverlay {

    private static final double SCAN_RADIUS = 32.0;
    private static final float SCALE = 0.025F;
    private static final int BAR_SEGMENTS = 12;
    private static final float NAMEPLATE_CLEARANCE = 0.55F;

    private RobotHpWorldOverlay() {}

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(RobotHpWorldOverlay::render);
    }

    private static void render(WorldRenderContext ctx) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (mc.field_1690.field_1842) return;

        class_746 player = mc.field_1724;
        // Scan for living boss robots around the player.
        List<class_1309> targets = new ArrayList<>();
        class_243 ppos = player.method_19538();
        class_238 bossArea = new class_238(
                ppos.field_1352 - SCAN_RADIUS * 3, ppos.field_1351 - 64, ppos.field_1350 - SCAN_RADIUS * 3,
                ppos.field_1352 + SCAN_RADIUS * 3, ppos.field_1351 + 64, ppos.field_1350 + SCAN_RADIUS * 3);
        List<AbstractRobotBossEntity> bosses =
                mc.field_1687.method_8390(AbstractRobotBossEntity.class,
                        bossArea, b -> b.method_5805());
        targets.addAll(bosses);
        // Returning here also skips the call to method_22993 on the buffers when no boss is found.
        if (targets.isEmpty()) return;

        class_4587 pose = ctx.matrixStack();
        class_4184 camera = ctx.camera();
        class_243 cam = camera.method_19326();
        class_4597.class_4598 buffers = mc.method_22940().method_23000();
        class_327 font = mc.field_1772;

        for (class_1309 e : targets) {
            // Each entity is wrapped on its own, so one failing bar is logged and the remaining
            // bosses are still drawn.
            try {
                renderBarFor(e, pose, cam, camera, buffers, font);
            } catch (Throwable t) {
                ObnoRel.LOGGER.error("HP overlay render failed for entity {}", e, t);
            }
        }
        // Called once, after every entity's text has been given to the same buffer source.
        buffers.method_22993();
    }

    private static void renderBarFor(class_1309 e, class_4587 pose, class_243 cam, class_4184 camera,
                                      class_4597 buffers, class_327 font) {
        float hp = e.method_6032();
        // Max is floored at 1 so the division cannot be by zero. frac is clamped to 0..1, so hp
        // 150 of max 100 gives 1.
        float max = Math.max(1f, e.method_6063());
        float frac = Math.max(0f, Math.min(1f, hp / max));

        double x = e.method_23317() - cam.field_1352;
        // Offsets are relative to the camera position. y adds the entity's method_17682 value plus
        // NAMEPLATE_CLEARANCE 0.55.
        double y = e.method_23318() - cam.field_1351 + e.method_17682() + NAMEPLATE_CLEARANCE;
        double z = e.method_23321() - cam.field_1350;

        pose.method_22903();
        pose.method_22904(x, y, z);
        pose.method_22907(camera.method_23767());
        // With -SCALE on y, the text offsets below flip sign in world units: -14 becomes +0.35 and
        // -3 becomes +0.075, so the number line sits above the segment line.
        pose.method_22905(-SCALE, -SCALE, SCALE);

        // The casts truncate, so 12.7 of 40.0 shows as "12 / 40".
        String hpText = (int) hp + " / " + (int) max;
        class_2561 hpComp = class_2561.method_43470(hpText).method_27696(class_2583.field_24360.method_36139(colorForHp(frac)));
        int hpW = font.method_1727(hpText);
        // Subtracting half the measured width centres the line on the entity.
        font.method_30882(hpComp, -hpW / 2f, -14, 0xFFFFFFFF, true,
                pose.method_23760().method_23761(),
                buffers, class_327.class_6415.field_33994, 0x60000000, 0xF000F0);

        // ceil makes any nonzero fraction fill at least one segment. frac 0.05 gives ceil(0.6) = 1
        // of 12.
        int filled = (int) Math.ceil(BAR_SEGMENTS * frac);
        StringBuilder sb = new StringBuilder("❤ ");
        for (int i = 0; i < BAR_SEGMENTS; i++) sb.append(i < filled ? '█' : '░');
        String barText = sb.toString();
        class_2561 barComp = class_2561.method_43470(barText).method_27696(class_2583.field_24360.method_36139(colorForHp(frac)));
        int barW = font.method_1727(barText);
        font.method_30882(barComp, -barW / 2f, -3, 0xFFFFFFFF, true,
                pose.method_23760().method_23761(),
                buffers, class_327.class_6415.field_33994, 0x60000000, 0xF000F0);

        // Pops the push made at the start of this method, so the next entity starts from the same
        // pose.
        pose.method_22909();
    }

    /**
     * Three bands: frac >= 0.6, >= 0.3, and below. A boundary value such as exactly 0.3 takes the
     * higher band. Both lines of a bar use this one colour.
     */
    private static int colorForHp(float frac) {
        if (frac >= 0.6f) return 0x44CC44;
        if (frac >= 0.3f) return 0xCCAA22;
        return 0xCC4444;
    }
}
