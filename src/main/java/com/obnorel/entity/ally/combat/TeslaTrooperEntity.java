/*
 * Defines a combat ally robot that spawns with a tesla gauntlet in each empty hand, attacks
 * through TeslaBeamAttackGoal, and targets enemy robots plus class_1308 mobs that implement
 * class_1569. Spawn setup runs after the parent's. Goals are ordered by priority, with lower
 * numbers winning. Each method_5958 call, after the parent's, drops any target while the command
 * is STAY.
 */
package com.obnorel.entity.ally.combat;

import com.obnorel.entity.ai.TeslaBeamAttackGoal;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1386;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1403;
import net.minecraft.class_1406;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

public class TeslaTrooperEntity extends AbstractAllyRobotEntity {

    public TeslaTrooperEntity(class_1299<? extends TeslaTrooperEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Returning true marks this ally as a combatant for the ally base; the worker base does not
     * override it.
     */
    @Override
    protected boolean canBeCombatant() { return true; }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the shared base builder and sets six attributes; the first two, 22.0 and
        // 0.30, match what the crafter passes to createWorkerAttributes.
        return AbstractAllyRobotEntity.method_26828()
            .method_26868(class_5134.field_23716, 22.0)
            .method_26868(class_5134.field_23719, 0.30D)
            .method_26868(class_5134.field_23721, 1.0)
            .method_26868(class_5134.field_23717, 32.0)
            .method_26868(class_5134.field_23718, 0.2)
            .method_26868(class_5134.field_47760, 0.90D);
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 reason, @Nullable class_1315 spawnData) {
        class_1315 result = super.method_5943(level, difficulty, reason, spawnData);
        // Each hand gets a gauntlet only if it is empty, so gear already set by the parent's spawn
        // setup is kept.
        if (method_6047().method_7960()) method_5673(class_1304.field_6173, new class_1799(ModItems.TESLA_GAUNTLET));
        if (method_6079().method_7960()) method_5673(class_1304.field_6171, new class_1799(ModItems.TESLA_GAUNTLET));
        // Both hand slots get 0.0F, whether the gauntlet was just added or was already there.
        method_5946(class_1304.field_6173, 0.0F);
        method_5946(class_1304.field_6171, 0.0F);
        return result;
    }

    @Override
    protected void method_5959() {
        addSwimTravelGoal();
        // Priority 0 floats, as in the worker base; the beam attack at 2 outranks following at 3
        // and strolling at 4.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(1, new class_1386(this));
        field_6201.method_6277(2, new TeslaBeamAttackGoal(this));
        field_6201.method_6277(3, new class_1350(this, 1.0, 10.0f, 2.0f));
        field_6201.method_6277(4, new class_1394(this, 1.0));
        field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        field_6201.method_6277(6, new class_1376(this));
        field_6185.method_6277(1, new class_1403(this));
        field_6185.method_6277(2, new class_1406(this));
        field_6185.method_6277(3, new class_1399(this));
        // Any enemy-faction robot is a target, and this rule is tried before the class_1308 rule,
        // which keeps only mobs that also implement class_1569.
        field_6185.method_6277(4, new class_1400<>(this, AbstractEnemyRobotEntity.class, 1, false, false, e -> true));
        field_6185.method_6277(5, new class_1400<>(this, class_1308.class, 5, false, false, e -> e instanceof class_1569));
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Runs after the parent's logic, so a target picked by the target goals is cleared on
        // every call while STAY holds.
        if (getRobotCommand() == RobotCommand.STAY && method_5968() != null) {
            method_5980(null);
        }
    }
}
