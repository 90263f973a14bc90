/*
 * A support enemy that keeps its distance from players and on the server tries every 40 ticks to
 * heal the most damaged living enemy robot within an 8-block box by 3 health. A heal also puts
 * particles on the target, draws a five-point trail from the engineer to it and plays a sound. It
 * only picks players within 5 blocks as targets, refuses ally robots, and on death adds a 50%
 * chance of a repair item on top of the tier drops.
 */
package com.obnorel.entity.enemy;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Support enemy. Stays back from the player and periodically heals the
 * lowest-HP ally in range, with a particle trail to the target.
 */
public class EnemyEngineerEntity extends AbstractEnemyRobotEntity {

    /**
     * Used to grow the engineer's bounding box, so the search area is a box rather than a sphere.
     */
    private static final double HEAL_RADIUS = 8.0;
    private static final int HEAL_INTERVAL = 40; // ~2 seconds
    private static final float HEAL_AMOUNT = 3.0f;

    /**
     * Starts at 0, so the first server call makes a heal attempt at once; later attempts come 40
     * calls apart whether or not the previous one found a target.
     */
    private int healCooldown;

    public EnemyEngineerEntity(class_1299<? extends EnemyEngineerEntity> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return AbstractEnemyRobotEntity.baseEnemyAttributes()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23721, 2.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_47760, 0.9);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        // At priority 2 it outranks the wander and look goals at 7 and 8, and with no melee goal
        // in field_6201 the engineer never closes in itself.
        this.field_6201.method_6277(2, new class_1338<>(this, class_1657.class, 8.0f, 1.2, 1.4));
        this.field_6201.method_6277(7, new class_1394(this, 1.0));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(8, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        // The predicate compares squared distance against 25, so a player 4 blocks away (16) can
        // become the target and one 6 blocks away (36) cannot.
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, 8, true, false, p -> this.method_5858(p) < 25));
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (method_37908().method_8608()) return;
        if (--healCooldown > 0) return;
        healCooldown = HEAL_INTERVAL;
        tryHealNearbyAlly();
    }

    private void tryHealNearbyAlly() {
        AbstractEnemyRobotEntity best = null;
        // Starting at 1.0 with a strict comparison means robots at full health never become best,
        // and on a tie the first one found keeps the slot. Robots at 10/20 (0.5) and 15/20 (0.75)
        // give the first as best, healed to 13.
        float worst = 1.0f;
        for (AbstractEnemyRobotEntity other : method_37908().method_8390(AbstractEnemyRobotEntity.class,
                this.method_5829().method_1014(HEAL_RADIUS),
                e -> e != this && e.method_5805())) {
            float max = other.method_6063();
            // Skipping a max of zero or less keeps the division below from dividing by zero.
            if (max <= 0) continue;
            float pct = other.method_6032() / max;
            if (pct < worst) {
                worst = pct;
                best = other;
            }
        }
        // With nothing wounded in range there is no heal, particles or sound, but the caller has
        // already reset the cooldown.
        if (best == null || worst >= 1.0f) return;
        best.method_6025(HEAL_AMOUNT);
        if (method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(class_2398.field_11211,
                    best.method_23317(), best.method_23318() + best.method_17682() * 0.6, best.method_23321(),
                    6, 0.3, 0.4, 0.3, 0.05);
            // Trail from healer to target.
            double sx = this.method_23317();
            double sy = this.method_23318() + 1.2;
            double sz = this.method_23321();
            double tx = best.method_23317();
            double ty = best.method_23318() + best.method_17682() * 0.6;
            double tz = best.method_23321();
            // i runs from 1 to 5, so t goes from 1/6 to 5/6 and the five particles sit strictly
            // between the two endpoints; i = 3 gives t = 0.5, the midpoint.
            for (int i = 1; i < 6; i++) {
                double t = i / 6.0;
                serverLevel.method_14199(class_2398.field_29644,
                        sx + (tx - sx) * t, sy + (ty - sy) * t, sz + (tz - sz) * t,
                        1, 0, 0, 0, 0);
            }
            serverLevel.method_8396(null, this.method_24515(), class_3417.field_14667,
                    this.method_5634(), 0.4f, 1.6f);
        }
    }

    @Override
    public boolean method_18395(class_1309 target) {
        // Adds ally robots to the exclusions already applied by the base class.
        if (target instanceof AbstractAllyRobotEntity) return false;
        return super.method_18395(target);
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
        super.method_6099(level, source, recentlyHit);
        // Runs after the tier drops; a random float below 0.5 gives one repair item about half the
        // time.
        if (this.method_59922().method_43057() < 0.5f) {
            this.method_5775(new class_1799(ModItems.ROBO_REPAIR_ITEM));
        }
    }
}
