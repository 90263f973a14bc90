// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/BlockBox */
public class class_3341 {
    /** getMinX */
    public int method_35415() { return 0; }
    /** getMinY */
    public int method_35416() { return 0; }
    /** getMinZ */
    public int method_35417() { return 0; }
    /** getMaxX */
    public int method_35418() { return 0; }
    /** getMaxY */
    public int method_35419() { return 0; }
    /** getMaxZ */
    public int method_35420() { return 0; }
}
