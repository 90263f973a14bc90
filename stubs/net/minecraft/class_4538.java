// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/WorldView */
public interface class_4538 extends class_1920, class_1941 {
    /** getAmbientDarkness: lighting is not simulated here */
    default int method_8594() { return 0; }
    /** getRegistryManager */
    default class_5455 method_30349() { return class_5455.method_40302(class_7923.field_41167); }
    /** getTopY: one above the highest non-air block of the column */
    default int method_8624(class_2902.class_2903 heightmap, int x, int z) { return method_31607(); }
    /** getBiome: biomes are not generated here */
    default class_6880<class_1959> method_23753(class_2338 pos) { return null; }
    /** isClient */
    default boolean method_8608() { return false; }
}
