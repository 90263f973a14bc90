// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/RegistryEntryLookup */
public interface class_7871<T> {
    /** getOptional */
    java.util.Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);

    /** getOrThrow */
    default class_6880.class_6883<T> method_46747(class_5321<T> key) {
        return method_46746(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }
}
