// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/ModifiableWorld */
public interface class_1945 {
    /** setBlockState */
    default boolean method_8652(class_2338 p0, class_2680 p1, int p2) { return false; }
    /** removeBlock */
    default boolean method_8650(class_2338 p0, boolean p1) { return false; }
    /** breakBlock */
    default boolean method_8651(class_2338 p0, boolean p1, class_1297 p2) { return false; }
    /** spawnEntity */
    default boolean method_8649(class_1297 p0) { return false; }
    /** breakBlock */
    default boolean method_22352(class_2338 p0, boolean p1) { return false; }
}
