// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/DyeItem */
public class class_1769 extends class_1792 {
    /** byColor */
    public static class_1769 method_7803(class_1767 p0) { return null; }
    /** getColor */
    public class_1767 method_7802() { return null; }
}
