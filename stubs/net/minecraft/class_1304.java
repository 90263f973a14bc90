// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/EquipmentSlot */
public enum class_1304 {
    field_6173, field_6171, field_6166, field_6172, field_6174, field_6169, field_48824;
}
