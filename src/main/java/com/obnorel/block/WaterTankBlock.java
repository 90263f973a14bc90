/*
 * Implements a tank block whose state stores a water level from 0 to MAX_LEVEL. Its outline is
 * supplied through the constructor, so each instance can be given its own. method_55765 adds one
 * level per water bucket and removes one per empty bucket. With an empty hand it turns the block
 * into an item that carries the level in ModDataComponents.WATER_LEVEL.
 */
package com.obnorel.block;

import com.obnorel.registry.ModDataComponents;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

public class WaterTankBlock extends class_2248 {
    public static final int MAX_LEVEL = 10;
    /**
     * Property named "water_level" ranging from 0 to MAX_LEVEL inclusive, giving eleven states;
     * the constructor makes 0 the default.
     */
    public static final class_2758 WATER_LEVEL = class_2758.method_11867("water_level", 0, MAX_LEVEL);
    /**
     * Supplied by the caller and returned unchanged by both method_9530 and method_9549 for every
     * state.
     */
    private final class_265 shape;

    public WaterTankBlock(class_4970.class_2251 properties, class_265 shape) {
        super(properties);
        this.shape = shape;
        method_9590(field_10647.method_11664().method_11657(WATER_LEVEL, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // WATER_LEVEL is the only property added, so states differ only by level.
        builder.method_11667(WATER_LEVEL);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return shape;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return shape;
    }

    @Override
    public boolean method_9526(class_2680 state) {
        return true;
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return true;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level,
                                      class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Checks run in order: pour from a water bucket, draw with an empty bucket,
        // then pick up with an empty hand. Anything else passes.
        int current = state.method_11654(WATER_LEVEL);

        if (stack.method_31574(class_1802.field_8705)) {
            // At 10 the call ends with field_47729 and nothing changes; a pour at 9 reaches the
            // cap of 10.
            if (current >= MAX_LEVEL) return class_9062.field_47729;
            // Only the path where method_8608 is false changes the block or the player's items.
            // The sound plays on both paths, and the result is derived from that same flag.
            if (!level.method_8608()) {
                level.method_8652(pos, state.method_11657(WATER_LEVEL, current + 1), 3);
                // With the method_31549().field_7477 flag set, the held water bucket is not
                // replaced.
                if (!player.method_31549().field_7477) {
                    player.method_6122(hand, new class_1799(class_1802.field_8550));
                }
            }
            level.method_8396(player, pos, class_3417.field_14834, class_3419.field_15245, 1.0f, 1.0f);
            return class_9062.method_55644(level.method_8608());
        }

        if (stack.method_31574(class_1802.field_8550)) {
            // At 0 the draw ends early, so the level stays within 0 to 10.
            if (current <= 0) return class_9062.field_47729;
            if (!level.method_8608()) {
                level.method_8652(pos, state.method_11657(WATER_LEVEL, current - 1), 3);
                if (!player.method_31549().field_7477) {
                    class_1799 waterBucket = new class_1799(class_1802.field_8705);
                    // A single held bucket is swapped in the hand. From a larger stack one is
                    // removed, and the water bucket goes to the inventory, or to method_7328 if
                    // method_7394 returns false.
                    if (stack.method_7947() == 1) {
                        player.method_6122(hand, waterBucket);
                    } else {
                        stack.method_7934(1);
                        if (!player.method_31548().method_7394(waterBucket)) {
                            player.method_7328(waterBucket, false);
                        }
                    }
                }
            }
            level.method_8396(player, pos, class_3417.field_15126, class_3419.field_15245, 1.0f, 1.0f);
            return class_9062.method_55644(level.method_8608());
        }

        if (stack.method_7960()) {
            if (!level.method_8608()) {
                class_1799 tank = new class_1799(this);
                // The level is copied into the item before method_8650 removes the block, so a
                // tank at 3 becomes an item with WATER_LEVEL 3.
                tank.method_57379(ModDataComponents.WATER_LEVEL, current);
                level.method_8650(pos, false);
                level.method_8396(player, pos, class_3417.field_15197, class_3419.field_15245, 1.0f, 1.0f);
                if (!player.method_31548().method_7394(tank)) {
                    player.method_7328(tank, false);
                }
            }
            return class_9062.method_55644(level.method_8608());
        }

        return class_9062.field_47731;
    }
}
