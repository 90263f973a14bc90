// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/RecipeType (the table names none of its constants: each one's id is its intermediary field name) */
public interface class_3956<T extends class_1860<?>> {
    /** ? (furnace) */
    class_3956<class_1874> field_17546 = method_17726("field_17546");
    /** ? (blast furnace) */
    class_3956<class_1874> field_17547 = method_17726("field_17547");
    /** ? (smoker) */
    class_3956<class_1874> field_17548 = method_17726("field_17548");

    /** register */
    static <T extends class_1860<?>> class_3956<T> method_17726(String id) {
        return new class_3956<T>() {
            public String toString() { return "minecraft:" + id; }
        };
    }
}
