// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** state/property/Properties */
public class class_2741 {
    /** AXIS */
    public static class_2754 field_12496;
    /** FACING */
    public static class_2753 field_12525;
    /** HORIZONTAL_FACING */
    public static class_2753 field_12481;
    /** DOUBLE_BLOCK_HALF */
    public static class_2754 field_12533;
    /** BLOCK_HALF */
    public static class_2754 field_12518;
    /** CHEST_TYPE */
    public static class_2754 field_12506;
    /** SLAB_TYPE */
    public static class_2754 field_12485;
    /** STAIR_SHAPE */
    public static class_2754 field_12503;
    /** HANGING */
    public static class_2746 field_16561;
    /** LIT */
    public static class_2746 field_12548;
    /** OPEN */
    public static class_2746 field_12537;
}
