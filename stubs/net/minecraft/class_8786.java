// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/RecipeEntry */
public record class_8786<T extends class_1860<?>>(class_2960 comp_1932, T comp_1933) {
}
