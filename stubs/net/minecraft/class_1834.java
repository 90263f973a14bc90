// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ToolMaterials */
public enum class_1834 implements class_1832 {
    field_8922, field_8927, field_8923, field_8930, field_8929, field_22033;
}
