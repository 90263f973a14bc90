// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/WorldView */
public interface class_4538 extends class_1920, class_1941 {
    /** getAmbientDarkness */
    default int method_8594() { return 0; }
    /** getRegistryManager */
    default class_5455 method_30349() { return null; }
    /** getTopY */
    default int method_8624(class_2902.class_2903 p0, int p1, int p2) { return 0; }
    /** getBiome */
    default class_6880 method_23753(class_2338 p0) { return null; }
    /** isClient */
    default boolean method_8608() { return false; }
}
