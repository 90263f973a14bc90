// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** entity/SpawnRestriction: each entity type's spawn location, heightmap and predicate */
public class class_1317 {
    private static final Map<class_1299<?>, Entry<?>> restrictions = new HashMap<>();

    private record Entry<T extends class_1297>(class_9168 location, class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {  }

    /** register */
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmapType, class_1317.class_4306<T> predicate) {
        if (restrictions.putIfAbsent(type, new Entry<>(location, heightmapType, predicate)) != null) {
            throw new IllegalStateException("Restriction already registered for " + type);
        }
    }
    /** canSpawn */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        Entry<T> entry = (Entry<T>) restrictions.get(type);
        return entry == null || entry.predicate().test(type, world, spawnReason, pos, random);
    }

    /** entity/SpawnRestriction$SpawnPredicate */
    @FunctionalInterface
    public static interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }
}
