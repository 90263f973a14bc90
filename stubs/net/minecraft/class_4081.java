// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/effect/StatusEffectCategory */
public enum class_4081 {
    field_18271, field_18272, field_18273;
}
