// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/color/item/ItemColorProvider */
@FunctionalInterface
public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
