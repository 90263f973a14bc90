// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/Fertilizable */
public interface class_2256 {
    /** grow */
    default void method_9652(class_3218 p0, class_5819 p1, class_2338 p2, class_2680 p3) {  }
    /** canGrow */
    default boolean method_9650(class_1937 p0, class_5819 p1, class_2338 p2, class_2680 p3) { return false; }
    /** isFertilizable */
    default boolean method_9651(class_4538 p0, class_2338 p1, class_2680 p2) { return false; }
}
