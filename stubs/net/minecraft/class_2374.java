// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Position */
public interface class_2374 {
    /** getX */
    double method_10216();
    /** getY */
    double method_10214();
    /** getZ */
    double method_10215();
}
