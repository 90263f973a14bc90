// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/SpawnGroup */
public enum class_1311 {
    field_6302, field_6294, field_6303, field_34447, field_30092, field_6300, field_24460, field_17715;
}
