// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1091;

public final class ModelModifier {
    @FunctionalInterface
    public interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        interface Context {
            class_1091 topLevelId();
        }
    }
}
