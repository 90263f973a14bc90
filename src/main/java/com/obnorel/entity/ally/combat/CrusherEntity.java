/*
 * A heavy melee ally robot that combines a slam attack with ordinary melee, following and idle
 * goals. Two tracked integers hold the slam animation state and its progress; setSlamAnim writes
 * them and getSlamState and getSlamProgress read them back. Its target goals pick any
 * AbstractEnemyRobotEntity and any class_1308 that is a class_1569. Each method_5958 call drops
 * the current target while the robot is under RobotCommand.STAY.
 */
package com.obnorel.entity.ally.combat;

import com.obnorel.entity.ai.RobotMeleeAttackGoal;
import com.obnorel.entity.ai.SlamAttackGoal;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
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
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class CrusherEntity extends AbstractAllyRobotEntity {
    private static final class_2940<Integer> DATA_SLAM_STATE = class_2945.method_12791(CrusherEntity.class, class_2943.field_13327);
    /**
     * Progress is stored as a whole percentage from 0 to 100, not as a float; getSlamProgress
     * divides by 100 to give 0 to 1.
     */
    private static final class_2940<Integer> DATA_SLAM_PROGRESS = class_2945.method_12791(CrusherEntity.class, class_2943.field_13327);

    public CrusherEntity(class_1299<? extends CrusherEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override protected boolean canBeCombatant() { return true; }

    /**
     * Its first attribute value, 52.0, is the largest among the robots here, which range from 18.0
     * to 30.0 on that key.
     */
    public static class_5132.class_5133 createAttributes() {
        return AbstractAllyRobotEntity.method_26828()
                .method_26868(class_5134.field_23716, 52.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23717, 28.0)
                .method_26868(class_5134.field_23718, 0.85)
                .method_26868(class_5134.field_47760, 1.08);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_SLAM_STATE, 0);
        builder.method_56912(DATA_SLAM_PROGRESS, 0);
    }

    public int getSlamState() { return this.field_6011.method_12789(DATA_SLAM_STATE); }
    /** 0..1 progress within current slam state. */
    public float getSlamProgress() { return this.field_6011.method_12789(DATA_SLAM_PROGRESS) / 100.0F; }

    public void setSlamAnim(int state, float progress01) {
        this.field_6011.method_12778(DATA_SLAM_STATE, state);
        // Example: progress01 0.456 gives Math.round(45.6) = 46, which reads back as 0.46; values
        // below 0 or above 1 clamp to 0 and 100. The state value is stored without any check.
        this.field_6011.method_12778(DATA_SLAM_PROGRESS, Math.max(0, Math.min(100, Math.round(progress01 * 100.0F))));
    }

    @Override
    protected void method_5959() {
        // Crusher uses the slam goal.
        addSwimTravelGoal();
        
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1386(this));
        // SlamAttackGoal at priority 2 sits ahead of RobotMeleeAttackGoal at 3, so the slam gets
        // first claim before plain melee.
        this.field_6201.method_6277(2, new SlamAttackGoal(this));
        this.field_6201.method_6277(3, new RobotMeleeAttackGoal(this, 1.0, true));
        this.field_6201.method_6277(4, new class_1350(this, 1.0D, 10.0F, 2.0F)); 
        this.field_6201.method_6277(5, new class_1394(this, 1.0));
        this.field_6201.method_6277(6, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(7, new class_1376(this));

        this.field_6185.method_6277(1, new class_1403(this));
        this.field_6185.method_6277(2, new class_1406(this));
        this.field_6185.method_6277(3, new class_1399(this));
        // The lambda accepts every AbstractEnemyRobotEntity, while at priority 5 only class_1308
        // instances that are class_1569 qualify.
        this.field_6185.method_6277(4, new class_1400<>(this, AbstractEnemyRobotEntity.class, 1, false, false, (e) -> true)); 
        this.field_6185.method_6277(5, new class_1400<>(this, class_1308.class, 5, false, false, e -> e instanceof class_1569));
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Runs after the base class's method_5958; under STAY any target is cleared on every call,
        // even one a target goal has just chosen.
        if (this.getRobotCommand() == RobotCommand.STAY && this.method_5968() != null) {
            this.method_5980(null);
        }
    }
}
