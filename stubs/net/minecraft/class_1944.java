// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/LightType */
public enum class_1944 {
    field_9284, field_9282;
}
