// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/BlockRenderType */
public enum class_2464 {
    field_11455, field_11456, field_11458;
}
