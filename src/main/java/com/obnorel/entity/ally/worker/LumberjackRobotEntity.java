/*
 * Defines the woodcutting worker, which registers LumberjackWorkGoal as its job goal. When its
 * owner right-clicks it while sneaking, it opens a LumberjackStorageMenu over its work storage. On
 * spawn it puts a chainsaw axe in an empty main hand and sets its work radius to the base-class
 * maximum. Every other interaction goes to the base class.
 */
package com.obnorel.entity.ally.worker;

import com.obnorel.entity.ai.LumberjackWorkGoal;
import com.obnorel.item.RangeSetterItem;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5425;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

/**
 * Lumberjack Robot — a woodcutting worker.
 *
 * Spawns with a chainsaw axe and a work radius of 128 blocks. Its work
 * storage is opened by the sneaking owner through a storage GUI.
 */
public class LumberjackRobotEntity extends AbstractWorkerRobotEntity {

    public LumberjackRobotEntity(class_1299<? extends LumberjackRobotEntity> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return AbstractWorkerRobotEntity.createWorkerAttributes(28.0D, 0.3D);
    }

    @Override
    protected void addJobGoals() {
        this.field_6201.method_6277(2, new LumberjackWorkGoal(this));
    }

    /**
     * Sneaking right-click by the owner opens the Lumberjack's storage GUI,
     * unless holding a range setter or a repair item.
     */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);

        // Any held item other than a range setter or the repair item still opens storage, so those
        // two reach the base-class handler.
        if (player.method_5715() && this.method_6171(player)
            && !(held.method_7909() instanceof RangeSetterItem)
            && !held.method_31574(ModItems.ROBO_REPAIR_ITEM)) {
            if (!this.method_37908().method_8608() && player instanceof class_3222 sp) {
                LumberjackRobotEntity self = this;
                // The provider builds the menu on the server with this robot's work storage and
                // the robot itself, so the menu can set and clear the robot's inventory-open flag.
                class_747 provider = new class_747(
                    (containerId, playerInv, p) ->
                        new LumberjackStorageMenu(containerId, playerInv, self.getWorkStorage(), self),
                    class_2561.method_43471("container.robot_legion.lumberjack_storage")
                );
                sp.method_17355(provider);
            }
            return class_1269.method_29236(this.method_37908().method_8608());
        }

        return super.method_5992(player, hand);
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data) {
        class_1315 result = super.method_5943(level, difficulty, reason, data);
        if (this.method_6047().method_7960()) {
            this.method_5673(class_1304.field_6173, new class_1799(ModItems.ROBOT_CHAINSAW_AXE));
            this.method_5946(class_1304.field_6173, 0.0F);
        }
        // The radius is reset to the maximum on every spawn setup, unlike the axe, which is only
        // given to an empty hand.
        this.setWorkRadius(MAX_WORK_RADIUS);
        return result;
    }
}
