// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/RecipeEntry */
public class class_8786<T extends class_1860<?>> {
    /** value */
    public class_1860 comp_1933;
    /** value */
    public class_1860 comp_1933() { return null; }
}
