// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/RecipeManager */
public class class_1863 {
    /** createCachedMatchGetter */
    public static class_1863.class_7266 method_42302(class_3956 p0) { return null; }

    /** recipe/RecipeManager$MatchGetter */
    public static interface class_7266<I extends class_9695, T extends class_1860<I>> {
        /** getFirstMatch */
        default java.util.Optional method_42303(class_9695 p0, class_1937 p1) { return null; }
    }
}
