// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** state/property/IntProperty */
public class class_2758 extends class_2769<Integer> {
    /** of */
    public static class_2758 method_11867(java.lang.String p0, int p1, int p2) { return null; }
}
