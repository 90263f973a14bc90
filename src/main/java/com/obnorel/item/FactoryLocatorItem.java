package com.obnorel.item;

import com.obnorel.world.AbandonedFactoryData;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1806;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_21;
import net.minecraft.class_22;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * FactoryLocatorItem — right-clicking gives a filled map with a marker on
 * the nearest registered abandoned factory.
 *
 * How it works:
 *  1. Server looks up all registered abandoned factories from AbandonedFactoryData.
 *  2. Finds the one closest to the player (horizontal distance).
 *  3. Creates a standard vanilla filled map centered on that factory.
 *  4. Adds a map decoration at the factory location.
 *  5. Gives the map to the player and sends a chat message.
 */
public class FactoryLocatorItem extends class_1792 {

    /** Map zoom: 0 = 1:1 scale, higher = more zoomed out. */
    private static final byte MAP_ZOOM = 3;

    public FactoryLocatorItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        // On the client only report success; everything below needs the server level, and the cast
        // on the next line depends on this return.
        if (level.method_8608()) return class_1271.method_22427(stack);

        class_3218 serverLevel = (class_3218) level;
        class_2338 playerPos = player.method_24515();

        player.method_7353(
            class_2561.method_43471("item.robot_legion.factory_locator.searching")
                .method_27692(class_124.field_1080),
            false
        );

        // Find nearest abandoned factory
        List<class_2338> all = AbandonedFactoryData.get(serverLevel).all();
        // With no registered factories the player gets a message and keeps the locator, since it
        // is consumed only after a map is made.
        if (all.isEmpty()) {
            player.method_7353(
                class_2561.method_43471("item.robot_legion.factory_locator.not_found")
                    .method_27692(class_124.field_1054),
                false
            );
            return class_1271.method_22431(stack);
        }

        // Ranks by squared horizontal distance: Y is ignored, and the square root is skipped
        // because it does not change the order.
        class_2338 nearest = all.stream()
            .min(Comparator.comparingDouble(p -> {
                double dx = p.method_10263() - playerPos.method_10263();
                double dz = p.method_10260() - playerPos.method_10260();
                return dx * dx + dz * dz;
            }))
            .orElse(null);
        if (nearest == null) return class_1271.method_22431(stack);

        double dx = nearest.method_10263() - playerPos.method_10263();
        double dz = nearest.method_10260() - playerPos.method_10260();
        // Truncated toward zero, e.g. dx = 30, dz = 40 gives 50, and dx = 1, dz = 1 gives 1.
        int distanceHorizontal = (int) Math.sqrt(dx * dx + dz * dz);

        // Create vanilla filled map centered on the factory
        class_1799 mapStack = class_1806.method_8005(
            level,
            nearest.method_10263(), nearest.method_10260(),
            MAP_ZOOM,
            true, // trackingPosition
            true  // unlimitedTracking
        );

        // Takes the server level, so this path cannot run on the client.
        class_1806.method_8002(serverLevel, mapStack);

        // Add a map marker at the factory
        class_22.method_110(mapStack, nearest, "+", class_21.field_85);

        // Name the map item
        mapStack.method_57379(class_9334.field_49631,
            class_2561.method_43471("item.robot_legion.factory_locator.filled")
                .method_27692(class_124.field_1065));

        player.method_7353(
            class_2561.method_43469("item.robot_legion.factory_locator.found",
                nearest.method_10263(), nearest.method_10260(), distanceHorizontal)
                .method_27692(class_124.field_1060),
            false
        );

        // Consume the locator and give the map
        if (!player.method_31549().field_7477) stack.method_7934(1);
        // Creative players keep the locator. If the inventory cannot take the map, it is dropped
        // at the player instead of being lost.
        if (!player.method_31548().method_7394(mapStack)) {
            player.method_7328(mapStack, false);
        }

        // Returns the locator stack, which may now be shrunk or empty.
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 context,
            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.robot_legion.factory_locator.tooltip")
            .method_27692(class_124.field_1080));
    }
}
