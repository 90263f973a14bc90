// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/biome/BiomeKeys */
public class class_1972 {
    /** ? */
    public static class_5321 field_34470;
    /** ? */
    public static class_5321 field_9451;
    /** ? */
    public static class_5321 field_9455;
    /** ? */
    public static class_5321 field_9414;
    /** ? */
    public static class_5321 field_9440;
}
