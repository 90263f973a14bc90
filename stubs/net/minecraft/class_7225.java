// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/RegistryWrapper */
public interface class_7225<T> extends class_7871<T> {

    /** registry/RegistryWrapper$Impl */
    public static interface class_7226<T> extends class_7225<T> {
    }

    /** registry/RegistryWrapper$WrapperLookup */
    public static interface class_7874 {
        /** getWrapperOrThrow */
        default class_7225.class_7226 method_46762(class_5321 p0) { return null; }
    }
}
