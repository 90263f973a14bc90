// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Vec3i */
public class class_2382 implements Comparable<class_2382> {
    /** getSquaredDistance */
    public double method_10262(class_2382 p0) { return 0; }
    /** getX */
    public int method_10263() { return 0; }
    /** getY */
    public int method_10264() { return 0; }
    /** getZ */
    public int method_10260() { return 0; }
}
