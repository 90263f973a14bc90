// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/enums/ChestType */
public enum class_2745 {
    field_12569, field_12574, field_12571;
}
