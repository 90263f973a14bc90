package com.obnorel.item;

import com.obnorel.world.BossMapHistory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1806;
import net.minecraft.class_1937;
import net.minecraft.class_22;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_9334;
import net.minecraft.class_9428;

/**
 * Finds a dungeon and produces a filled explorer map pointing at it.
 *
 * 查找指定地牢并生成填充的探索地图。
 *
 * Two modes / 两种模式:
 *   - static mode: searches for the nearest structure in the given tag.
 *   - dynamic mode: a Function<ServerLevel, List<BlockPos>> supplies the
 *     candidate positions on every right-click. The nearest one the player
 *     hasn't mapped yet is chosen; mapping is recorded in
 *     {@link BossMapHistory} after success.
 *     When dynamicSource is non-null, structureTag is ignored.
 */
public class BossMapItem extends class_1792 {

    /** Search radius (chunks) used by the structure search. */
    private static final int SEARCH_RADIUS_CHUNKS = 100;

    /** Map zoom: 0 = closest, 4 = farthest. */
    private static final byte MAP_ZOOM = 2;

    /**
     * Ignored whenever dynamicSource is non-null.
     */
    private final class_6862<class_3195> structureTag;
    private final Function<class_3218, List<class_2338>> dynamicSource;
    /**
     * Null disables history recording. The static-mode constructor always leaves it null.
     */
    private final String levelKey;
    private final class_6880<class_9428> decoration;
    private final String targetNameKey;

    public BossMapItem(class_1792.class_1793 props,
                       class_6862<class_3195> structureTag,
                       class_6880<class_9428> decoration,
                       String targetNameKey) {
        // Static mode: levelKey, dynamicSource and forceGenerator are all null.
        this(props, structureTag, decoration, targetNameKey, null, null, null);
    }

    /**
     * Dynamic-mode constructor. {@code dynamicSource} returns all candidate
     * dungeon positions; {@code levelKey} scopes the {@link BossMapHistory}
     * bucket so different instances of BossMapItem don't share state.
     * {@code structureTag} is not consulted when {@code dynamicSource} is set.
     */
    public BossMapItem(class_1792.class_1793 props,
                       class_6862<class_3195> structureTag,
                       class_6880<class_9428> decoration,
                       String targetNameKey,
                       String levelKey,
                       Function<class_3218, List<class_2338>> dynamicSource,
                       BiFunction<class_3218, class_2338, class_2338> forceGenerator) {
        super(props);
        this.structureTag = structureTag;
        this.decoration = decoration;
        this.targetNameKey = targetNameKey;
        this.levelKey = levelKey;
        this.dynamicSource = dynamicSource;
        this.forceGenerator = forceGenerator;
    }

    /**
     * Optional dungeon generator for the dynamic mode. When set and no
     * unmapped position remains, it is called with the player's position;
     * a non-null result is mapped like any other candidate.
     */
    private final BiFunction<class_3218, class_2338, class_2338> forceGenerator;

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // The client returns the held stack unchanged; the search and map creation run only on the
        // server.
        if (level.method_8608()) return class_1271.method_22427(held);

        class_3218 server = (class_3218) level;
        class_2338 playerPos = player.method_24515();
        class_2561 name = class_2561.method_43471(targetNameKey);

        // Sent before the search, which can cover up to 100 chunks (1600 blocks) in static mode.
        player.method_7353(
            class_2561.method_43469("item.robot_legion.boss_map.searching", name)
                .method_27692(class_124.field_1080), true);

        class_2338 found;
        if (dynamicSource != null) {
            found = findFromDynamicSource(server, player, playerPos, name, held);
        } else {
            found = server.method_8487(
                structureTag, playerPos, SEARCH_RADIUS_CHUNKS, true);
        }
        // In dynamic mode findFromDynamicSource has already sent not_found or all_visited, so only
        // static mode reports here. This keeps the message from appearing twice.
        if (found == null) {
            if (dynamicSource == null) {
                player.method_7353(
                    class_2561.method_43469("item.robot_legion.boss_map.not_found", name)
                        .method_27692(class_124.field_1054), false);
            }
            // On failure no map is made and the held stack is not consumed.
            return class_1271.method_22431(held);
        }

        // The map is centred on the target's X and Z at zoom 2, and the target gets a decoration
        // marker.
        class_1799 map = class_1806.method_8005(level, found.method_10263(), found.method_10260(), MAP_ZOOM, true, true);
        class_1806.method_8002(server, map);
        class_22.method_110(map, found, "+", decoration);
        map.method_57379(class_9334.field_49631,
            class_2561.method_43469("item.robot_legion.boss_map.filled", name)
                .method_27692(class_124.field_1065));

        double dx = found.method_10263() - playerPos.method_10263();
        double dz = found.method_10260() - playerPos.method_10260();
        // Horizontal distance only, truncated. Example: dx 300, dz 400 gives 500.
        int dist = (int) Math.sqrt(dx * dx + dz * dz);
        player.method_7353(
            class_2561.method_43469("item.robot_legion.boss_map.found", name,
                found.method_10263(), found.method_10260(), dist)
                .method_27692(class_124.field_1060), false);

        // Recorded only once a map exists, including for a force-generated position, so the next
        // use by this player skips it.
        if (levelKey != null) {
            BossMapHistory.get(server).markMapped(levelKey, player.method_5667(), found);
        }

        if (!player.method_31549().field_7477) {
            held.method_7934(1);
        }
        // If the inventory cannot take the map, it is dropped at the player's feet.
        if (!player.method_31548().method_7394(map)) {
            player.method_7328(map, false);
        }
        return class_1271.method_22427(held);
    }

    /**
     * Dynamic-mode lookup: take the positions from the dynamic source,
     * exclude any this player already mapped, and pick the nearest of the
     * rest. If none is left, the force generator is tried; failing that the
     * {@code not_found} or {@code all_visited} message is shown and null is
     * returned.
     */
    private class_2338 findFromDynamicSource(class_3218 server, class_1657 player,
                                             class_2338 playerPos, class_2561 name,
                                             class_1799 held) {
        // Called on every right-click; the list may be empty.
        List<class_2338> all = dynamicSource.apply(server);
        UUID uuid = player.method_5667();
        BossMapHistory history = BossMapHistory.get(server);

        List<class_2338> candidates = new ArrayList<>();
        for (class_2338 p : all) {
            // History is kept per levelKey and per player UUID, so another player's maps do not
            // exclude a position.
            if (!history.isMapped(levelKey, uuid, p)) candidates.add(p);
        }
        if (candidates.isEmpty()) {
            if (forceGenerator != null) {
                // A non-null forced position is returned directly and skips both messages. A null
                // result falls through to them.
                class_2338 forced = forceGenerator.apply(server, playerPos);
                if (forced != null) return forced;
            }
            // An empty source list gives not_found. A non-empty list that this player has fully
            // mapped gives all_visited.
            class_2561 msg = all.isEmpty()
                ? class_2561.method_43469("item.robot_legion.boss_map.not_found", name)
                : class_2561.method_43469("item.robot_legion.boss_map.all_visited", name);
            player.method_7353(msg.method_27661().method_27692(class_124.field_1054), false);
            return null;
        }
        // Sort by horizontal distance from the player; closest unmapped wins.
        candidates.sort(Comparator.comparingDouble(p -> {
            double dx = p.method_10263() - playerPos.method_10263();
            double dz = p.method_10260() - playerPos.method_10260();
            return dx * dx + dz * dz;
        }));
        // candidates is non-empty here.
        return candidates.get(0);
    }
}
