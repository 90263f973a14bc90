// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/ChestBlock */
public class class_2281 extends class_2237 {
    /** FACING */
    public static class_2753 field_10768;
    /** CHEST_TYPE */
    public static class_2754 field_10770;
}
