// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/HeightLimitView */
public interface class_5539 {
    /** getHeight */
    default int method_31605() { return 384; }
    /** getBottomY */
    default int method_31607() { return -64; }
    /** getTopY */
    default int method_31600() { return method_31607() + method_31605(); }
    /** isOutOfHeightLimit */
    default boolean method_31606(class_2338 pos) { return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600(); }
}
