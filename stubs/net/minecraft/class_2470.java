// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/BlockRotation */
public enum class_2470 {
    field_11467, field_11463, field_11464, field_11465;
    /** rotate */
    public class_2350 method_10503(class_2350 p0) { return null; }
}
