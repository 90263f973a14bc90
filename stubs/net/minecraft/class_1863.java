// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/RecipeManager: no data pack is loaded here, so it holds no recipe */
public class class_1863 {
    /** createCachedMatchGetter */
    public static <I extends class_9695, T extends class_1860<I>> class_1863.class_7266<I, T> method_42302(class_3956<T> type) {
        return (input, world) -> java.util.Optional.empty();
    }

    /** recipe/RecipeManager$MatchGetter */
    public interface class_7266<I extends class_9695, T extends class_1860<I>> {
        /** getFirstMatch */
        java.util.Optional<class_8786<T>> method_42303(I input, class_1937 world);
    }
}
