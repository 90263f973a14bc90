// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/DefaultedRegistry */
public interface class_7922<T> extends class_2378<T> {
    /** getDefaultId */
    class_2960 method_10137();
}
