/*
 * Saved per-world record of which positions each player has had marked, keyed by player UUID, with
 * positions packed into longs by method_10063. markMapped and isMapped update and query the map,
 * and resetFor drops one player's whole set. method_75 writes a History list of Player/Positions
 * entries, and load rebuilds the map from that layout, so the tag names in both must stay in step.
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

public class EngineerLocatorHistory extends class_18 {
	private static final String NAME = "robot_legion_locator_history";

	private final Map<UUID, Set<Long>> mapped = new HashMap<>();

	public static EngineerLocatorHistory get(class_3218 world) {
		// The factory pairs the no-argument constructor with load and is resolved under NAME
		// through the world's method_17983 storage.
		class_18.class_8645<EngineerLocatorHistory> factory = new class_18.class_8645<>(EngineerLocatorHistory::new, EngineerLocatorHistory::load, null);
		return world.method_17983().method_17924(factory, NAME);
	}

	public boolean isMapped(UUID player, class_2338 pos) {
		Set<Long> set = mapped.get(player);
		return set != null && set.contains(pos.method_10063());
	}

	public void markMapped(UUID player, class_2338 pos) {
		mapped.computeIfAbsent(player, k -> new HashSet<>()).add(pos.method_10063());
		// method_80 runs even when the position was already present; resetFor calls it only when a
		// set was actually removed.
		method_80();
	}

	public void resetFor(UUID player) {
		if (mapped.remove(player) != null) method_80();
	}

	@Override
	public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
		class_2499 list = new class_2499();
		for (Map.Entry<UUID, Set<Long>> e : mapped.entrySet()) {
			class_2487 entry = new class_2487();
			entry.method_25927("Player", e.getKey());
			class_2499 positions = new class_2499();
			for (Long pos : e.getValue()) {
				class_2487 posTag = new class_2487();
				posTag.method_10544("Pos", pos);
				positions.add(posTag);
			}
			entry.method_10566("Positions", positions);
			list.add(entry);
		}
		tag.method_10566("History", list);
		return tag;
	}

	public static EngineerLocatorHistory load(class_2487 tag, class_7225.class_7874 provider) {
		EngineerLocatorHistory data = new EngineerLocatorHistory();
		class_2499 list = tag.method_10554("History", 10);
		for (int i = 0; i < list.size(); i++) {
			class_2487 entry = list.method_10602(i);
			UUID uuid = entry.method_25926("Player");
			class_2499 positions = entry.method_10554("Positions", 10);
			Set<Long> set = new HashSet<>();
			for (int j = 0; j < positions.size(); j++) {
				set.add(positions.method_10602(j).method_10537("Pos"));
			}
			// A UUID listed twice keeps only its last set, and repeated positions collapse in the
			// HashSet.
			data.mapped.put(uuid, set);
		}
		return data;
	}
}
