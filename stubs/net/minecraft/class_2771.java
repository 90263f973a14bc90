// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/enums/SlabType */
public enum class_2771 {
    field_12679, field_12681, field_12682;
}
