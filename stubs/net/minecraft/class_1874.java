// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/AbstractCookingRecipe */
public abstract class class_1874 implements class_1860<class_9696> {
    /** type */
    protected final class_3956<?> field_17544;
    /** group */
    protected final String field_9062;
    /** ingredient */
    protected final class_1856 field_9061;
    /** result */
    protected final class_1799 field_9059;
    /** experience */
    protected final float field_9057;
    /** cookingTime */
    protected final int field_9058;

    public class_1874(class_3956<?> type, String group, class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
        this.field_17544 = type;
        this.field_9062 = group;
        this.field_9061 = ingredient;
        this.field_9059 = result;
        this.field_9057 = experience;
        this.field_9058 = cookingTime;
    }

    /** craft */
    public class_1799 method_59982(class_9696 input, class_7225.class_7874 registries) { return field_9059.method_7972(); }
    /** getCookingTime */
    public int method_8167() { return field_9058; }
}
