// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

/** Implemented by the baked model manager. */
public interface FabricBakedModelManager {
    class_1087 getModel(class_2960 id);
}
