// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/DataComponentTypes */
public class class_9334 {
    /** ? */
    public static class_9331 field_49622;
    /** ? */
    public static class_9331 field_49631;
}
