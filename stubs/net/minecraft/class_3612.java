// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** fluid/Fluids */
public class class_3612 {
    /** WATER */
    public static class_3609 field_15910;
}
