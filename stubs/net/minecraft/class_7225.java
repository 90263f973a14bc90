// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/RegistryWrapper */
public interface class_7225<T> extends class_7871<T> {

    /** registry/RegistryWrapper$Impl */
    public static interface class_7226<T> extends class_7225<T> {
        /** getRegistryKey */
        class_5321<? extends class_2378<? extends T>> method_46765();
    }

    /** registry/RegistryWrapper$WrapperLookup */
    public static interface class_7874 {
        /** getOptionalWrapper */
        <T> java.util.Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryKey);

        /** getWrapperOrThrow */
        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
            return this.<T>method_46759(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.method_29177() + " not found"));
        }
    }
}
