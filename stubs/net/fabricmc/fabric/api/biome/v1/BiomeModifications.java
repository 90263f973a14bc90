// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

/** Keeps the natural spawns added to the biomes a selector picks. */
public final class BiomeModifications {
    public record Spawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {}

    public static final List<Spawn> SPAWNS = new ArrayList<>();

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(selector, group, type, weight, minGroupSize, maxGroupSize));
    }
}
