// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/Difficulty */
public enum class_1267 {
    field_5801, field_5805, field_5802, field_5807;
}
