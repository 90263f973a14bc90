// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/LeavesBlock */
public class class_2397 extends class_2248 {
    /** PERSISTENT */
    public static class_2746 field_11200;
}
