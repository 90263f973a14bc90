// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/tag/ItemTags */
public class class_3489 {
    /** ? */
    public static class_6862 field_15528;
}
