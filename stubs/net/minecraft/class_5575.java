// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/TypeFilter */
public interface class_5575<B, T extends B> {
    /** downcast: the object as T, or null where it is none */
    T method_31796(B obj);
}
