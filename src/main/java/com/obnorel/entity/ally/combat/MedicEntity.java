/*
 * A support ally robot that heals through HealAuraGoal and SeekDamagedAllyGoal and registers no
 * target goals. markHealedThisTick starts a 14-tick countdown and raises the tracked DATA_HEALING
 * flag, which isHealing exposes. method_5773 counts down only when method_8608 is false and lowers
 * the flag at zero. When method_5943 finds an empty main-hand stack, it equips a ROBO_REPAIR_ITEM
 * stack.
 */
package com.obnorel.entity.ally.combat;

import com.obnorel.entity.ai.HealAuraGoal;
import com.obnorel.entity.ai.SeekDamagedAllyGoal;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1386;
import net.minecraft.class_1394;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

import org.jetbrains.annotations.Nullable;

public class MedicEntity extends AbstractAllyRobotEntity {
    private static final class_2940<Boolean> DATA_HEALING = class_2945.method_12791(MedicEntity.class, class_2943.field_13323);

    /**
     * A plain field, not a tracked entry; only the DATA_HEALING flag it controls is shared through
     * field_6011.
     */
    private int healPoseHoldTicks;

    public MedicEntity(class_1299<? extends MedicEntity> type, class_1937 level) { super(type, level); }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_HEALING, false);
    }

    public boolean isHealing() { return this.field_6011.method_12789(DATA_HEALING); }

    /** Called on a real heal. Holds the healing pose ~0.7s so an instant
     * heal still reads visibly. */
    public void markHealedThisTick() {
        // Every call restarts the count at 14, even during a hold, so heals less than 14 ticks
        // apart keep the flag up without a gap; the flag is written only if it is not already set.
        healPoseHoldTicks = 14;
        if (!this.field_6011.method_12789(DATA_HEALING)) this.field_6011.method_12778(DATA_HEALING, true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Trace: a mark sets 14, and the fourteenth following call here brings it to 0 and clears
        // the flag; calls where method_8608 is true skip the countdown.
        if (!this.method_37908().method_8608() && healPoseHoldTicks > 0) {
            healPoseHoldTicks--;
            if (healPoseHoldTicks == 0 && this.field_6011.method_12789(DATA_HEALING)) {
                this.field_6011.method_12778(DATA_HEALING, false);
            }
        }
    }

    @Override protected boolean canBeCombatant() { return true; }

    public static class_5132.class_5133 createAttributes() {
        return AbstractAllyRobotEntity.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(class_5134.field_23718, 0.1)
                .method_26868(class_5134.field_47760, 0.85);
    }

    @Override
    @Nullable
    public class_1315 method_5943(
            class_5425 level,
            class_1266 difficulty,
            class_3730 reason,
            @Nullable class_1315 spawnData) {
        // The super result is returned unchanged; the repair item is added only to an empty main
        // hand, and method_5946 with 0.0F applies either way.
        class_1315 result = super.method_5943(level, difficulty, reason, spawnData);
        if (this.method_6047().method_7960()) {
            this.method_5673(class_1304.field_6173, new class_1799(ModItems.ROBO_REPAIR_ITEM));
        }
        this.method_5946(class_1304.field_6173, 0.0F);
        return result;
    }

    @Override
    protected void method_5959() {
        addSwimTravelGoal();
        
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1386(this));
        // HealAuraGoal and SeekDamagedAllyGoal share priority 2, so neither outranks the other.
        this.field_6201.method_6277(2, new HealAuraGoal(this));
        this.field_6201.method_6277(2, new SeekDamagedAllyGoal(this));
        // Passes 8.0F where the other robots pass 10.0F. There are no field_6185 goals and no
        // method_5958 override, so STAY has no target handling here.
        this.field_6201.method_6277(3, new class_1350(this, 1.0D, 8.0F, 2.0F)); 
        this.field_6201.method_6277(4, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
    }
}
