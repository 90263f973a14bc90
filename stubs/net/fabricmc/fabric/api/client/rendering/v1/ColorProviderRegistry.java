// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

/** Colour providers kept by block or item. */
public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_1935, class_326> ITEM = new ColorProviderRegistry<>();
    public static final ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>();

    private final Map<T, P> providers = new LinkedHashMap<>();

    @SafeVarargs
    public final void register(P provider, T... objects) {
        for (T object : objects) providers.put(object, provider);
    }

    public P get(T object) {
        return providers.get(object);
    }
}
