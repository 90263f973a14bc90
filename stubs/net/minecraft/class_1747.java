// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/BlockItem */
public class class_1747 extends class_1792 {
    /** getPlacementState */
    protected class_2680 method_7707(class_1750 p0) { return null; }
    /** getBlock */
    public class_2248 method_7711() { return null; }
}
