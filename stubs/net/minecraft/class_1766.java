// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/MiningToolItem */
public class class_1766 extends class_1792 {
    /** createAttributeModifiers */
    public static class_9285 method_57346(class_1832 p0, float p1, float p2) { return null; }
}
