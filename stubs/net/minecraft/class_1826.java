// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/SpawnEggItem */
public class class_1826 extends class_1792 {
    /** getEntityType */
    public class_1299 method_8015(class_1799 p0) { return null; }
}
