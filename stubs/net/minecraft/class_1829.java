// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/SwordItem */
public class class_1829 extends class_1792 {
    /** createAttributeModifiers */
    public static class_9285 method_57394(class_1832 p0, int p1, float p2) { return null; }
}
