// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/ModifiableWorld */
public interface class_1945 {
    /** setBlockState */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
    /** removeBlock */
    boolean method_8650(class_2338 pos, boolean move);
    /** breakBlock */
    boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity);
    /** spawnEntity */
    default boolean method_8649(class_1297 entity) { return false; }
    /** breakBlock */
    default boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); }
}
