// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/StairsBlock */
public class class_2510 extends class_2248 {
    /** FACING */
    public static class_2753 field_11571;
    /** HALF */
    public static class_2754 field_11572;
}
