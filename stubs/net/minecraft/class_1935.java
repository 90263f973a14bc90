// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ItemConvertible */
public interface class_1935 {
    /** asItem */
    class_1792 method_8389();
}
