// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/Rarity */
public enum class_1814 {
    field_8906, field_8907, field_8903, field_8904;
}
