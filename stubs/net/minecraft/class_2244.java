// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/BedBlock */
public class class_2244 extends class_2383 implements class_2343 {
    /** PART */
    public static class_2754 field_9967;
}
