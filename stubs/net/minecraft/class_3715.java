// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/LecternBlock */
public class class_3715 extends class_2237 {
    /** HAS_BOOK */
    public static class_2746 field_17366;
}
