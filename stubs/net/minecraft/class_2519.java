// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtString */
public class class_2519 implements class_2520 {
    /** of */
    public static class_2519 method_23256(java.lang.String p0) { return null; }
}
