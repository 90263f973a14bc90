// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/AbstractFurnaceBlock */
public abstract class class_2363 extends class_2237 {
    /** FACING */
    public static class_2753 field_11104;
    /** LIT */
    public static class_2746 field_11105;
}
