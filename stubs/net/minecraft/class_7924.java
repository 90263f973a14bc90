// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/RegistryKeys */
public class class_7924 {
    /** STRUCTURE */
    public static class_5321 field_41246;
    /** ? */
    public static class_5321 field_41212;
    /** ? */
    public static class_5321 field_41254;
    /** ITEM_GROUP */
    public static class_5321 field_44688;
}
