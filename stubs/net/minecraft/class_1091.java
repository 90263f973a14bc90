// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/util/ModelIdentifier */
public record class_1091(class_2960 comp_2875, String comp_2876) {
}
