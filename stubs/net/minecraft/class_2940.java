// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/data/TrackedData: id, dataType */
public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
}
