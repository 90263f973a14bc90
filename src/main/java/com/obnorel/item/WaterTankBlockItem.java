/*
 * A block item for WaterTankBlock that carries a water level in the WATER_LEVEL data component.
 * Placing it copies that level into the placed block's WATER_LEVEL property, and getWater and
 * setWater read and write the component for other code. The item also counts as head equipment:
 * right-clicking in the air equips it, swapping with whatever is worn there, and it plays its own
 * equip sound.
 */
package com.obnorel.item;

import com.obnorel.block.WaterTankBlock;
import com.obnorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5151;
import net.minecraft.class_6880;

/**
 * A water tank in hand with a 0-10 level stored in a data component,
 * carried over when the tank is placed. Can be worn on the head.
 */
public class WaterTankBlockItem extends class_1747 implements class_5151 {
    public WaterTankBlockItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public class_1304 method_7685() {
        return class_1304.field_6174;
    }

    @Override
    public class_6880<class_3414> method_31570() {
        return class_3417.field_14581;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Right-clicking without a block target equips the tank to the head slot, swapping out
        // what was there.
        return method_48576(this, level, player, hand);
    }

    @Override
    protected class_2680 method_7707(class_1750 ctx) {
        class_2680 state = super.method_7707(ctx);
        // A null state means the block refused placement, so there is nothing to adjust.
        if (state == null) return null;
        Integer storedLevel = ctx.method_8041().method_57824(ModDataComponents.WATER_LEVEL);
        if (storedLevel != null) {
            // Clamping keeps the property in range, so with a MAX_LEVEL of 10 a stored 15 places
            // as 10 and a stored -3 as 0. A stack with no component keeps the block's default
            // state.
            int clamped = Math.max(0, Math.min(WaterTankBlock.MAX_LEVEL, storedLevel));
            return state.method_11657(WaterTankBlock.WATER_LEVEL, clamped);
        }
        return state;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, context, tooltip, flag);
        Integer level = stack.method_57824(ModDataComponents.WATER_LEVEL);
        // A missing component shows as 0, next to MAX_LEVEL, in the tooltip.
        int water = level == null ? 0 : level;
        tooltip.add(class_2561.method_43469(
                "block.robot_legion.water_tank.tooltip", water, WaterTankBlock.MAX_LEVEL));
    }

    /** Get the water level (0-10) from a tank item stack. */
    public static int getWater(class_1799 stack) {
        Integer level = stack.method_57824(ModDataComponents.WATER_LEVEL);
        // Returns the stored value as it is, without clamping, and a missing component means 0.
        return level == null ? 0 : level;
    }

    /** Set the water level (0-10) on a tank item stack. */
    public static void setWater(class_1799 stack, int amount) {
        // Out-of-range amounts are pinned to the ends, so setWater(stack, 12) stores MAX_LEVEL and
        // setWater(stack, -1) stores 0.
        int clamped = Math.max(0, Math.min(WaterTankBlock.MAX_LEVEL, amount));
        stack.method_57379(ModDataComponents.WATER_LEVEL, clamped);
    }
}
