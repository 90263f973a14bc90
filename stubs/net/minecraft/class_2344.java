// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/FarmlandBlock */
public class class_2344 extends class_2248 {
    /** MOISTURE */
    public static class_2758 field_11009;
}
