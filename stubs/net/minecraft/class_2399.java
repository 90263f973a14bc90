// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/LadderBlock */
public class class_2399 extends class_2248 {
    /** FACING */
    public static class_2753 field_11253;
}
