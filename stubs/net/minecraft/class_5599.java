// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

/** client/render/entity/model/EntityModelLoader: the layers are those registered through Fabric (there are no vanilla meshes here). */
public class class_5599 {
    /** modelParts */
    private final Map<class_5601, class_5607> field_27542 = new HashMap<>();

    public class_5599() {
        EntityModelLayerRegistry.PROVIDERS.forEach((layer, provider) -> field_27542.put(layer, provider.createModelData()));
    }

    /** getModelPart */
    public class_630 method_32072(class_5601 layer) {
        class_5607 data = field_27542.get(layer);
        if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
        return data.method_32109();
    }
}
