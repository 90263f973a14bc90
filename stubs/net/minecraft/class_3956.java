// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/RecipeType */
public interface class_3956<T extends class_1860<?>> {
    /** ? */
    public static class_3956 field_17546 = null;
    /** ? */
    public static class_3956 field_17547 = null;
    /** ? */
    public static class_3956 field_17548 = null;
}
