package com.obnorel.item;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * Robot Legion spawn eggs are usable only by creative-mode players.
 *
 * <p>We override the places where spawning happens:
 * {@link #method_7884(class_1838)} (right-click on a block),
 * {@link #method_7836(class_1937, class_1657, class_1268)} (right-click in the air) and
 * {@link #method_7847(class_1799, class_1657, class_1309, class_1268)} (right-click on an
 * entity).
 *
 * <p>For survival players, block and air use show an action-bar message
 * ("item.robot_legion.creative_only_msg") and fail.
 */
public class CreativeOnlySpawnEggItem extends class_1826 {

    public CreativeOnlySpawnEggItem(class_1299<? extends class_1308> type, int backgroundColor,
                                     int highlightColor, class_1792.class_1793 properties) {
        // The raw cast lets the wildcard entity type fit the superclass constructor.
        super((class_1299) type, backgroundColor, highlightColor, properties);
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1657 player = ctx.method_8036();
        // With no player there is nobody to check, so the use passes and nothing spawns.
        if (player == null) {
            return class_1269.field_5811;
        }
        if (!player.method_31549().field_7477) {
            // The message is sent only from the server side, so it shows once.
            if (!ctx.method_8045().method_8608()) {
                player.method_7353(class_2561.method_43471("item.robot_legion.creative_only_msg").method_27692(class_124.field_1061), true);
            }
            // Non-creative block use fails and never reaches the spawning code in super.
            return class_1269.field_5814;
        }
        return super.method_7884(ctx);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (!player.method_31549().field_7477) {
            if (!level.method_8608()) {
                player.method_7353(class_2561.method_43471("item.robot_legion.creative_only_msg").method_27692(class_124.field_1061), true);
            }
            // The air-use failure returns the held stack unchanged.
            return class_1271.method_22431(player.method_5998(hand));
        }
        return super.method_7836(level, player, hand);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        // Entity use by a non-creative player passes silently, with no action-bar message, unlike
        // block and air use.
        if (!player.method_31549().field_7477) {
            return class_1269.field_5811;
        }
        return super.method_7847(stack, player, target, hand);
    }
}
