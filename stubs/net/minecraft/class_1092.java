// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;

/** client/render/model/BakedModelManager: no models are baked here, so there are none to find. */
public class class_1092 implements FabricBakedModelManager {
    /** getAtlas */
    public class_1059 method_24153(class_2960 id) { return null; }

    @Override
    public class_1087 getModel(class_2960 id) { return null; }
}
