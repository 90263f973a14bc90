// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/GlobalPos */
public class class_4208 {
    /** create */
    public static class_4208 method_19443(class_5321 p0, class_2338 p1) { return null; }
}
