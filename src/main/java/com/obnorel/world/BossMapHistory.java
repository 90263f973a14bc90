/*
 * Records which block positions have already been used, per tier key and per player, and saves
 * that record with the server level's data. Callers check isMapped before using a position, call
 * markMapped once it is used, and call resetFor to clear one player's record within one tier.
 * Positions are kept as packed longs, so a lookup matches only the exact same block coordinates.
 */
package com.obnorel.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/** Tracks which positions have been mapped for which player, per tier key. */
public class BossMapHistory extends class_18 {

    private static final String NAME = "robot_legion_boss_map_history";
    /** tier key -> (playerUuid -> set of positions already mapped) */
    private final Map<String, Map<UUID, Set<Long>>> mapped = new HashMap<>();

    public static BossMapHistory get(class_3218 level) {
        class_18.class_8645<BossMapHistory> factory = new class_18.class_8645<>(BossMapHistory::new, BossMapHistory::load, null);
        return level.method_17983().method_17924(factory, NAME);
    }

    public boolean isMapped(String levelKey, UUID player, class_2338 pos) {
        // A missing tier and a missing player both mean nothing has been mapped yet, so the result
        // is false and no entries are created.
        Map<UUID, Set<Long>> tier = mapped.get(levelKey);
        if (tier == null) return false;
        Set<Long> set = tier.get(player);
        return set != null && set.contains(pos.method_10063());
    }

    public void markMapped(String levelKey, UUID player, class_2338 pos) {
        // Builds the tier map and the player set on first use. The save flag is raised even when
        // the position was already present.
        mapped.computeIfAbsent(levelKey, k -> new HashMap<>())
                .computeIfAbsent(player, k -> new HashSet<>())
                .add(pos.method_10063());
        method_80();
    }

    public void resetFor(String levelKey, UUID player) {
        Map<UUID, Set<Long>> tier = mapped.get(levelKey);
        // A save is flagged only when the player actually had an entry. The tier map stays in
        // place even if it becomes empty.
        if (tier != null && tier.remove(player) != null) {
            method_80();
        }
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
        class_2499 tiers = new class_2499();
        // The tag is written in three levels: a Tiers list, then a Players list with the UUID
        // under "Player", then a Positions list of packed longs. Load walks the same three levels
        // with the same keys.
        for (Map.Entry<String, Map<UUID, Set<Long>>> tierEntry : mapped.entrySet()) {
            class_2487 tierTag = new class_2487();
            tierTag.method_10582("Tier", tierEntry.getKey());
            class_2499 players = new class_2499();
            for (Map.Entry<UUID, Set<Long>> playerEntry : tierEntry.getValue().entrySet()) {
                class_2487 pt = new class_2487();
                pt.method_25927("Player", playerEntry.getKey());
                class_2499 positions = new class_2499();
                for (Long pos : playerEntry.getValue()) {
                    class_2487 posTag = new class_2487();
                    posTag.method_10544("Pos", pos);
                    positions.add(posTag);
                }
                pt.method_10566("Positions", positions);
                players.add(pt);
            }
            tierTag.method_10566("Players", players);
            tiers.add(tierTag);
        }
        tag.method_10566("Tiers", tiers);
        return tag;
    }

    public static BossMapHistory load(class_2487 tag, class_7225.class_7874 provider) {
        BossMapHistory data = new BossMapHistory();
        // 10 is the compound tag type id
        class_2499 tiers = tag.method_10554("Tiers", 10);
        for (int i = 0; i < tiers.size(); i++) {
            class_2487 tierTag = tiers.method_10602(i);
            String tier = tierTag.method_10558("Tier");
            Map<UUID, Set<Long>> tierMap = new HashMap<>();
            class_2499 players = tierTag.method_10554("Players", 10);
            for (int j = 0; j < players.size(); j++) {
                class_2487 pt = players.method_10602(j);
                UUID uuid = pt.method_25926("Player");
                Set<Long> set = new HashSet<>();
                class_2499 positions = pt.method_10554("Positions", 10);
                for (int k = 0; k < positions.size(); k++) {
                    class_2487 posTag = positions.method_10602(k);
                    set.add(posTag.method_10537("Pos"));
                }
                // If a player appears twice within one tier in the tag, put keeps only the later
                // set. The same holds for a repeated tier at the outer level.
                tierMap.put(uuid, set);
            }
            data.mapped.put(tier, tierMap);
        }
        return data;
    }
}
