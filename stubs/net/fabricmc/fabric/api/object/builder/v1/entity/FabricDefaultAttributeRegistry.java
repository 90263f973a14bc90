// Plain stand-in for Fabric API, which can't be had here: only what the mod calls, written from its callers.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/** Keeps each living entity type's default attributes. */
public final class FabricDefaultAttributeRegistry {
    public static final Map<class_1299<? extends class_1309>, class_5132> ATTRIBUTES = new LinkedHashMap<>();

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        register(type, builder.method_26866());
    }

    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        ATTRIBUTES.put(type, container);
    }
}
