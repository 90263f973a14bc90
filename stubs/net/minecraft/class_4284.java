// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** datafixer/DataFixTypes: data fixing is not part of this stand-in */
public enum class_4284 {
}
