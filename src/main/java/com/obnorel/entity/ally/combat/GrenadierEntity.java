/*
 * A ranged ally robot that fights through GrenadeThrowAttackGoal in place of a melee goal, with
 * the same swim, follow, idle and targeting goals as the other fighting robots. When method_5943
 * finds an empty main-hand stack, it equips a ROBO_GRENADE stack in class_1304.field_6173. Each
 * method_5958 call clears the target while the robot is under RobotCommand.STAY.
 */
package com.obnorel.entity.ally.combat;

import com.obnorel.entity.ai.GrenadeThrowAttackGoal;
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

public class GrenadierEntity extends AbstractAllyRobotEntity {

    public GrenadierEntity(class_1299<? extends GrenadierEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override protected boolean canBeCombatant() { return true; }

    /**
     * Its first attribute value, 18.0, is the lowest among the robots here.
     */
    public static class_5132.class_5133 createAttributes() {
        return AbstractAllyRobotEntity.method_26828()
                .method_26868(class_5134.field_23716, 18.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_23718, 0.2)
                .method_26868(class_5134.field_47760, 0.87);
    }

    @Override
    @Nullable
    public class_1315 method_5943(
            class_5425 level,
            class_1266 difficulty,
            class_3730 reason,
            @Nullable class_1315 spawnData) {
        // The super result is returned unchanged; the grenade stack is added only when method_6047
        // reports empty, so an item already held is kept, while method_5946 with 0.0F applies in
        // both cases.
        class_1315 result = super.method_5943(level, difficulty, reason, spawnData);
        if (this.method_6047().method_7960()) {
            this.method_5673(class_1304.field_6173, new class_1799(ModItems.ROBO_GRENADE));
        }
        this.method_5946(class_1304.field_6173, 0.0F);
        return result;
    }

    @Override
    protected void method_5959() {
        addSwimTravelGoal();
        
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1386(this));
        // GrenadeThrowAttackGoal, at speed 1.0, is the only attack goal registered.
        this.field_6201.method_6277(2, new GrenadeThrowAttackGoal(this, 1.0));
        // Uses the same class_1350 arguments as the crusher and swordsman; the medic passes 8.0F
        // in place of 10.0F.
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
        // Runs after the base method_5958; under STAY any target is cleared on every call, so no
        // chosen target survives the call.
        if (this.getRobotCommand() == RobotCommand.STAY && this.method_5968() != null) {
            this.method_5980(null);
        }
    }
}
