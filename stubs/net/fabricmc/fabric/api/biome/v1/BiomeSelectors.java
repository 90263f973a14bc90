// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;
import net.minecraft.class_6908;

public final class BiomeSelectors {
    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return context -> context.hasTag(class_6908.field_37393);
    }
}
