// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/data/TrackedDataHandlerRegistry */
public class class_2943 {
    /** BYTE */
    public static class_2941 field_13319;
    /** INTEGER */
    public static class_2941 field_13327;
    /** FLOAT */
    public static class_2941 field_13320;
    /** STRING */
    public static class_2941 field_13326;
    /** BLOCK_STATE */
    public static class_2941 field_13312;
    /** BOOLEAN */
    public static class_2941 field_13323;
    /** OPTIONAL_BLOCK_POS */
    public static class_2941 field_13315;
}
