package com.obnorel.item;

import com.obnorel.world.EngineerHutData;
import com.obnorel.world.EngineerHutPlacer;
import com.obnorel.world.EngineerLocatorHistory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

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
 * Engineer Locator &mdash; points the player at an engineer hut.
 *
 * <p>Right-click yields one filled map marking the nearest hut this player has
 * not been shown yet, generating a new hut if every known one was already mapped.
 * The locator is consumed on success (except in creative).
 *
 * @see EngineerHutData
 * @see EngineerLocatorHistory
 */
public class EngineerLocatorItem extends class_1792 {

    /**
     * Zoom 2 is four blocks per map pixel, so the map spans 512 blocks around the hut.
     */
    private static final byte MAP_ZOOM = 2;

    public EngineerLocatorItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 heldStack = player.method_5998(hand);
        // The client returns success at once. All lookup, generation and consumption happens on
        // the server.
        if (level.method_8608()) {
            return class_1271.method_22427(heldStack);
        }
        class_3218 serverLevel = (class_3218) level;
        class_2338 playerPos = player.method_24515();
        UUID uuid = player.method_5667();

        player.method_7353(class_2561.method_43471(
                "item.robot_legion.engineer_locator.searching")
                .method_27692(class_124.field_1080), false);

        EngineerHutData data = EngineerHutData.get(serverLevel);
        EngineerLocatorHistory history = EngineerLocatorHistory.get(serverLevel);

        // Step 1: try the registry first — prefer NEW spots.
        List<class_2338> allHuts = data.all();
        List<class_2338> candidates = new ArrayList<>();
        // History is per player UUID, so a hut mapped for one player is still new for another.
        for (class_2338 p : allHuts) {
            if (!history.isMapped(uuid, p)) {
                candidates.add(p);
            }
        }

        boolean newlyGenerated = false;

        // Step 2: if every known hut has been seen, try to force-generate a new one.
        if (candidates.isEmpty()) {
            // An unseeded Random is created on each use, so generation is not reproducible between
            // calls.
            class_2338 forced =
                    EngineerHutPlacer.tryForceGenerate(serverLevel, playerPos, new Random());
            // A null result means no new hut could be placed. The locator is not consumed and the
            // use fails.
            if (forced == null) {
            if (!heldStack.method_7960() && !player.method_31549().field_7477) {
                // not consumed on failure
            }
                player.method_7353(class_2561.method_43471(
                        "item.robot_legion.engineer_locator.no_new_spot")
                        .method_27692(class_124.field_1054), false);
                return class_1271.method_22431(heldStack);
            }
            candidates.add(forced);
            newlyGenerated = true;
        }

        if (candidates.isEmpty()) {
            player.method_7353(class_2561.method_43471(
                    "item.robot_legion.engineer_locator.not_found")
                    .method_27692(class_124.field_1054), false);
            return class_1271.method_22431(heldStack);
        }

        // Step 3: pick the closest candidate.
        candidates.sort(Comparator.comparingDouble(p -> {
            double dx1 = p.method_10263() - playerPos.method_10263();
            double dz1 = p.method_10260() - playerPos.method_10260();
            return dx1 * dx1 + dz1 * dz1;
        }));
        // List.sort is stable, so huts at equal distance keep their registry order.
        class_2338 selected = candidates.get(0);
        // Squared horizontal distance to the chosen hut, for the found-message.
        double dx = selected.method_10263() - playerPos.method_10263();
        double dz = selected.method_10260() - playerPos.method_10260();
        double bestSq = dx * dx + dz * dz;

        // Step 4: rebuild the hut if it looks incomplete.
        if (!EngineerHutPlacer.isHutLikelyComplete(serverLevel, selected)) {
            EngineerHutPlacer.rebuildHut(serverLevel, selected);
            player.method_7353(class_2561.method_43471(
                    "item.robot_legion.engineer_locator.repaired")
                    .method_27692(class_124.field_1075), false);
        }

        // Step 5: build the filled map centred on the hut, fill in its terrain,
        // mark the hut and name the map.
        class_1799 filledMap =
                class_1806.method_8005(level, selected.method_10263(), selected.method_10260(), MAP_ZOOM, true, true);
        class_1806.method_8002(serverLevel, filledMap);
        // The hut is marked with a "+" label so it stands out on the map.
        class_22.method_110(filledMap, selected, "+", class_21.field_85);
        filledMap.method_57379(class_9334.field_49631,
                class_2561.method_43471("item.robot_legion.engineer_locator.filled")
                        .method_27692(class_124.field_1065));

        // The distance is truncated toward zero, e.g. a squared distance of 2499 gives 49.
        int distance = (int) Math.sqrt(bestSq);
        player.method_7353(class_2561.method_43469(
                "item.robot_legion.engineer_locator.found",
                selected.method_10263(),
                selected.method_10260(),
                distance)
                .method_27692(class_124.field_1060), false);
        if (newlyGenerated) {
            player.method_7353(class_2561.method_43471(
                    "item.robot_legion.engineer_locator.new_generated")
                    .method_27692(class_124.field_1076), false);
        }

        // The hut is recorded only on this success path, so failed uses leave this player's
        // history unchanged.
        history.markMapped(uuid, selected);
        // Creative players keep the locator. Others lose one before the map is handed over.
        if (!player.method_31549().field_7477) {
            heldStack.method_7934(1);
        }
        // Drop the map at the player's feet if the inventory is full.
        if (!player.method_31548().method_7394(filledMap)) {
            player.method_7328(filledMap, false);
        }
        return class_1271.method_22427(heldStack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1792.class_9635 context,
                                       List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471(
                "item.robot_legion.engineer_locator.tooltip")
                .method_27692(class_124.field_1080));
    }
}
