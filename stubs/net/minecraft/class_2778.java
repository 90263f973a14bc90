// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/enums/StairShape */
public enum class_2778 {
    field_12710, field_12712, field_12713, field_12708, field_12709;
}
