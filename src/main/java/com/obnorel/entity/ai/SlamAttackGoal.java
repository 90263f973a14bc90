/*
 * Runs a timed slam for a crusher robot. method_6269 starts a wind-up, and method_6268 moves
 * through ANTICIPATE, AIRBORNE and STRIKE by counting ticks in phaseTick; the goal ends once the
 * phase is DONE. launch sets the leap velocity when the wind-up ends. performSlam plays effects
 * and hits eligible entities once a landing is seen or the air time runs out. Only nextSlamTick
 * carries over between runs: method_6264 checks it against field_6012, and it is set COOLDOWN
 * ticks ahead when a slam finishes or is cut short after the leap.
 */
package com.obnorel.entity.ai;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.ally.combat.CrusherEntity;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1569;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

/**
 * Crusher shockwave slam: a short wind-up, a leap toward the engaged enemy,
 * and on landing a ring that damages and throws nearby hostile mobs and
 * enemy robots.
 */
public class SlamAttackGoal extends class_1352 {

    /**
     * Compared directly with method_5858, the same call performSlam tests against SLAM_RADIUS
     * squared; 49 is 7 × 7.
     */
    private static final double TRIGGER_RANGE_SQR = 49.0;
    private static final double SLAM_RADIUS = 4.0;
    private static final int ANTICIPATE_TICKS = 7;
    private static final int STRIKE_TICKS = 6;
    private static final int AIR_TIMEOUT = 45;
    private static final int COOLDOWN = 70;

    private enum Phase { ANTICIPATE, AIRBORNE, STRIKE, DONE }

    private static final double LEAP_VY = 0.72;

    private final CrusherEntity robot;
    private class_1309 target;
    private Phase phase;
    private int phaseTick;
    private boolean leftGround;
    /**
     * Starts at 0, so the first slam is not held back; later it is set COOLDOWN ticks past
     * field_6012.
     */
    private int nextSlamTick;

    public SlamAttackGoal(CrusherEntity robot) {
        this.robot = robot;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405,
                                    class_1352.class_4134.field_18406,
                                    class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        if (this.robot.getRobotCommand() == RobotCommand.STAY) return false;
        if (this.robot.field_6012 < this.nextSlamTick) return false;
        if (!this.robot.method_24828()) return false;
        class_1309 t = this.robot.method_5968();
        if (t == null || !t.method_5805()) return false;
        if (this.robot.method_5858(t) > TRIGGER_RANGE_SQR) return false;
        this.target = t;
        return true;
    }

    @Override
    public boolean method_6266() {
        // DONE ends the goal normally; it also ends early if the target no longer passes
        // method_5805.
        return this.phase != Phase.DONE && this.target != null && this.target.method_5805();
    }

    @Override
    public void method_6269() {
        // Reset on every run, because phase, phaseTick and leftGround keep their values from the
        // previous slam.
        this.phase = Phase.ANTICIPATE;
        this.phaseTick = 0;
        this.leftGround = false;
        this.robot.method_5942().method_6340();
        this.robot.setSlamAnim(1, 0f);
        this.robot.method_37908().method_8396(null, this.robot.method_24515(),
                class_3417.field_14649, class_3419.field_15251, 1.0f, 0.7f);
    }

    @Override
    public void method_6268() {
        if (this.target != null) {
            this.robot.method_5988().method_6226(this.target, 30.0F, 30.0F);
        }
        // Incremented before the switch, so the first tick of a phase sees 1. With
        // ANTICIPATE_TICKS of 7, the wind-up progress goes 1/7, 2/7 and so on, and reaches 1 on
        // the seventh tick, when launch fires.
        this.phaseTick++;
        switch (this.phase) {
            case ANTICIPATE -> {
                this.robot.method_5942().method_6340();
                this.robot.setSlamAnim(1, Math.min(1f, this.phaseTick / (float) ANTICIPATE_TICKS));
                if (this.phaseTick >= ANTICIPATE_TICKS) {
                    launch();
                    this.phase = Phase.AIRBORNE;
                    this.phaseTick = 0;
                }
            }
            case AIRBORNE -> {
                this.robot.setSlamAnim(1, 1f);
                if (!this.robot.method_24828()) {
                    // leftGround is set only after method_24828 has returned false once. A ground
                    // reading on the first airborne ticks, before the leap takes hold, therefore
                    // cannot trigger the slam. If no landing is ever seen, AIR_TIMEOUT forces the
                    // slam after 45 ticks.
                    this.leftGround = true;
                }
                // Particles are spawned only on even ticks, and only when the level is a
                // class_3218.
                if (this.robot.method_37908() instanceof class_3218 sl && this.phaseTick % 2 == 0) {
                    sl.method_14199(class_2398.field_29644, this.robot.method_23317(),
                            this.robot.method_23318() + 1.4, this.robot.method_23321(),
                            2, 0.25, 0.25, 0.25, 0.0);
                }
                boolean landed = this.leftGround && this.robot.method_24828();
                if (landed || this.phaseTick >= AIR_TIMEOUT) {
                    performSlam();
                    this.phase = Phase.STRIKE;
                    this.phaseTick = 0;
                }
            }
            case STRIKE -> {
                this.robot.method_5942().method_6340();
                this.robot.setSlamAnim(2, Math.min(1f, this.phaseTick / (float) STRIKE_TICKS));
                if (this.phaseTick >= STRIKE_TICKS) {
                    this.robot.setSlamAnim(0, 0f);
                    // The cooldown is set here on a normal finish, so method_6270 sees DONE and
                    // does not set it a second time.
                    this.nextSlamTick = this.robot.field_6012 + COOLDOWN;
                    this.phase = Phase.DONE;
                }
            }
            default -> { }
        }
    }

    @Override
    public void method_6270() {
        this.robot.setSlamAnim(0, 0f);
        // A slam is charged a cooldown only once the leap has happened. A run aborted during
        // ANTICIPATE leaves nextSlamTick unchanged, so the goal may start again at once.
        if (this.phase == Phase.AIRBORNE || this.phase == Phase.STRIKE) {
            this.nextSlamTick = this.robot.field_6012 + COOLDOWN;
        }
        this.target = null;
        this.phase = Phase.DONE;
    }

    private void launch() {
        class_243 vel = new class_243(0, LEAP_VY, 0);
        if (this.target != null) {
            double dx = this.target.method_23317() - this.robot.method_23317();
            double dz = this.target.method_23321() - this.robot.method_23321();
            // Below 0.01 there is no usable direction, so the leap stays purely vertical at
            // LEAP_VY.
            double len = Math.sqrt(dx * dx + dz * dz);
            if (len > 0.01) {
                // Horizontal speed grows by 0.22 per block of distance and is capped at 0.55. A
                // target 2 blocks away gives 0.44; anything beyond 2.5 blocks gives 0.55.
                double horiz = Math.min(len * 0.22, 0.55);
                vel = vel.method_1031(dx / len * horiz, 0, dz / len * horiz);
            }
        }
        this.robot.method_18799(vel);
        this.robot.field_6007 = true;
        this.robot.method_37908().method_8396(null, this.robot.method_24515(),
                class_3417.field_15152.comp_349(), class_3419.field_15251, 0.5f, 1.9f);
    }

    private void performSlam() {
        // sl is null in a level that is not a class_3218. In that case the particles are skipped,
        // but the sound, damage and knockback still run.
        class_3218 sl = this.robot.method_37908() instanceof class_3218 s ? s : null;
        this.robot.method_37908().method_8396(null, this.robot.method_24515(),
                class_3417.field_15152.comp_349(), class_3419.field_15251, 1.1f, 1.1f);
        if (sl != null) {
            sl.method_14199(class_2398.field_11221, this.robot.method_23317(),
                    this.robot.method_23318() + 0.1, this.robot.method_23321(),
                    1, 0, 0, 0, 0);
            // Places 30 points evenly around a circle of radius 3.6, plus a second set at 0.6 ×
            // 3.6 = 2.16.
            for (int a = 0; a < 30; a++) {
                double ang = (a / 30.0) * Math.PI * 2.0;
                double r = 3.6;
                sl.method_14199(class_2398.field_11227,
                        this.robot.method_23317() + Math.cos(ang) * r,
                        this.robot.method_23318() + 0.15,
                        this.robot.method_23321() + Math.sin(ang) * r,
                        1, 0, 0, 0, 0);
                sl.method_14199(class_2398.field_11203,
                        this.robot.method_23317() + Math.cos(ang) * r * 0.6,
                        this.robot.method_23318() + 0.1,
                        this.robot.method_23321() + Math.sin(ang) * r * 0.6,
                        1, 0, 0.02, 0, 0.02);
            }
        }
        // Damage is 2.5 times the attribute value, so a value of 8 gives 20.
        float dmg = (float) (this.robot.method_45325(class_5134.field_23721) * 2.5);
        class_238 box = this.robot.method_5829().method_1014(SLAM_RADIUS);
        class_1309 owner = this.robot.method_35057();
        for (class_1309 e : this.robot.method_37908().method_18467(class_1309.class, box)) {
            // The robot itself, the result of method_35057 and every ally robot are skipped first.
            // An ally robot is therefore never hit, even if it would also pass the hostile test
            // below.
            if (e == this.robot || e == owner || e instanceof AbstractAllyRobotEntity) continue;
            if (!(e instanceof class_1569 || e instanceof AbstractEnemyRobotEntity)) continue;
            // The box from method_1014 reaches SLAM_RADIUS along each axis; this check compares
            // method_5858 with 4 × 4 = 16 and drops anything above it.
            if (this.robot.method_5858(e) > SLAM_RADIUS * SLAM_RADIUS) continue;
            e.method_5643(this.robot.method_48923().method_48812(this.robot), dmg);
            double dx = e.method_23317() - this.robot.method_23317();
            double dz = e.method_23321() - this.robot.method_23321();
            double len = Math.sqrt(dx * dx + dz * dz);
            // An entity exactly at the robot's centre has no horizontal direction. It is pushed
            // along +z with unit length instead of dividing by a near-zero length.
            if (len < 0.01) { dx = 0; dz = 1; len = 1; }
            // The push is a fixed 1.1 horizontally and 0.62 upward, not scaled by distance.
            e.method_5762(dx / len * 1.1, 0.62, dz / len * 1.1);
            e.field_6037 = true;
        }
    }
}
