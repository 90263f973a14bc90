/*
 * A melee ally robot that fights through RobotMeleeAttackGoal at speed 1.2. Its goal and target
 * lists match the grenadier's, with the melee goal in place of the grenade throw. When method_5943
 * finds an empty main-hand stack, it equips ROBOT_SWORD. Each method_5958 call drops the target
 * while the robot is under RobotCommand.STAY.
 */
package com.obnorel.entity.ally.combat;

import com.obnorel.entity.ai.RobotMeleeAttackGoal;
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

public class SwordsmanEntity extends AbstractAllyRobotEntity {

    public SwordsmanEntity(class_1299<? extends SwordsmanEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override protected boolean canBeCombatant() { return true; }

    /**
     * Its first attribute value, 30.0, sits between the grenadier's 18.0 and the crusher's 52.0.
     */
    public static class_5132.class_5133 createAttributes() {
        return AbstractAllyRobotEntity.method_26828()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23717, 32.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_47760, 0.87);
    }

    @Override
    @Nullable
    public class_1315 method_5943(
            class_5425 level,
            class_1266 difficulty,
            class_3730 reason,
            @Nullable class_1315 spawnData) {
        // The super result is returned unchanged; the sword is added only to an empty main hand,
        // so an item already held is kept, and method_5946 with 0.0F applies in both cases.
        class_1315 result = super.method_5943(level, difficulty, reason, spawnData);
        if (this.method_6047().method_7960()) {
            this.method_5673(class_1304.field_6173, new class_1799(ModItems.ROBOT_SWORD));
        }
        this.method_5946(class_1304.field_6173, 0.0F);
        return result;
    }

    @Override
    protected void method_5959() {
        addSwimTravelGoal();
        
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1386(this));
        // Passes speed 1.2, where the crusher's RobotMeleeAttackGoal uses 1.0; the boolean
        // argument matches.
        this.field_6201.method_6277(2, new RobotMeleeAttackGoal(this, 1.2, true));
        this.field_6201.method_6277(3, new class_1350(this, 1.0D, 10.0F, 2.0F)); 
        this.field_6201.method_6277(4, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1403(this));
        this.field_6185.method_6277(2, new class_1406(this));
        this.field_6185.method_6277(3, new class_1399(this));
        // The lambda accepts every AbstractEnemyRobotEntity; at priority 5 only class_1308
        // instances that are class_1569 qualify.
        this.field_6185.method_6277(4, new class_1400<>(this, AbstractEnemyRobotEntity.class, 1, false, false, (e) -> true)); 
        this.field_6185.method_6277(5, new class_1400<>(this, class_1308.class, 5, false, false, e -> e instanceof class_1569));
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Runs after the base method_5958; under STAY any target is cleared on every call, even
        // one just picked by a target goal.
        if (this.getRobotCommand() == RobotCommand.STAY && this.method_5968() != null) {
            this.method_5980(null);
        }
    }
}
