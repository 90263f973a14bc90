// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/SlabBlock */
public class class_2482 extends class_2248 {
    /** TYPE */
    public static class_2754 field_11501;
}
