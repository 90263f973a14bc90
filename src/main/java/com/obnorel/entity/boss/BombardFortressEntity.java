/*
 * Runs a two-phase boss mob: health sets the phase, synced values drive the model, and four attack
 * goals plus melee do the fighting. The damage handler watches health. The first time it drops to
 * half or below, it sets the synced phase-2 flag, resets the attack visuals and starts a 40-tick
 * countdown. During that countdown the movement tick freezes the boss and pushes nearby entities
 * away, and the damage handler refuses every hit. The goals all share one boss instance. They read
 * isTransforming, the beam phase and the launcher tilt to keep out of each other's way, and write
 * tilt and cannon-loading progress for the client to show. Shots leave from muzzle points computed
 * from the current tilt and head yaw. Only the phase flag is written to saved data.
 */
package com.obnorel.entity.boss;

import com.obnorel.entity.projectile.CannonballProjectile;
import com.obnorel.entity.projectile.HomingRocketProjectile;
import com.obnorel.registry.ModItems;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1366;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

/**
 * Bombard Fortress boss.
 *
 *   Phase 1 (HP > 50%):
 *     - Charge rush — 3 sprint bursts with gaps, rams entities in the path
 *     - Homing rockets — 5 rockets from the center tube, launcher tilts up
 *     - Cannon shot — 1 ball per burst, 40% triple-shot chance
 *     - Melee
 *
 *   Transition (HP ≤ 50%) — 2s intermission:
 *     boss freezes, is invulnerable, pushes nearby entities away and
 *     spawns a growing particle ring.
 *
 *   Phase 2 (HP ≤ 50%):
 *     - MortarBarrage — 15 gravity-dropping cannonballs, 3-muzzle cycle,
 *       30-tick flight, spread ±4 around the target position.
 *     - Homing rockets increase to 15, cycling left / center / right muzzles.
 *     - Cannon shot fires from all three muzzles.
 *     All phase 1 attacks remain available.
 *
 * Muzzle position: barrel tip of the missile launcher, following the tilt
 * animation. See {@link #getMuzzlePosition()}.
 */
public class BombardFortressEntity extends AbstractRobotBossEntity {

    /**
     * Synced beam state as the beam goal sets it: 0 idle, 1 charging, 2 sweeping, 3 cooling down.
     * The rocket, charge and cannon goals will not start unless it is 0.
     */
    private static final class_2940<Integer> BEAM_PHASE =
            class_2945.method_12791(BombardFortressEntity.class, class_2943.field_13327);
    /**
     * Synced entity id of the beam's target, or -1 for none. Storing an id lets the beam goal look
     * the entity up again on every call of currentBeamTarget.
     */
    private static final class_2940<Integer> BEAM_TARGET =
            class_2945.method_12791(BombardFortressEntity.class, class_2943.field_13327);
    /**
     * Synced launcher angle. The rocket goal ramps it to 1 and the mortar goal to 0.5. The cannon
     * and mortar goals will not start while it is above 0, so attacks that use the tubes never
     * overlap.
     */
    private static final class_2940<Float> MISSILE_TILT =
            class_2945.method_12791(BombardFortressEntity.class, class_2943.field_13320);
    /** Cannon-loading progress: -1 idle, 0→1 ramp during load. */
    private static final class_2940<Float> LOADING_BALL =
            class_2945.method_12791(BombardFortressEntity.class, class_2943.field_13320);
    /** True once the boss has dropped to 50% HP or below. */
    private static final class_2940<Boolean> PHASE2 =
            class_2945.method_12791(BombardFortressEntity.class, class_2943.field_13323);

    /**
     * Counts down the HP<=50% intermission. While &gt; 0, the boss stands still,
     * is immune to damage, and the attack goals won't start.
     */
    private int transformTicks = 0;
    /**
     * The same constant also scales the ring effect: the ring's radius grows toward 5 blocks over
     * these 40 ticks.
     */
    private static final int TRANSFORM_DURATION_TICKS = 40; // 2 seconds

    public BombardFortressEntity(class_1299<? extends BombardFortressEntity> type, class_1937 level) {
        // Hands the boss bar's color and style constants to the shared robot-boss base class.
        super(type, level, class_1259.class_1260.field_5782, class_1259.class_1261.field_5796);
    }

    public static class_5132.class_5133 createAttributes() {
        // The first value, 250, is maximum health, so the half-health check in the damage handler
        // triggers at 125 or below.
        return createBossAttributes()
                .method_26868(class_5134.field_23716, 250.0)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23718, 0.9)
                .method_26868(class_5134.field_23724, 12.0)
                // Lets the boss step over obstacles instead of stalling against walls.
                .method_26868(class_5134.field_47760, 1.9);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults match the idle meanings: beam off, no beam target (-1), launcher level, no
        // loading ball (-1), phase 1.
        builder.method_56912(BEAM_PHASE, 0);
        builder.method_56912(BEAM_TARGET, -1);
        builder.method_56912(MISSILE_TILT, 0.0f);
        builder.method_56912(LOADING_BALL, -1.0f);
        builder.method_56912(PHASE2, false);
    }

    // ── Sync accessors (server is source of truth) ──────────────────────────

    public boolean isPhase2() { return this.field_6011.method_12789(PHASE2); }
    private void setPhase2(boolean v) { this.field_6011.method_12778(PHASE2, v); }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The other synced values are not written, so they start from their defaults after
        // loading.
        nbt.method_10556("Phase2", this.isPhase2());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Restoring the flag means a boss already past half health does not replay the transition
        // on its next hit, because the damage handler checks the flag first.
        setPhase2(nbt.method_10577("Phase2"));
    }

    public int getBeamPhase() { return this.field_6011.method_12789(BEAM_PHASE); }
    private void setBeamPhase(int phase) { this.field_6011.method_12778(BEAM_PHASE, phase); }
    public int getBeamTargetId() { return this.field_6011.method_12789(BEAM_TARGET); }
    private void setBeamTargetId(int id) { this.field_6011.method_12778(BEAM_TARGET, id); }

    /** Missile-launcher barrel angle (0 = horizontal/forward, 1 = pointing up). */
    public float getMissileTilt() { return this.field_6011.method_12789(MISSILE_TILT); }
    private void setMissileTilt(float t) { this.field_6011.method_12778(MISSILE_TILT, t); }

    /** Cannon-load progress: -1 = no load active, 0..1 = ramping up toward fire. */
    public float getLoadingBall() { return this.field_6011.method_12789(LOADING_BALL); }
    private void setLoadingBall(float p) { this.field_6011.method_12778(LOADING_BALL, p); }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Role-priority AI: 5 slots — lower number wins.
        this.field_6201.method_6277(1, new MortarBarrageGoal(this));
        this.field_6201.method_6277(2, new ChargeRushGoal(this));
        this.field_6201.method_6277(3, new HomingRocketGoal(this));
        this.field_6201.method_6277(4, new CannonShotGoal(this));
        this.field_6201.method_6277(5, new class_1366(this, 0.8, true));
    }

    @Override protected class_1792 getCoreItem() {
        return ModItems.BOSS_CORE_LV2;
    }

    @Override protected class_1792 getTrophyItem() {
        return ModItems.TROPHY_LV2;
    }

    // ── Tick ────────────────────────────────────────────────────────────────

    @Override
    public void method_6007() {
        // The intermission logic below runs after the base tick and only on the server, where the
        // countdown is kept. Clients see its effects through motion and particles.
        super.method_6007();

        // Transform intermission: stand still and knock nearby entities
        // radially outward (knockback 1.5).
        if (transformTicks > 0 && !this.method_37908().method_8608()) {
            // The decrement comes first, so the checks below see 39 down to 0. Pushes therefore
            // fall at 35, 30, …, 0 (eight in all), and ring frames at every even value from 38
            // down to 0.
            transformTicks--;
            // Navigation is stopped and horizontal speed zeroed on every tick to hold the boss in
            // place. Vertical speed is kept, so gravity still acts.
            this.method_5942().method_6340();
            this.method_18800(0, this.method_18798().field_1351, 0);
            if (transformTicks % 5 == 0) {
                // Collects every living entity except the boss whose box overlaps the boss's box
                // grown by 5 blocks on each side.
                List<class_1309> nearby = this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1014(5.0), e -> e != this);
                for (class_1309 e : nearby) {
                    class_243 push = e.method_19538().method_1020(this.method_19538());
                    // An entity standing exactly on the boss's position gives a near-zero vector
                    // that cannot be normalized, so it is pushed along +X instead.
                    if (push.method_1027() < 1.0E-4) push = new class_243(1, 0, 0);
                    push = push.method_1029();
                    // The knockback call moves the entity opposite to the x/z it is given, so
                    // passing the negated outward vector throws it away from the boss.
                    e.method_6005(1.5, -push.field_1352, -push.field_1350);
                    // Marks the velocity as changed so the push is sent to the client.
                    e.field_6007 = true;
                }
            }
            // Spawn a particle ring that grows over time
            if (transformTicks % 2 == 0 && this.method_37908() instanceof class_3218 sl) {
                // t runs from 0.05 (at 38) to 1.0 (at 0), so the radius grows from 1.2 to 5
                // blocks.
                double t = (TRANSFORM_DURATION_TICKS - transformTicks) / (double) TRANSFORM_DURATION_TICKS;
                double radius = 1.0 + t * 4.0;
                for (int i = 0; i < 12; i++) {
                    // Twelve points 30 degrees apart make a closed circle.
                    double ang = (Math.PI / 6.0) * i;
                    double px = this.method_23317() + Math.cos(ang) * radius;
                    double pz = this.method_23321() + Math.sin(ang) * radius;
                    sl.method_14199(class_2398.field_11239,
                            px, this.method_23318() + 0.5, pz, 1, 0, 0.05, 0, 0);
                }
            }
        }
    }


    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Transform intermission: invulnerable.
        if (transformTicks > 0) return false;
        if (source.method_48789(class_8103.field_42249)) {
            // Damage whose type is in this tag is cut by a quarter before the base handler sees
            // it. For example, 8 becomes 6.
            amount *= 0.75f;
        }
        boolean result = super.method_5643(source, amount);
        // Retargets only when the base handler accepted the hit and a beam is active. The beam
        // goal prefers this synced id over the target it started with.
        if (result && getBeamPhase() != 0) {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 living
                    && living != this && living.method_5805()) {
                setBeamTargetId(living.method_5628());
            }
        }
        // Trigger transform intermission once, at 50% HP
        if (!isPhase2() && this.method_6032() / this.method_6063() <= 0.5f) {
            triggerPhase2();
        }
        return result;
    }

    /** True during the 2-second HP<=50% transform intermission. */
    public boolean isTransforming() { return transformTicks > 0; }

    /** Starts the HP<=50% transform intermission: sound, particle burst, freeze. */
    private void triggerPhase2() {
        // Setting the flag first makes the threshold check in the damage handler fail from now on.
        setPhase2(true);
        // The movement tick counts this down. While it is above 0, isTransforming is true, damage
        // is refused, and every goal's start check returns false.
        transformTicks = TRANSFORM_DURATION_TICKS;
        if (method_37908() instanceof class_3218 sl) {
            // Big initial burst
            sl.method_8396(null, method_24515(), class_3417.field_14671,
                    method_5634(), 1.5f, 0.6f);
            // Centres the burst at half the boss's height.
            class_243 c = method_19538().method_1031(0, method_17682() * 0.5, 0);
            sl.method_14199(class_2398.field_11237,
                c.field_1352, c.field_1351, c.field_1350, 60, 1.0, 0.5, 1.0, 0.1);
            sl.method_14199(class_2398.field_11240,
                c.field_1352, c.field_1351, c.field_1350, 40, 1.0, 0.5, 1.0, 0.1);
        }
        // Stops navigation and resets every synced attack visual (beam off, launcher level,
        // loading ball hidden) so no half-finished animation stays on screen during the
        // intermission.
        this.method_5942().method_6340();
        setBeamPhase(0);
        setMissileTilt(0.0f);
        setLoadingBall(-1.0f);
    }

    // ── Beam attack ─────────────────────────────────────────────────────────

    /**
     * Laser sweep AoE — charges at one target, then spins and sweeps the beam
     * around the boss.
     *
     * Phase 1 (charge, 2s): particles gather at the muzzle and a dotted line
     *                       traces to the target.
     * Phase 2 (sweep,  3s): body rotates at 18°/tick — full circle in 1s.
     *                       Every 3 ticks, entities along the beam take
     *                       damage and are set on fire.
     * Phase 3 (cooldown, 3s): smoke at the muzzle.
     */
    private static class BeamAttackGoal extends class_1352 {
        /**
         * After the goal stops, each failed start check counts this down by one, so it takes 300
         * such calls before the goal can start again.
         */
        private static final int COOLDOWN_TICKS = 300;
        private static final int CHARGE_TICKS = 40;
        /**
         * 60 ticks at 18 degrees per tick is 1080 degrees.
         */
        private static final int FIRE_TICKS = 60;   // 3s = 3 revolutions at 18°/tick
        private static final int COOLDOWN_PHASE_TICKS = 60;
        private static final int SPIN_REVOLUTIONS = 3;
        private static final double SPIN_DEGREES_PER_TICK = 18.0;
        private static final int FIRE_DAMAGE_INTERVAL = 3;
        private static final float FIRE_DAMAGE_PER_HIT = 3.0f;
        private static final double BEAM_RANGE = 30.0;

        private final BombardFortressEntity boss;
        private int cooldown;
        private int phaseTicks;
        private int phase;
        private class_1309 beamTarget;
        private class_243 currentDir; // current beam direction during fire phase
        private int hitTimer;

        BeamAttackGoal(BombardFortressEntity boss) {
            this.boss = boss;
            // Claims the movement and look controls, so any goal that also claims them cannot run
            // at the same time.
            method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override public boolean method_6264() {
            // The transform check comes before the cooldown, so the cooldown does not count down
            // during the intermission.
            if (boss.isTransforming()) return false;
            if (cooldown > 0) { cooldown--; return false; }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            // Only available at or below 50% HP.
            if (boss.method_6032() / boss.method_6063() > 0.5f) return false;
            // The target must be closer than the 30-block beam range.
            return boss.method_5739(t) < BEAM_RANGE;
        }

        @Override public void method_6269() {
            beamTarget = boss.method_5968();
            // With no target, phase keeps the value 0 that the stop method left, so the continue
            // check ends the goal at once.
            if (beamTarget == null) return;
            phase = 1;
            phaseTicks = 0;
            boss.setBeamPhase(1);
            boss.setBeamTargetId(beamTarget.method_5628());
            boss.method_37908().method_8396(null, boss.method_24515(),
                class_3417.field_14703, boss.method_5634(), 1.0f, 1.4f);
        }

        @Override public boolean method_6266() {
            // Charge requires a valid target; fire/cooldown run their full loop.
            if (phase == 1) return currentBeamTarget() != null;
            // Once charging is done, sweep and cooldown run to the end even if the target dies.
            // The goal ends when phase 3 sets phase back to 0.
            return phase != 0;
        }

        @Override public void method_6268() {
            phaseTicks++;
            boss.method_5942().method_6340();
            // Keeps the head turned toward the original target in every phase.
            boss.method_5988().method_6226(beamTarget,
                30f, 30f);

            if (phase == 1) {
                // ── Charge phase 2s: growing particle pulses ──
                if (boss.method_37908() instanceof class_3218 sl) {
                    class_243 muzzle = computeMuzzlePos();
                    double t = (double) phaseTicks / CHARGE_TICKS;
                    // The particle count grows with the charge: 3 on tick 1 and 11 on tick 40.
                    int n = (int) (3 + t * 8);
                    for (int i = 0; i < n; i++) {
                        double rx = boss.method_59922().method_43058() * 2.0 - 1.0;
                        double ry = boss.method_59922().method_43058() * 2.0 - 1.0;
                        double rz = boss.method_59922().method_43058() * 2.0 - 1.0;
                        class_243 from = muzzle.method_1031(rx * 1.5, ry * 1.5, rz * 1.5);
                        sl.method_14199(class_2398.field_11240,
                            from.field_1352, from.field_1351, from.field_1350, 1, 0, 0, 0, 0);
                        sl.method_14199(class_2398.field_29644,
                            from.field_1352, from.field_1351, from.field_1350, 1, 0, 0, 0, 0.05);
                    }
                    sl.method_14199(class_2398.field_11239, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350,
                        1, 0.05, 0.05, 0.05, 0);
                    // Beam line drawn every other tick.
                    if (phaseTicks % 2 == 0) {
                        class_243 endPos = beamTarget.method_19538().method_1031(0, beamTarget.method_17682() * 0.5, 0);
                        class_243 line = endPos.method_1020(muzzle);
                        double dist = line.method_1033();
                        class_243 step = line.method_1029();
                        // Dots are spaced 1.5 blocks apart, up to 20 steps. A target 12 blocks
                        // away gives 8 steps, so 9 dots for k from 0 to 8.
                        int dots = (int) Math.min(20, dist / 1.5);
                        for (int k = 0; k <= dots; k++) {
                            double along = k * 1.5;
                            class_243 p = muzzle.method_1019(step.method_1021(along));
                            sl.method_14199(class_2398.field_11207, p.field_1352, p.field_1351, p.field_1350,
                                1, 0, 0, 0, 0);
                        }
                    }
                }
                // End of charge — lock direction and start fire (sweep) phase
                if (phaseTicks >= CHARGE_TICKS) {
                    phase = 2;
                    phaseTicks = 0;
                    boss.setBeamPhase(2);
                    hitTimer = 0;
                    class_243 muzzle = computeMuzzlePos();
                    class_243 toTarget = currentBeamTarget().method_19538()
                        .method_1031(0, currentBeamTarget().method_17682() * 0.5, 0)
                        .method_1020(muzzle);
                    currentDir = toTarget.method_1029();
                    // The first aim at the target's mid-height is published on the boss so
                    // getBeamEndPoint follows it.
                    boss.setLockedBeamDir(currentDir);
                    boss.method_37908().method_8396(null, boss.method_24515(),
                        class_3417.field_14891, boss.method_5634(), 1.5f, 0.7f);
                }
            } else if (phase == 2) {
                // ── Sweep phase 3s: body rotates 18°/tick, AoE follows ──
                float newYaw = (float) (boss.field_6283 + SPIN_DEGREES_PER_TICK);
                boss.method_36456(newYaw);
                boss.field_6283 = newYaw;
                boss.field_6241 = newYaw;
                currentDir = class_243.method_1030(0, newYaw);
                boss.setLockedBeamDir(currentDir);
                hitTimer++;
                // With a hit check every third tick, the 60-tick sweep has 20 damage checks.
                if (hitTimer >= FIRE_DAMAGE_INTERVAL) {
                    hitTimer = 0;
                    class_243 origin = computeMuzzlePos();
                    class_243 dir = currentDir;
                    class_243 end = origin.method_1019(dir.method_1021(BEAM_RANGE));
                    // The box from muzzle to beam end, grown by 1, only preselects candidates. The
                    // projection test below makes the exact decision.
                    var beamArea = new class_238(origin, end).method_1014(1.0);
                    List<class_1309> candidates = boss.method_37908()
                        .method_8390(class_1309.class, beamArea,
                            other -> other != boss);
                    for (class_1309 e : candidates) {
                        class_243 ep = e.method_19538().method_1031(0, e.method_17682() / 2.0f, 0);
                        // Projecting onto the unit direction gives the distance along the beam.
                        // Negative values are behind the muzzle, and values over 30 are past the
                        // end.
                        double along = ep.method_1020(origin).method_1026(dir);
                        if (along < 0 || along > BEAM_RANGE) continue;
                        class_243 closest = origin.method_1019(dir.method_1021(along));
                        // An entity is hit when its centre is within 1 block of the beam line.
                        // Example: muzzle at the origin, direction +Z, centre at x 0.5, z 10. Then
                        // along is 10, the closest point is 0.5 away, and the entity takes 3
                        // damage and is set on fire.
                        if (ep.method_1022(closest) < 1.0) {
                            e.method_5643(boss.method_48923().method_48812(boss), FIRE_DAMAGE_PER_HIT);
                            e.method_5639(2.0f);
                        }
                    }
                }
                // After the spin completes — switch to cooldown phase
                if (phaseTicks >= FIRE_TICKS) {
                    phase = 3;
                    phaseTicks = 0;
                    boss.setBeamPhase(3);
                    boss.method_37908().method_8396(null, boss.method_24515(),
                        class_3417.field_15222, boss.method_5634(),
                        1.4f, 0.8f);
                }
            } else if (phase == 3) {
                // ── Cooldown phase 3s: smoke at the muzzle ──
                if (boss.method_37908() instanceof class_3218 sl) {
                    class_243 muzzle = computeMuzzlePos();
                    sl.method_14199(class_2398.field_17430, muzzle.field_1352, muzzle.field_1351, muzzle.field_1350,
                        3, 0.2, 0.05, 0.2, 0.02);
                }
                if (phaseTicks >= COOLDOWN_PHASE_TICKS) {
                    // Phase 0 makes the continue check false, so the stop method runs next.
                    phase = 0;
                    boss.setBeamPhase(0);
                    boss.setBeamTargetId(-1);
                }
            }
        }

        @Override public void method_6270() {
            // Snap cooldown to 300 so we never immediately re-trigger
            cooldown = COOLDOWN_TICKS;
            phase = 0;
            boss.setBeamPhase(0);
            boss.setBeamTargetId(-1);
            boss.setLockedBeamDir(null);
            beamTarget = null;
            currentDir = null;
        }

        private class_243 computeMuzzlePos() {
            return boss.getMuzzlePosition();
        }

        private class_1309 currentBeamTarget() {
            // Prefers the synced id so that retargeting from the damage handler takes effect.
            // Otherwise it falls back to the starting target, and returns null when neither is
            // alive.
            int id = boss.getBeamTargetId();
            if (id >= 0) {
                class_1297 e = boss.method_37908().method_8469(id);
                if (e instanceof class_1309 living && living.method_5805()) return living;
            }
            return (beamTarget != null && beamTarget.method_5805()) ? beamTarget : null;
        }
    }

    // ── World-space muzzle position (follows tilt) ─────────────────────────

    /**
     * World position of the center launcher muzzle. Moves with the
     * missile-tilt animation.
     */
    public class_243 getMuzzlePosition() {
        // Centre tube: no sideways offset and a 22-pixel barrel, the same length as the side
        // tubes.
        return getMuzzlePositionAt(0.0, 22.0);
    }

    /** Left launch-tube muzzle. */
    public class_243 getMuzzleLeft() {
        return getMuzzlePositionAt(-6.0, 22.0);
    }

    /** Right launch-tube muzzle. */
    public class_243 getMuzzleRight() {
        return getMuzzlePositionAt(6.0, 22.0);
    }

    /** Tube mouth position at the given lateral and longitudinal barrel offsets. */
    private class_243 getMuzzlePositionAt(double localX, double length) {
        float tilt = getMissileTilt();
        // Tilt 0 gives angle 0 (barrel forward). Tilt 1 gives -90 degrees, which makes mLocalY -22
        // and mLocalZ 0: the barrel points up, because model y grows downward.
        double angleRad = -tilt * Math.PI / 2.0;

        // Tube mouth height offset in model pixels.
        final double MOUTH_OFF = 4.5;
        final double mLocalY = length * Math.sin(angleRad);
        final double mLocalZ = -length * Math.cos(angleRad);
        final double muzzleModelX = localX;
        final double muzzleModelY = MOUTH_OFF + mLocalY;
        final double muzzleModelZ = -6.0 + mLocalZ;

        // Model y is measured down from 24 pixels, hence the 24 minus y. Pixels become blocks by
        // dividing by 16, then scale by method_55693(). With factor 1 at tilt 0: up (24 - 4.5) /
        // 16 ≈ 1.22 and forward 28 / 16 = 1.75. At tilt 1: up 41.5 / 16 ≈ 2.59 and forward 6 / 16
        // = 0.375.
        double upDist = ((24.0 - muzzleModelY) / 16.0) * method_55693();
        double forwardDist = (-muzzleModelZ / 16.0) * method_55693();
        double sideDist = (muzzleModelX / 16.0) * method_55693();

        // Uses the same yaw field that the beam sweep, the charge and snapBodyToTarget write, so
        // the muzzles turn with those snaps.
        float yaw = this.field_6241;
        // Yaw 0 gives forward (0, 0, 1) and right (-1, 0, 0). A positive local x moves right, so
        // with factor 1 the left tube at -6 sits 0.375 blocks to the left.
        class_243 forward = class_243.method_1030(0, yaw);
        // Right-hand side vector, perpendicular to forward
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);

        return new class_243(
                this.method_23317() + forward.field_1352 * forwardDist + right.field_1352 * sideDist,
                this.method_23318() + upDist,
                this.method_23321() + forward.field_1350 * forwardDist + right.field_1350 * sideDist);
    }

    /** Snap body to face the target — used during aim-locked attacks. */
    public void snapBodyToTarget(class_1309 target) {
        double dx = target.method_23317() - this.method_23317();
        double dz = target.method_23321() - this.method_23321();
        // Matches the game's yaw convention: a target straight along +Z gives 0, and one along +X
        // gives -90.
        float targetYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        // Every yaw field gets the same angle so the turn happens at once.
        this.method_36456(targetYaw);
        this.field_6283 = targetYaw;
        this.field_6241 = targetYaw;
        this.field_6220 = targetYaw;
        this.field_6259 = targetYaw;
    }

    /** Direction vector (in world space) the laser is currently firing along. */
    private class_243 lockedBeamDir;

    /** Called by BeamAttackGoal while the beam is firing. Null = beam off. */
    void setLockedBeamDir(class_243 dir) { this.lockedBeamDir = dir; }

    /** Returns the locked beam direction, or null when the beam is off. */
    public class_243 getLockedBeamDir() { return lockedBeamDir; }

    /** Endpoint of the beam, 30 blocks from the muzzle; uses body facing if no direction is locked. */
    public class_243 getBeamEndPoint() {
        class_243 muzzle = getMuzzlePosition();
        class_243 dir = lockedBeamDir != null ? lockedBeamDir
            : class_243.method_1030(0, this.field_6283);
        return muzzle.method_1019(dir.method_1021(BeamAttackGoal.BEAM_RANGE));
    }

    // ── Homing rockets ──────────────────────────────────────────────────────

    /**
     * Homing missile barrage — phase 2 alternates left/center/right launch tubes.
     * Cycle: tilt up 20 ticks → fire N rockets 8 ticks apart →
     * tilt down 20 ticks. Total 4s in phase 1 (5 missiles),
     * 8s in phase 2 (15 missiles).
     */
    private static class HomingRocketGoal extends class_1352 {
        /**
         * After the goal stops, each failed start check counts this down by one.
         */
        private static final int COOLDOWN_TICKS = 200;
        private static final int TILT_UP_TICKS = 20;
        private static final int FIRE_GAP_TICKS = 8;
        private static final int MISSILE_COUNT_P1 = 5;
        private static final int MISSILE_COUNT_P2 = 15;
        private static final int TILT_DOWN_TICKS = 20;

        private final BombardFortressEntity boss;
        private int cooldown;
        private int phaseTicks;
        private int rocketsFired;
        private int nextFireAt;
        private int missileCount;
        private int totalTicks;
        private class_1309 launchTarget;

        HomingRocketGoal(BombardFortressEntity boss) {
            this.boss = boss;
            method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override public boolean method_6264() {
            if (boss.isTransforming()) return false;
            if (cooldown > 0) { cooldown--; return false; }
            if (boss.getBeamPhase() != 0) return false;
            class_1309 t = boss.method_5968();
            // The target must be strictly between 6 and 40 blocks away.
            return t != null && t.method_5805() && boss.method_5739(t) > 6.0
                    && boss.method_5739(t) < 40.0;
        }

        @Override public void method_6269() {
            launchTarget = boss.method_5968();
            phaseTicks = 0;
            rocketsFired = 0;
            // The fire branch only runs once phaseTicks passes 20, so the first rocket leaves on
            // tick 21 and later ones every 8 ticks.
            nextFireAt = TILT_UP_TICKS;
            // The count is fixed from the phase flag at start.
            missileCount = boss.isPhase2() ? MISSILE_COUNT_P2 : MISSILE_COUNT_P1;
            int fireDuration = missileCount * FIRE_GAP_TICKS;
            // Phase 1: 20 + 40 + 20 = 80 ticks. Phase 2: 20 + 120 + 20 = 160 ticks.
            totalTicks = TILT_UP_TICKS + fireDuration + TILT_DOWN_TICKS;
            boss.method_5942().method_6340();
            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15134, boss.method_5634(),
                    1.0f, 0.7f);
        }

        @Override public boolean method_6266() {
            // Ends when the timeline is done or the intermission begins; the stop method then
            // levels the launcher.
            return phaseTicks < totalTicks && !boss.isTransforming();
        }

        @Override public void method_6268() {
            phaseTicks++;
            boss.method_5942().method_6340();

            int fireDuration = missileCount * FIRE_GAP_TICKS;
            if (phaseTicks <= TILT_UP_TICKS) {
                float t = (float) phaseTicks / TILT_UP_TICKS;   // 0 → 1
                // Rises by 0.05 per tick and reaches 1 on tick 20.
                boss.setMissileTilt(t);
            } else if (phaseTicks <= TILT_UP_TICKS + fireDuration) {
                boss.setMissileTilt(1f);
                // Phase 1 fires on ticks 21, 29, 37, 45 and 53. In phase 2 the fifteenth rocket
                // goes on tick 133, still inside the window that ends at 140.
                if (phaseTicks >= nextFireAt && rocketsFired < missileCount) {
                    fireOneMissile();
                    rocketsFired++;
                    nextFireAt += FIRE_GAP_TICKS;
                }
            } else {
                int td = phaseTicks - (TILT_UP_TICKS + fireDuration);
                float t = 1f - (float) td / TILT_DOWN_TICKS;
                // Falls by 0.05 per tick and reaches 0 on tick 80. The clamp keeps it from going
                // below 0.
                boss.setMissileTilt(Math.max(0f, t));
            }
        }

        private void fireOneMissile() {
            // With a missing or dead target the shot is skipped, but the caller still advances the
            // count and schedule, so the barrage keeps its length.
            if (launchTarget == null || !launchTarget.method_5805()) return;
            // Phase 2 alternates muzzles: left → center → right (cycle).
            // Phase 1 only uses the center tube.
            class_243 muzzle;
            if (boss.isPhase2()) {
                // Starts with the left tube. Fifteen rockets give five per tube.
                int idx = rocketsFired % 3;
                muzzle = (idx == 0) ? boss.getMuzzleLeft()
                       : (idx == 1) ? boss.getMuzzlePosition()
                                    : boss.getMuzzleRight();
            } else {
                muzzle = boss.getMuzzlePosition();
            }
            HomingRocketProjectile rocket = new HomingRocketProjectile(
                    boss.method_37908(), boss, launchTarget);
            rocket.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
            boss.method_37908().method_8649(rocket);

            boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_14702, boss.method_5634(),
                    1.2f, 1.0f + boss.method_59922().method_43057() * 0.2f);
            if (boss.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11240,
                        muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 10, 0.2, 0.1, 0.2, 0.08);
                sl.method_14199(class_2398.field_11237,
                        muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 6, 0.2, 0.1, 0.2, 0.05);
            }
        }

        @Override public void method_6270() {
            cooldown = COOLDOWN_TICKS;
            // Leveling on stop returns the launcher to 0 even if the ramp down was cut short,
            // which clears the way for the cannon and mortar start checks.
            boss.setMissileTilt(0f);
            launchTarget = null;
        }
    }

    // ── Charge rush ─────────────────────────────────────────────────────────

    /**
     * Three-charge burst: aims at the target at the start of each charge,
     * sprints in that fixed direction for 16 ticks, pauses 8 ticks.
     * Only starts when the target is 3–16 blocks away.
     */
    private static class ChargeRushGoal extends class_1352 {
        private static final int COOLDOWN_TICKS = 240;
        private static final int CHARGES_PER_BURST = 3;
        private static final int CHARGE_DURATION_TICKS = 16;
        private static final int CHARGE_GAP_TICKS = 8;
        private static final float CHARGE_DAMAGE = 12.0f;
        /**
         * Horizontal speed in blocks per tick. Over 16 ticks that is about 11.2 blocks per charge
         * if nothing blocks the way.
         */
        private static final double CHARGE_SPEED = 0.7;

        private final BombardFortressEntity boss;
        private int cooldown;
        private int chargeIndex;
        private int phaseTicks;
        private boolean inChargePhase;
        private class_1309 rushTarget;
        private class_243 chargeDir;
        // Per-charge dedup so an entity crossed in the same charge isn't
        // struck more than once.
        private final HashSet<Integer> hitThisCharge = new HashSet<>();

        ChargeRushGoal(BombardFortressEntity boss) {
            this.boss = boss;
            method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override public boolean method_6264() {
            if (boss.isTransforming()) return false;
            if (cooldown > 0) { cooldown--; return false; }
            if (boss.getBeamPhase() != 0) return false;
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            double d = boss.method_5739(t);
            // The target must be strictly between 3 and 16 blocks away.
            return d > 3.0 && d < 16.0;
        }

        @Override public void method_6269() {
            rushTarget = boss.method_5968();
            chargeIndex = 0;
            phaseTicks = 0;
            inChargePhase = true;
            hitThisCharge.clear();
            boss.method_37908().method_8396(null, boss.method_24515(),
                class_3417.field_15152.comp_349(), boss.method_5634(), 1.6f, 0.6f);
        }

        @Override public boolean method_6266() {
            // Ends after the third charge's gap, when the intermission begins, or when the target
            // is gone or dead.
            return chargeIndex < CHARGES_PER_BURST && !boss.isTransforming()
                    && rushTarget != null && rushTarget.method_5805();
        }

        @Override public void method_6268() {
            phaseTicks++;

            if (inChargePhase) {
                // Lock direction once at the start of each charge.
                // Re-locking every charge handles kited targets between bursts.
                if (phaseTicks == 1) {
                    class_243 toTarget = rushTarget.method_19538().method_1020(boss.method_19538());
                    class_243 flat = new class_243(toTarget.field_1352, 0, toTarget.field_1350);
                    // A target straight above or below gives an almost zero flat vector, so +Z is
                    // used instead of normalizing it.
                    if (flat.method_1027() < 0.01) flat = new class_243(0, 0, 1);
                    chargeDir = flat.method_1029();
                    // Snap facing toward the charge direction so the user sees the lunge.
                    float targetYaw = (float) Math.toDegrees(Math.atan2(-chargeDir.field_1352, chargeDir.field_1350));
                    boss.method_36456(targetYaw);
                    boss.field_6283 = targetYaw;
                    boss.field_6241 = targetYaw;
                    boss.field_6220 = targetYaw;
                }

                // Sprint: keep large X/Z velocity, preserve gravity on Y.
                boss.method_18800(chargeDir.field_1352 * CHARGE_SPEED,
                        boss.method_18798().field_1351,
                        chargeDir.field_1350 * CHARGE_SPEED);

                // Dust trail behind.
                if (boss.method_37908() instanceof class_3218 sl) {
                    class_243 backOffset = chargeDir.method_1021(-1.5);
                    sl.method_14199(class_2398.field_11237,
                            boss.method_23317() + backOffset.field_1352, boss.method_23318() + 1.5,
                            boss.method_23321() + backOffset.field_1350, 3, 0.3, 0.2, 0.3, 0.05);
                    sl.method_14199(class_2398.field_11251,
                            boss.method_23317() + backOffset.field_1352, boss.method_23318() + 1.0,
                            boss.method_23321() + backOffset.field_1350, 2, 0.2, 0.1, 0.2, 0.02);
                }

                // Body hitbox sweep — strike every entity on the path once.
                class_238 hitArea = boss.method_5829().method_1014(0.5);
                List<class_1309> hits = boss.method_37908().method_8390(
                        class_1309.class, hitArea,
                        e -> e != boss && !hitThisCharge.contains(e.method_5628()));
                for (class_1309 hit : hits) {
                    hit.method_5643(boss.method_48923().method_48812(boss), CHARGE_DAMAGE);
                    // Takes 12 damage and 1.5 knockback. Given the boss-minus-target offset, the
                    // knockback call throws the entity away from the boss.
                    hit.method_6005(1.5,
                            boss.method_23317() - hit.method_23317(),
                            boss.method_23321() - hit.method_23321());
                    hitThisCharge.add(hit.method_5628());
                }

                if (phaseTicks >= CHARGE_DURATION_TICKS) {
                    inChargePhase = false;
                    phaseTicks = 0;
                    // Clearing the set here lets the next charge hit the same entity again.
                    // Zeroing horizontal speed stops the boss from sliding through the gap.
                    hitThisCharge.clear();
                    boss.method_18800(0, boss.method_18798().field_1351, 0);
                }
            } else {
                // Track target between charges so player can't just dodge sideways.
                boss.method_5988().method_6226(rushTarget, 30.0f, 30.0f);
                if (phaseTicks >= CHARGE_GAP_TICKS) {
                    // After the third gap, chargeIndex reaches 3 and the continue check ends the
                    // goal. A full burst is 3 × (16 + 8) = 72 ticks.
                    chargeIndex++;
                    phaseTicks = 0;
                    inChargePhase = true;
                }
            }
        }

        @Override public void method_6270() {
            cooldown = COOLDOWN_TICKS;
            rushTarget = null;
            hitThisCharge.clear();
        }
    }

    // ── Cannon shot ─────────────────────────────────────────────────────────

    /**
     * One cannonball after a 10-tick load, 40% chance of a triple fan.
     * In phase 2, each of the three muzzles fires a triple fan.
     */
    private static class CannonShotGoal extends class_1352 {
        private static final int COOLDOWN_TICKS = 80;
        private static final int LOAD_TICKS = 10;
        private static final float TRIPLE_CHANCE = 0.4f;

        private final BombardFortressEntity boss;
        private int cooldown;
        private int phaseTicks;
        private boolean fired;
        private class_1309 shotTarget;

        CannonShotGoal(BombardFortressEntity boss) {
            this.boss = boss;
            // Claims only the look control, so it still cannot run beside any goal that also
            // claims look.
            method_6265(EnumSet.of(class_1352.class_4134.field_18406));
        }

        @Override public boolean method_6264() {
            if (boss.isTransforming()) return false;
            if (cooldown > 0) { cooldown--; return false; }
            class_1309 t = boss.method_5968();
            if (t == null || !t.method_5805()) return false;
            if (boss.getBeamPhase() != 0) return false;
            // Will not start while the launcher is tilted, which covers the whole rocket and
            // mortar timelines.
            if (boss.getMissileTilt() > 0f) return false;
            double d = boss.method_5739(t);
            return d > 4.0 && d < 30.0;
        }

        @Override public boolean method_6266() {
            // Keeps running while phaseTicks is at most 10: it fires on tick 10, runs one more
            // tick (11) that does nothing, then ends.
            return phaseTicks <= LOAD_TICKS && !boss.isTransforming()
                    && shotTarget != null && shotTarget.method_5805();
        }

        @Override public void method_6269() {
            shotTarget = boss.method_5968();
            phaseTicks = 0;
            fired = false;
            // 0 shows the load starting. The tick method then raises it by 0.1 per tick.
            boss.setLoadingBall(0.0f);
            // Snap body to face the target — locks aim direction before fire.
            if (shotTarget != null) boss.snapBodyToTarget(shotTarget);
        }

        @Override public void method_6268() {
            phaseTicks++;
            // Re-snap each tick to keep aim on a moving target
            if (shotTarget != null && shotTarget.method_5805()) {
                boss.snapBodyToTarget(shotTarget);
            }
            // Loading ramp 0 → 1 over the load time.
            if (phaseTicks <= LOAD_TICKS) {
                boss.setLoadingBall((float) phaseTicks / LOAD_TICKS);
            }
            // The fired flag ensures only one volley per run of the goal.
            if (phaseTicks == LOAD_TICKS && !fired) {
                fired = true;
                if (boss.isPhase2()) {
                    // Phase 2: each of LEFT, CENTER and RIGHT fires three
                    // cannonballs fanned around the target direction.
                    class_243[] muzzles = {
                        boss.getMuzzleLeft(),
                        boss.getMuzzlePosition(),
                        boss.getMuzzleRight(),
                    };
                    for (class_243 muzzle : muzzles) {
                        fireFromMuzzle(shotTarget, muzzle, 0.0);
                        fireFromMuzzle(shotTarget, muzzle, 0.20);
                        fireFromMuzzle(shotTarget, muzzle, -0.20);
                    }
                } else {
                    // A random float below 0.4 happens 40% of the time.
                    boolean triple = boss.method_59922().method_43057() < TRIPLE_CHANCE;
                    if (triple) {
                        // 3 balls fanned ±11° around the target direction
                        fireOne(shotTarget, 0.0);
                        fireOne(shotTarget, 0.20);
                        fireOne(shotTarget, -0.20);
                    } else {
                        fireOne(shotTarget, 0.0);
                    }
                }
                boss.method_6104(class_1268.field_5808);
                // Setting -1 hides the loading ball again right after the shot.
                boss.setLoadingBall(-1f);
                boss.method_37908().method_8396(null, boss.method_24515(),
                    class_3417.field_15152.comp_349(), boss.method_5634(),
                    1.4f, boss.isPhase2() ? 1.0f : 1.4f);
            }
        }

        @Override public void method_6270() {
            cooldown = COOLDOWN_TICKS;
            boss.setLoadingBall(-1f);
            shotTarget = null;
        }

        private void fireOne(class_1309 target, double yawOffset) {
            class_1937 level = boss.method_37908();
            CannonballProjectile ball = new CannonballProjectile(level, boss);
            // Always leaves from the centre tube. Only the phase-1 shot uses this method.
            class_243 muzzle = boss.getMuzzlePosition();
            ball.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);

            class_243 aim = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0)
                    .method_1020(muzzle).method_1029();
            // Rotates the aim about the vertical axis: x and z turn, y stays the same. Rotation
            // keeps the horizontal length, so the speed is still 1.4 blocks per tick. Example: aim
            // (0, 0, 1) with offset 0.2 gives about (-0.199, 0, 0.980).
            double cs = Math.cos(yawOffset);
            double sn = Math.sin(yawOffset);
            double ax = aim.field_1352 * cs - aim.field_1350 * sn;
            double az = aim.field_1352 * sn + aim.field_1350 * cs;
            double power = 1.4;
            ball.method_18800(ax * power, aim.field_1351 * power, az * power);
            level.method_8649(ball);

            if (level instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11237,
                        muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 6, 0.2, 0.2, 0.2, 0.05);
                sl.method_14199(class_2398.field_11239,
                        muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 2, 0.05, 0.05, 0.05, 0);
            }
        }

        /** Like fireOne but uses a given muzzle position (any of the three tubes). */
        private void fireFromMuzzle(class_1309 target, class_243 muzzle, double yawOffset) {
            class_1937 level = boss.method_37908();
            CannonballProjectile ball = new CannonballProjectile(level, boss);
            ball.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);

            // Aim is taken from this tube's own position, so each tube points straight at the
            // target before its offset is applied.
            class_243 aim = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0)
                    .method_1020(muzzle).method_1029();
            double cs = Math.cos(yawOffset);
            double sn = Math.sin(yawOffset);
            double ax = aim.field_1352 * cs - aim.field_1350 * sn;
            double az = aim.field_1352 * sn + aim.field_1350 * cs;
            double power = 1.4;
            ball.method_18800(ax * power, aim.field_1351 * power, az * power);
            level.method_8649(ball);

            if (level instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11237,
                        muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 6, 0.2, 0.2, 0.2, 0.05);
                sl.method_14199(class_2398.field_11239,
                        muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 2, 0.05, 0.05, 0.05, 0);
            }
        }
    }

    // ── Phase 2 — Mortar barrage ────────────────────────────────────────────

    /**
     * Big-cannon volley: alternates left/center/right tubes, lobs gravity-
     * affected cannonballs in an arc that lands near the target. 15 shells
     * over 6s. Reuses CannonballProjectile with a solved launch velocity.
     */
    private static class MortarBarrageGoal extends class_1352 {
        private static final int COOLDOWN_TICKS = 240;
        private static final int TILT_UP_TICKS = 15;
        private static final int FIRE_GAP_TICKS = 8;
        private static final int SHELL_COUNT = 15;
        private static final int FIRE_DURATION = SHELL_COUNT * FIRE_GAP_TICKS; // 120
        private static final int TILT_DOWN_TICKS = 15;
        private static final int TOTAL_TICKS = TILT_UP_TICKS + FIRE_DURATION + TILT_DOWN_TICKS; // 150
        /**
         * The mortar raises the launcher only halfway, to 0.5, where rockets go to 1.
         */
        private static final float TILT_AMOUNT = 0.5f;
        private static final double FLIGHT_TICKS = 30.0;   // 1.5s flight per shell
        private static final double G_PER_TICK = 0.03;     // gravity per tick used for the arc

        private final BombardFortressEntity boss;
        private int cooldown;
        private int phaseTicks;
        private int shellsFired;
        private int nextFireAt;
        private class_1309 target;

        MortarBarrageGoal(BombardFortressEntity boss) {
            this.boss = boss;
            method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override public boolean method_6264() {
            if (boss.isTransforming()) return false;
            if (cooldown > 0) { cooldown--; return false; }
            // Starts only in phase 2. Being priority 1, it wins over the other attacks whenever
            // this check passes.
            if (!boss.isPhase2()) return false;
            // Don't fire alongside any other tilt-active attack.
            if (boss.getMissileTilt() > 0f) return false;
            class_1309 t = boss.method_5968();
            // No minimum distance, only a limit under 40 blocks.
            return t != null && t.method_5805() && boss.method_5739(t) < 40.0;
        }

        @Override public void method_6269() {
            target = boss.method_5968();
            phaseTicks = 0;
            shellsFired = 0;
            nextFireAt = TILT_UP_TICKS;
            boss.method_5942().method_6340();
            if (target != null) boss.snapBodyToTarget(target);
            boss.method_37908().method_8396(null, boss.method_24515(),
                class_3417.field_15134, boss.method_5634(),
                1.4f, 0.5f);
        }

        @Override public boolean method_6266() {
            // Always runs the full 150 ticks. If the target dies, fireMortar skips the remaining
            // shells but the timeline continues.
            return phaseTicks < TOTAL_TICKS;
        }

        @Override public void method_6268() {
            phaseTicks++;
            boss.method_5942().method_6340();
            // The boss turns to face the target on every tick of the barrage.
            if (target != null) boss.snapBodyToTarget(target);

            if (phaseTicks <= TILT_UP_TICKS) {
                float t = (float) phaseTicks / TILT_UP_TICKS;
                boss.setMissileTilt(t * TILT_AMOUNT);
            } else if (phaseTicks <= TILT_UP_TICKS + FIRE_DURATION) {
                boss.setMissileTilt(TILT_AMOUNT);
                // The first shell leaves on tick 16, then one every 8 ticks; the fifteenth on tick
                // 128, inside the window that ends at 135.
                if (phaseTicks >= nextFireAt && shellsFired < SHELL_COUNT) {
                    fireMortar();
                    shellsFired++;
                    nextFireAt += FIRE_GAP_TICKS;
                }
            } else {
                int td = phaseTicks - (TILT_UP_TICKS + FIRE_DURATION);
                float t = TILT_AMOUNT * (1f - (float) td / TILT_DOWN_TICKS);
                boss.setMissileTilt(Math.max(0f, t));
            }
        }

        private void fireMortar() {
            if (target == null || !target.method_5805()) return;
            // Rotate L→C→R
            int idx = shellsFired % 3;
            class_243 muzzle = (idx == 0) ? boss.getMuzzleLeft()
                        : (idx == 1) ? boss.getMuzzlePosition()
                                     : boss.getMuzzleRight();

            // Landing point: target position plus ±4 block random spread.
            double spread = 4.0;
            // Each axis gets a random offset in [-4, 4) blocks, so landing points scatter over a
            // square around the target.
            double tx = target.method_23317() + (boss.method_59922().method_43058() * 2.0 - 1.0) * spread;
            double tz = target.method_23321() + (boss.method_59922().method_43058() * 2.0 - 1.0) * spread;
            // Aims at the target's feet height, with no vertical spread.
            double ty = target.method_23318();

            // Solve velocity for projectile-motion arc:
            //   horizontal: vx*T = tx - sx  →  vx = (tx - sx) / T
            //   vertical:   sy + vy*T - 0.5*g*T² = ty   →  vy = (ty - sy + 0.5*g*T²) / T
            double dx = tx - muzzle.field_1352;
            double dz = tz - muzzle.field_1350;
            double dy = ty - muzzle.field_1351;
            double T = FLIGHT_TICKS;
            double vx = dx / T;
            double vz = dz / T;
            // Solved for steady pull of G_PER_TICK with no drag. Example: dx 10, dy -3, T 30 gives
            // vx ≈ 0.333 and vy = (-3 + 0.5 × 0.03 × 900) / 30 = 0.35.
            double vy = (dy + 0.5 * G_PER_TICK * T * T) / T;

            CannonballProjectile shell = new CannonballProjectile(boss.method_37908(), boss);
            shell.method_5814(muzzle.field_1352, muzzle.field_1351, muzzle.field_1350);
            // The solved velocity is set directly, unlike the cannon shot, which scales a unit aim
            // vector.
            shell.method_18800(vx, vy, vz);
            boss.method_37908().method_8649(shell);

            boss.method_37908().method_8396(null, boss.method_24515(),
                class_3417.field_15152.comp_349(), boss.method_5634(),
                1.4f, 0.9f + boss.method_59922().method_43057() * 0.2f);
            if (boss.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11237,
                        muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 8, 0.3, 0.2, 0.3, 0.05);
                sl.method_14199(class_2398.field_11239,
                        muzzle.field_1352, muzzle.field_1351, muzzle.field_1350, 3, 0.1, 0.1, 0.1, 0);
            }
        }

        @Override public void method_6270() {
            cooldown = COOLDOWN_TICKS;
            // Leveling on stop lets the cannon goal's tilt check pass again.
            boss.setMissileTilt(0f);
            target = null;
        }
    }

}
