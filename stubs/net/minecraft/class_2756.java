// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/enums/DoubleBlockHalf */
public enum class_2756 {
    field_12609, field_12607;
}
