// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1921;
import net.minecraft.class_2248;

/** Render layers kept by block. */
public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    private final Map<class_2248, class_1921> blocks = new LinkedHashMap<>();

    public void putBlock(class_2248 block, class_1921 renderLayer) {
        blocks.put(block, renderLayer);
    }

    public class_1921 get(class_2248 block) {
        return blocks.get(block);
    }
}
