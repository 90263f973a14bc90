/*
 * Short-lived drone that the server moves around a target each tick, zaps with a particle bolt,
 * and removes when its lifetime ends or it dies. Each server tick, method_6007 counts down
 * ticksLeft and finds a target through resolveTarget. It then eases the drone toward an orbit
 * point built from the level's method_8510 and the synced angle offset, and calls zapTarget when
 * zapCooldown runs out. The owner boss is kept only as a UUID and looked up again for every zap,
 * so the damage credits the boss while it lives. Both the end of the lifetime and a lethal hit go
 * through dissolve, which plays effects and calls method_31472.
 */
package com.obnorel.entity.boss;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_8103;
import net.minecraft.class_8110;

import org.jetbrains.annotations.Nullable;

/**
 * Flying drone that orbits its target, zaps it every 2 s and dissolves
 * after 15 s.
 *
 * <h3>Server-authoritative orbit</h3>
 * The server computes the orbit point every tick and {@link #method_6007()}
 * smoothly nudges the drone toward that point, so its real collider rides
 * the orbit.
 */
public class LightningDroneEntity extends class_1308 {

    /**
     * Synced through field_6011 so every copy of the drone sees the same starting angle. It
     * defaults to 0 in method_5693, so drones never given an offset share one orbit point.
     */
    private static final class_2940<Float> ORBIT_ANGLE_OFFSET =
        class_2945.method_12791(LightningDroneEntity.class, class_2943.field_13320);
    private static final int LIFETIME_TICKS = 300;
    private int ticksLeft = LIFETIME_TICKS;
    private static final int ZAP_COOLDOWN_TICKS = 40;       // 2 seconds
    private int zapCooldown;
    private static final float ZAP_DAMAGE = 5.0f;
    private static final double ORBIT_RADIUS = 5.0;
    private static final double ORBIT_ALTITUDE = 4.0;
    /**
     * One full turn takes 2π / 0.05236 ≈ 120 units of method_8510.
     */
    private static final double ORBIT_SPEED_RAD = 0.05235987755982988; // per tick (~6 s rev)

    /**
     * Null until setOwnerBoss is called; after that, zaps credit the boss for as long as
     * resolveOwnerBoss can find it.
     */
    @Nullable private UUID ownerBossUuid;
    /**
     * Reused while it passes method_5805; method_5980 sets it directly, and resolveTarget replaces
     * it with the nearest player when needed.
     */
    @Nullable private class_1309 cachedTarget;

    public LightningDroneEntity(class_1299<? extends LightningDroneEntity> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
        // The first zap waits out 30 countdown steps and comes on the 31st tick that has a target,
        // which is sooner than the later 40-step gaps.
        this.zapCooldown = 30;
    }

    public static class_5132.class_5133 createAttributes() {
        // Unlike the boss, this builder starts from method_26828. It sets field_23717 to 32.0, and
        // resolveTarget reads that value as its search radius.
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 1.0)
            .method_26868(class_5134.field_23724, 0.0)
            .method_26868(class_5134.field_23719, 0.0)
            .method_26868(class_5134.field_23717, 32.0)
            .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Synced field: the starting angle offset on the orbit.
        builder.method_56912(ORBIT_ANGLE_OFFSET, 0f);
    }

    /**
     * Callers spreading several drones can give each its own share of 2π, for example 0, 2π/3 and
     * 4π/3 for three evenly spaced drones.
     */
    public void setOrbitAngleOffset(float radians) {
        this.field_6011.method_12778(ORBIT_ANGLE_OFFSET, radians);
    }

    public float getOrbitAngleOffset() {
        return (Float) this.field_6011.method_12789(ORBIT_ANGLE_OFFSET);
    }

    public void setOwnerBoss(class_1309 boss) {
        // Stores only the UUID, so the boss is found again through the server level at each zap.
        this.ownerBossUuid = boss.method_5667();
    }

    public void method_5980(class_1309 target) {
        this.cachedTarget = target;
    }

    /**
     * Registers only the class_1347 goal and no target goals, so the target comes from method_5980
     * or resolveTarget.
     */
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_37908().method_8608()) return;

        // Counted before the target check, so a drone with nothing to chase still dissolves after
        // 300 ticks.
        ticksLeft--;
        if (ticksLeft <= 0) {
            dissolve(false);
            return;
        }

        class_1309 target = resolveTarget();
        // Without a target, the drone neither moves nor counts down its zap.
        if (target == null) return;

        // Server-authoritative orbit: compute where the drone should be now,
        // then LERP the real entity position toward that point each tick.
        double ang = method_37908().method_8510() * ORBIT_SPEED_RAD + getOrbitAngleOffset();
        // The orbit point sits ORBIT_RADIUS out in X and Z and ORBIT_ALTITUDE above the target; an
        // angle of 0 gives a point 5 along +X and 4 up.
        double targetX = target.method_23317() + Math.cos(ang) * ORBIT_RADIUS;
        double targetZ = target.method_23321() + Math.sin(ang) * ORBIT_RADIUS;
        double targetY = target.method_23318() + ORBIT_ALTITUDE;
        // Smooth approach instead of snapping.
        class_243 cur = this.method_19538();
        // Each tick closes 18% of the remaining gap. A gap of 10 shrinks to 8.2 after one tick and
        // to about 1.1 after eleven ticks (0.82^11 ≈ 0.11).
        class_243 next = new class_243(
            cur.field_1352 + (targetX - cur.field_1352) * 0.18,
            cur.field_1351 + (targetY - cur.field_1351) * 0.18,
            cur.field_1350 + (targetZ - cur.field_1350) * 0.18);
        this.method_5814(next.field_1352, next.field_1351, next.field_1350);
        // Face the target.
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // A target straight along +Z (dx 0, dz 1) gives a yaw of 0, and one along +X gives -90.
        // The same value goes into all three angle fields so they agree.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        this.method_36456(yaw);
        this.field_6283 = yaw;
        this.field_6241 = yaw;

        // Particles need a class_3218 level: two field_29644 particles every tick, plus one
        // field_11208 whenever field_6012 is a multiple of 6.
        if (this.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_29644,
                this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                2, 0.25, 0.15, 0.25, 0.02);
            if (this.field_6012 % 6 == 0) {
                sl.method_14199(class_2398.field_11208,
                    this.method_23317(), this.method_23318() + 0.3, this.method_23321(),
                    1, 0.1, 0.1, 0.1, 0.05);
            }
        }

        // After a zap the counter is reset to 40, and a zap fires only on a tick where the counter
        // is already 0.
        if (zapCooldown > 0) {
            zapCooldown--;
        } else {
            zapTarget(target);
            zapCooldown = ZAP_COOLDOWN_TICKS;
        }
    }

    @Nullable
    private class_1309 resolveTarget() {
        if (cachedTarget != null && cachedTarget.method_5805()) return cachedTarget;
        // The search radius is the drone's field_23717 value, 32 from createAttributes. A player
        // found here is cached, so later ticks skip the search while that player passes
        // method_5805.
        double r = this.method_45325(class_5134.field_23717);
        class_1657 nearest = this.method_37908().method_18460(this, r);
        if (nearest != null && nearest.method_5805()) {
            cachedTarget = nearest;
            return nearest;
        }
        // Null means no live player was found, and method_6007 then skips the rest of the tick.
        return null;
    }

    private void zapTarget(class_1309 target) {
        class_1309 ownerBoss = resolveOwnerBoss();
        // With a live owner, the damage source names both the drone and the boss; otherwise it
        // names only the drone.
        class_1282 src = ownerBoss != null
            ? this.method_48923().method_48800(this, ownerBoss)
            : this.method_48923().method_48812(this);
        // The sound and the bolt follow whether or not method_5643 accepts the hit.
        target.method_5643(src, ZAP_DAMAGE);
        this.method_5783(class_3417.field_14865, 0.4f, 1.7f);
        if (this.method_37908() instanceof class_3218 sl) {
            class_243 from = new class_243(this.method_23317(), this.method_23318() + 0.2, this.method_23321());
            // The bolt aims at the target's X and Z, at half of method_17682 above its
            // method_23318.
            class_243 to = new class_243(target.method_23317(),
                target.method_23318() + target.method_17682() * 0.5, target.method_23321());
            // Particle bolt from the drone to the target in 16 steps.
            class_243 step = to.method_1020(from).method_1021(1.0 / 16.0);
            class_243 p = from;
            // The points run from "from" up to fifteen steps along the line, one step short of
            // "to". Each even i (0, 2, ... 14) adds a field_11208 particle, 8 in all, and the
            // field_11205 burst after the loop marks "to" itself.
            for (int i = 0; i < 16; i++) {
                sl.method_14199(class_2398.field_29644,
                    p.field_1352, p.field_1351, p.field_1350,
                    2, 0.06, 0.06, 0.06, 0.02);
                if (i % 2 == 0) {
                    sl.method_14199(class_2398.field_11208,
                        p.field_1352, p.field_1351, p.field_1350,
                        1, 0.04, 0.04, 0.04, 0.0);
                }
                p = p.method_1019(step);
            }
            sl.method_14199(class_2398.field_11205,
                to.field_1352, to.field_1351, to.field_1350,
                8, 0.2, 0.3, 0.2, 0.2);
        }
    }

    @Nullable
    private class_1309 resolveOwnerBoss() {
        // Returns null when no owner was set, the level is not a class_3218, the UUID finds
        // nothing, the entity is not a class_1309, or it fails method_5805.
        if (ownerBossUuid == null) return null;
        if (this.method_37908() instanceof class_3218 sl) {
            class_1297 e = sl.method_14190(ownerBossUuid);
            if (e instanceof class_1309 le && le.method_5805()) return le;
        }
        return null;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Sources carrying the field_42253 tag are refused first, ahead of the same four-path
        // filter the boss uses.
        if (source.method_48789(class_8103.field_42253)) return false;
        // Block cramming + wall-suffocation damage sources. Same behavior
        // as AbstractRobotBossEntity — drones shouldn't take environment
        // hits either.
        class_5321<class_8110> key =
            source.method_48793().method_40230().orElse(null);
        if (key != null) {
            String path = key.method_29177().method_12832();
            if (path.equals("in_wall") || path.equals("cramming")
                    || path.equals("falling_block") || path.equals("falling_anvil")) {
                return false;
            }
        }
        // Only an accepted hit that leaves method_6032 at or below 0 dissolves the drone with the
        // stronger killed effects.
        boolean result = super.method_5643(source, amount);
        if (result && this.method_6032() <= 0f) {
            dissolve(true);
        }
        return result;
    }

    /**
     * Shared ending for both exits. A kill doubles the field_29644 sparks (40 instead of 20), uses
     * 12 field_11237 particles instead of 4, and plays a different, louder sound. The particles
     * need a class_3218 level, but the sound and method_31472 run either way.
     */
    private void dissolve(boolean killed) {
        if (this.method_37908() instanceof class_3218 sl) {
            int sparks = killed ? 40 : 20;
            sl.method_14199(class_2398.field_29644,
                this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                sparks, 0.5, 0.4, 0.5, 0.2);
            sl.method_14199(class_2398.field_11237,
                this.method_23317(), this.method_23318() + 0.2, this.method_23321(),
                killed ? 12 : 4, 0.3, 0.3, 0.3, 0.05);
        }
        this.method_5783(killed ? class_3417.field_15152.comp_349() : class_3417.field_19344,
            killed ? 0.8f : 0.5f, 1.6f);
        this.method_31472();
    }

    /**
     * Fixed answers: false for method_5974 at any distance, false for method_23734, every effect
     * refused by method_6049, and method_30948 following method_5805.
     */
    public boolean method_5974(double distance) { return false; }
    protected boolean method_23734() { return false; }
    public boolean method_6049(class_1293 effect) { return false; }
    public boolean method_30948() { return this.method_5805(); }

    /**
     * Null until setOwnerBoss has been called.
     */
    @Nullable
    public UUID getOwnerBossUuid() { return ownerBossUuid; }
}
