// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/HeightLimitView */
public interface class_5539 {
    /** getBottomY */
    default int method_31607() { return 0; }
    /** getTopY */
    default int method_31600() { return 0; }
}
