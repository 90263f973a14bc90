// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/BlockMirror */
public enum class_2415 {
    field_11302, field_11300, field_11301;
    /** getRotation */
    public class_2470 method_10345(class_2350 p0) { return null; }
}
