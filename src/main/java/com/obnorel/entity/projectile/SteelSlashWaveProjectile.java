package com.obnorel.entity.projectile;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.boss.SteelSwordmasterEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Slash wave that flies in a straight line without gravity. It breaks on terrain, hits each
 * living entity at most once and applies Slowness II on hit. It never hits the
 * {@link SteelSwordmasterEntity} boss, its owner, or ally robots sharing the owner.
 */
public class SteelSlashWaveProjectile extends class_1676 {

    /**
     * Base damage per hit; the damage dealt is DAMAGE * damageMultiplier, e.g. 8 * 1.5 = 12.
     */
    private static final float DAMAGE = 8.0F;
    /**
     * The wave is removed on the first tick whose age counter is above 35, so its range is roughly
     * its speed times 36 ticks.
     */
    private static final int MAX_LIFETIME_TICKS = 35;
    /**
     * The hit box is the wave's own box grown by 2.2 blocks on every side, so targets are caught
     * well beyond the wave's hitbox.
     */
    private static final double HIT_RADIUS = 2.2;
    private static final int SLOW_DURATION_TICKS = 30;
    private static final int SLOW_AMPLIFIER = 1; // Slowness II

    /** Entities already hit, so each takes only one hit per wave. */
    private final Set<UUID> hit = new HashSet<>();

    /** Multiplier applied to the base damage. */
    private float damageMultiplier = 1.0F;

    public SteelSlashWaveProjectile(class_1299<? extends SteelSlashWaveProjectile> type, class_1937 level) {
        super(type, level);
        // Without gravity the motion vector stays the same, so each tick covers the same straight
        // step.
        method_5875(true);
    }

    /** Sets the damage multiplier. */
    public void setDamageMultiplier(float damageMultiplier) {
        // The value is not clamped, so a negative multiplier gives negative damage.
        this.damageMultiplier = damageMultiplier;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public boolean method_5640(double distSqr) {
        // The distance is squared, so this is a 64-block render range (4096).
        return distSqr < 64.0 * 64.0;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        class_243 motion = method_18798();
        class_243 from = method_19538();
        // Sweep only the segment this tick covers, so a fast wave cannot pass through a thin wall
        // between two positions.
        class_243 to = from.method_1019(motion);

        // Block collision — wave breaks upon hitting the terrain.
        class_3965 blockHit = method_37908()
                .method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                        class_3959.class_242.field_1348, this));
        if (blockHit.method_17783() != class_239.class_240.field_1333) {
            // Clamp the end point to the impact point so the particles and the final position sit
            // on the surface, not inside or past it.
            to = blockHit.method_17784();
            if (method_37908() instanceof class_3218 serverLevel) {
                serverLevel.method_14199(class_2398.field_11227, to.field_1352, to.field_1351, to.field_1350, 8, 0.5, 0.5, 0.5, 0.0);
                serverLevel.method_14199(class_2398.field_11205, to.field_1352, to.field_1351, to.field_1350, 16, 0.4, 0.4, 0.4, 0.3);
            }
            method_5783(class_3417.field_14706, 0.8F, 1.4F);
            method_5814(to.field_1352, to.field_1351, to.field_1350);
            // The early return means nothing is damaged on the tick the wave breaks, and no trail
            // is drawn.
            method_31472();
            return;
        }

        // Move first, so the hit box below is centred on the new position.
        method_5814(to.field_1352, to.field_1351, to.field_1350);

        // Damage, slowness and the hit set are handled on the server only.
        if (!method_37908().method_8608()) {
            // AOE damage + slow: nearby living entities not yet hit.
            class_238 box = method_5829().method_1014(HIT_RADIUS);
            // With no owner, the owner check never excludes anyone and no ally is treated as
            // sharing an owner.
            class_1297 owner = method_24921();
            List<class_1309> targets = method_37908().method_8390(
                    class_1309.class, box, entity -> entity != owner
                            && !(entity instanceof SteelSwordmasterEntity)
                            && !hit.contains(entity.method_5667())
                            && entity.method_5805()
                            && !sharesOwnerWithWielder(entity, owner));
            for (class_1309 target : targets) {
                // The entity is marked before the damage call, so it stays marked even when the
                // damage does not apply.
                hit.add(target.method_5667());
                class_1309 ownerLE = getOwnerLiving();
                // With a living owner the hit is credited to that owner; otherwise a source with
                // no attacker is used.
                class_1282 source = ownerLE != null
                        ? method_48923().method_48800(this, ownerLE)
                        : method_48923().method_48830();
                target.method_5643(source, DAMAGE * damageMultiplier);
                // Slowness is applied whether or not the damage went through.
                target.method_6092(
                        new class_1293(
                                class_1294.field_5909,
                                SLOW_DURATION_TICKS, SLOW_AMPLIFIER));
                if (this.method_37908() instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11205, target.method_23317(),
                            target.method_23318() + 1.0, target.method_23321(), 14, 0.4, 0.5, 0.4, 0.3);
                    serverLevel.method_14199(class_2398.field_11227, target.method_23317(),
                            target.method_23318() + 1.0, target.method_23321(), 2, 0.3, 0.3, 0.3, 0.0);
                }
            }
        }

        // Trail: a line of particles perpendicular to the direction of travel, plus ambient particles.
        if (method_37908() instanceof class_3218 serverLevel) {
            // Perpendicular vector in the horizontal plane — it spreads to the wave's left/right.
            class_243 perp = Math.abs(motion.field_1352) + Math.abs(motion.field_1350) > 0.001
                    ? new class_243(-motion.field_1350, 0.0, motion.field_1352).method_1029()
                    : new class_243(1.0, 0.0, 0.0);
            // Nine particles at -2.2..+2.2 blocks along the perpendicular, each 0.18 higher than
            // the last, so the line tilts from -0.72 to +0.72 in height.
            for (int i = -4; i <= 4; i++) {
                double offset = i * 0.55;
                serverLevel.method_14199(class_2398.field_11227,
                        method_23317() + perp.field_1352 * offset, method_23318() + i * 0.18, method_23321() + perp.field_1350 * offset,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
            // i = -3, -1, 1, 3 gives offsets of ±0.85 and ±2.55 and heights from -0.4 to 0.8.
            for (int i = -3; i <= 3; i += 2) {
                double offset = i * 0.85;
                serverLevel.method_14199(class_2398.field_11205,
                        method_23317() + perp.field_1352 * offset, method_23318() + i * 0.2 + 0.2, method_23321() + perp.field_1350 * offset,
                        2, 0.05, 0.1, 0.05, 0.05);
            }
            serverLevel.method_14199(class_2398.field_29644, method_23317(), method_23318(), method_23321(), 12, 0.9, 0.6, 0.9, 0.05);
            serverLevel.method_14199(class_2398.field_23956, method_23317(), method_23318(), method_23321(), 14, 0.7, 0.5, 0.7, 0.02);
            serverLevel.method_14199(class_2398.field_11208, method_23317(), method_23318(), method_23321(), 6, 0.6, 0.5, 0.6, 0.1);
        }

        // Checked after the trail, so the last tick still draws it.
        if (field_6012 > MAX_LIFETIME_TICKS) {
            method_31472();
        }
    }

    /**
     * Whether {@code candidate} is an ally robot whose owner UUID matches the wielder's owner,
     * or the wielder itself when the wielder has no owner.
     */
    private static boolean sharesOwnerWithWielder(class_1297 candidate, class_1297 wielder) {
        if (!(candidate instanceof AbstractAllyRobotEntity ally)) {
            return false;
        }
        // With no wielder, no ally is excluded.
        if (wielder == null) {
            return false;
        }
        // Fall back to the wielder's own UUID when it has no owner.
        UUID wielderOwnerUuid = wielder instanceof class_1321 tameable && tameable.method_6139() != null
                ? tameable.method_6139()
                : wielder.method_5667();
        // An ally with no owner gives null here, which never matches.
        return wielderOwnerUuid.equals(ally.method_6139());
    }

    private class_1309 getOwnerLiving() {
        class_1297 owner = method_24921();
        // Null when the owner is missing or not a living entity.
        return owner instanceof class_1309 living ? living : null;
    }
}
