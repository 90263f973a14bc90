/*
 * Heals an owned ally robot when the player sneaks and uses the kit on it. The checks run in
 * order, and any of these makes the use pass without spending the kit: not sneaking, not an ally
 * robot, not owned by the player, or already at full health. Otherwise the server heals by
 * HEAL_AMOUNT, takes one kit unless the player is in creative, and spawns particles and a sound at
 * the robot.
 */
package com.obnorel.item;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Robo Repair Kit.
 *
 * <p>Sneak + right-click an {@link AbstractAllyRobotEntity} the player owns to
 * restore {@value #HEAL_AMOUNT} HP, consuming one kit outside creative.</p>
 */
public class RoboRepairItem extends class_1792 {

    public static final float HEAL_AMOUNT = 5.0f;

    public RoboRepairItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1269 method_7847(class_1799 stack,
                                  class_1657 player,
                                  class_1309 target,
                                  class_1268 hand) {
        // Shift-required: only Shift+click repairs.
        if (!player.method_5715()) return class_1269.field_5811;
        if (!(target instanceof AbstractAllyRobotEntity bot)) {
            return class_1269.field_5811;
        }
        if (!bot.method_6171(player)) {
            return class_1269.field_5811;
        }
        // Passing at full health keeps the kit; a robot anywhere below max is healed and the kit
        // is spent, even if it needs less than HEAL_AMOUNT.
        if (bot.method_6032() >= bot.method_6063()) {
            // Already full HP — don't waste the kit.
            return class_1269.field_5811;
        }
        // Healing, consuming and effects happen only on the server. The client skips them but
        // returns a success result too, which swings the hand.
        if (!player.method_37908().method_8608()) {
            bot.method_6025(HEAL_AMOUNT);
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
            if (player.method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11211,
                        bot.method_23317(),
                        bot.method_23318() + bot.method_17682() * 0.6,
                        bot.method_23321(),
                        8, 0.3, 0.4, 0.3, 0.05);
                sl.method_8396(null, bot.method_24515(),
                        class_3417.field_14667,
                        class_3419.field_15248, 0.6f, 1.4f);
            }
        }
        return class_1269.method_29236(player.method_37908().method_8608());
    }
}
