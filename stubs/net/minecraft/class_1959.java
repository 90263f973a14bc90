// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/biome/Biome */
public class class_1959 {
    /** getPrecipitation */
    public class_1959.class_1963 method_48162(class_2338 p0) { return class_1959.class_1963.field_9384; }

    /** world/biome/Biome$Precipitation */
    public static enum class_1963 {
        field_9384, field_9382, field_9383;
    }
}
