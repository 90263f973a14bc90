// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/tag/BiomeTags */
public class class_6908 {
    /** ? */
    public static class_6862 field_36515;
    /** ? */
    public static class_6862 field_36516;
    /** ? */
    public static class_6862 field_36517;
    /** ? */
    public static class_6862 field_37392;
    /** ? */
    public class_6862 field_37393;
}
