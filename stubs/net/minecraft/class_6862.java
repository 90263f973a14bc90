// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/tag/TagKey */
public class class_6862<T> {
    /** of */
    public static class_6862 method_40092(class_5321 p0, class_2960 p1) { return null; }
}
