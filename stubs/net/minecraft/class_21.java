// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/map/MapDecorationTypes */
public class class_21 {
    /** ? */
    public static class_6880 field_110;
    /** ? */
    public static class_6880 field_84;
    /** ? */
    public static class_6880 field_85;
    /** ? */
    public static class_6880 field_88;
}
