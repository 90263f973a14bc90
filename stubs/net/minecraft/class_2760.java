// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/enums/BlockHalf */
public enum class_2760 {
    field_12619, field_12617;
}
