// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/color/block/BlockColorProvider */
@FunctionalInterface
public interface class_322 {
    int getColor(class_2680 state, class_1920 world, class_2338 pos, int tintIndex);
}
