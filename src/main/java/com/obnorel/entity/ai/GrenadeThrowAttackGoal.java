/*
 * Ranged attack goal for an ally robot. Each tick it keeps its target at middle distance by
 * backing off, closing in or standing still, and faces it. It throws with
 * RoboGrenadeItem.throwFromRobot once the cooldown is 0, the target is 4 to 14 blocks away and
 * method_6057 holds. The cooldown field links method_6269, which sets a 20-tick opening delay,
 * with method_6268, which counts it down and sets 60 after each throw.
 */
package com.obnorel.entity.ai;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.item.RoboGrenadeItem;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;

/**
 * Throws a RoboGrenade when the target is 4–14 blocks away.
 * Keeps distance by backing up if the target closes in.
 */
public class GrenadeThrowAttackGoal extends class_1352 {

    private static final int    COOLDOWN_TICKS = 60;   // 3 seconds between throws
    private static final double MIN_RANGE      = 4.0;
    private static final double MAX_RANGE      = 14.0;
    private static final double KITE_RANGE     = 7.5;  // approach only when well beyond this

    private final AbstractAllyRobotEntity self;
    private final double speed;

    private class_1309 target;
    private int cooldown;

    public GrenadeThrowAttackGoal(AbstractAllyRobotEntity self, double speed) {
        this.self  = self;
        this.speed = speed;
        // Claims flags field_18405 and field_18406, so other goals using those flags cannot run
        // alongside this one.
        this.method_6265(EnumSet.of(
            class_1352.class_4134.field_18405,
            class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 t = self.method_5968();
        if (t == null || !t.method_5805()) return false;
        double distSq = self.method_5858(t);
        // Engage a bit beyond throwing range so the robot can close in
        if (distSq > MAX_RANGE * MAX_RANGE * 1.5) return false;
        this.target = t;
        return true;
    }

    @Override
    public boolean method_6266() {
        class_1309 t = self.method_5968();
        // There is no range check, so once started the goal keeps running while the target lives,
        // however far it gets.
        return t != null && t.method_5805();
    }

    @Override
    public void method_6269() {
        this.cooldown = 20; // brief delay before first grenade throw
    }

    @Override
    public void method_6270() {
        this.target = null;
        self.method_5942().method_6340();
    }

    @Override
    public boolean method_38846() {
        // Runs on every tick, so cooldown counts actual game ticks.
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 t = self.method_5968();
        if (t == null) return;
        this.target = t;

        double distSq = self.method_5858(t);
        double kiteSq = KITE_RANGE * KITE_RANGE;

        if (distSq < MIN_RANGE * MIN_RANGE) {
            // Too close for a good throw — back away hard
            double dx = self.method_23317() - t.method_23317();
            double dz = self.method_23321() - t.method_23321();
            double len = Math.sqrt(dx * dx + dz * dz);
            // Guards the division when both stand on the same x/z spot; in that case the robot
            // does not move.
            if (len > 0.001) {
                // Aims 4 blocks further out along the line from the target through the robot, and
                // moves at 1.2× speed.
                double bx = self.method_23317() + dx / len * 4.0;
                double bz = self.method_23321() + dz / len * 4.0;
                self.method_5942().method_6337(bx, self.method_23318(), bz, this.speed * 1.2);
            }
        } else if (distSq > kiteSq * 1.4) {
            // Too far — close in
            self.method_5942().method_6335(t, this.speed);
        } else {
            // Between 4 and about 8.87 blocks (7.5² × 1.4 = 78.75), the robot holds position.
            self.method_5942().method_6340();
        }

        self.method_5988().method_6226(t, 30.0f, 30.0f);

        // Countdown and throw never happen on the same tick; the throw can come on the tick after
        // cooldown reaches 0.
        if (cooldown > 0) {
            cooldown--;
        } else if (distSq >= MIN_RANGE * MIN_RANGE && distSq <= MAX_RANGE * MAX_RANGE
                && self.method_6057(t)) {
            // Out of range or out of sight with cooldown at 0, nothing is thrown, and the check
            // repeats every tick until a throw succeeds.
            RoboGrenadeItem.throwFromRobot(self, t);
            self.method_6104(class_1268.field_5808);
            this.cooldown = COOLDOWN_TICKS;
        }
    }
}
