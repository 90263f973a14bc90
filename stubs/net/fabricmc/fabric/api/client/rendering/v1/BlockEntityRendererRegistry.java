// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

/** Block entity renderer factories kept by block entity type. */
public final class BlockEntityRendererRegistry {
    public static final Map<class_2591<?>, class_5614<?>> RENDERERS = new LinkedHashMap<>();

    public static <E extends class_2586> void register(class_2591<? extends E> type, class_5614<? super E> factory) {
        RENDERERS.put(type, factory);
    }
}
