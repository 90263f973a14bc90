// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/Heightmap */
public class class_2902 {

    /** world/Heightmap$Type */
    public static enum class_2903 {
        field_13194, field_13202, field_13195, field_13200, field_13197, field_13203;
    }
}
