// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

/** client/render/entity/model/EntityModelLoader: the layers registered through Fabric, and the vanilla layers the mod reads. */
public class class_5599 {
    /** modelParts */
    private final Map<class_5601, class_5607> field_27542 = new HashMap<>();

    public class_5599() {
        EntityModelLayerRegistry.PROVIDERS.forEach((layer, provider) -> field_27542.put(layer, provider.createModelData()));
        // Vanilla layers the mod reads: only the parts it looks up (their shapes are not known here).
        vanilla(class_5602.field_27689, "bottom", "lid", "lock");
        vanilla(class_5602.field_27596, "base", "lid");
    }

    private void vanilla(class_5601 layer, String... parts) {
        class_5609 data = new class_5609();
        for (String part : parts) data.method_32111().method_32117(part, class_5606.method_32108(), class_5603.field_27701);
        field_27542.put(layer, class_5607.method_32110(data, 64, 64));
    }

    /** getModelPart */
    public class_630 method_32072(class_5601 layer) {
        class_5607 data = field_27542.get(layer);
        if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
        return data.method_32109();
    }
}
