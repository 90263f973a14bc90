/*
 * Defines a ranged enemy robot. createAttributes layers its own values onto baseEnemyAttributes().
 * At spawn it fills any empty hand with a tesla gauntlet that is set never to drop. On death it
 * drops two circuit boards and sometimes a gauntlet. Its AI pairs TeslaBeamAttackGoal with idle
 * movement, and it targets players and ally robots.
 */
package com.obnorel.entity.enemy;

import com.obnorel.entity.ai.TeslaBeamAttackGoal;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

/**
 * High-tier ranged enemy: an armored unit carrying two tesla gauntlets. It attacks through the
 * shared {@link TeslaBeamAttackGoal}.
 *
 * <p>There is no {@code MeleeAttackGoal} (the beam fires from range) and intentionally no
 * backoff/escape goal: the trooper holds its ground.
 */
public class EnemyTeslaTrooperEntity extends AbstractEnemyRobotEntity {

    public EnemyTeslaTrooperEntity(class_1299<? extends EnemyTeslaTrooperEntity> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        // Each method_26868 call adds one attribute value on top of the shared enemy base builder,
        // so these numbers set this unit's stats.
        return baseEnemyAttributes()
                .method_26868(class_5134.field_23716, 22.0D)
                .method_26868(class_5134.field_23721, 1.0D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 28.0D)
                .method_26868(class_5134.field_47760, 0.9D);
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason,
                                  @Nullable class_1315 spawnData) {
        // The super call runs first, and only empty hands are filled afterward, so any item the
        // superclass already equipped stays in place.
        class_1315 result = super.method_5943(level, difficulty, reason, spawnData);

        // Both hands carry a gauntlet
        if (this.method_6047().method_7960()) {
            this.method_5673(class_1304.field_6173, new class_1799(ModItems.TESLA_GAUNTLET));
        }
        if (this.method_6079().method_7960()) {
            this.method_5673(class_1304.field_6171, new class_1799(ModItems.TESLA_GAUNTLET));
        }
        // The equipped gauntlets never drop
        this.method_5946(class_1304.field_6173, 0.0F);
        this.method_5946(class_1304.field_6171, 0.0F);

        return result;
    }

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    //  Death drop — 2 circuit boards; 5% chance to salvage an intact tesla gauntlet.
    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
        // This override does not call super, so the only items dropped are these two boards and
        // the possible gauntlet below, whatever recentlyHit is.
        this.method_5775(new net.minecraft.class_1799(com.obnorel.registry.ModItems.CIRCUIT_BOARD, 2));
        // A random float below 0.05 happens on roughly one death in twenty, which matches the 5%
        // salvage chance.
        if (this.method_59922().method_43057() < 0.05f) {
            this.method_5775(new class_1799(ModItems.TESLA_GAUNTLET));
        }
    }

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    //  AI
    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━

    @Override
    protected void method_5959() {
        // Lower numbers mean higher priority, so the beam attack at 2 wins over wandering at 7 and
        // the look and idle goals at 8.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new TeslaBeamAttackGoal(this));
        this.field_6201.method_6277(7, new class_1394(this, 1.0D));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(8, new class_1376(this));

        // Target priority runs from retaliating against attackers at 1, to players at 2, to ally
        // robots at 3.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        // The predicate accepts every AbstractAllyRobotEntity, so no ally robot is filtered out.
        this.field_6185.method_6277(3, new class_1400<>(this, AbstractAllyRobotEntity.class,
                5, true, false, target -> true));
    }
}
