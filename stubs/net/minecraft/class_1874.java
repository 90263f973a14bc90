// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/AbstractCookingRecipe */
public abstract class class_1874 implements class_1860<class_9696> {
    /** craft */
    public class_1799 method_59982(class_9696 p0, class_7225.class_7874 p1) { return null; }
    /** getCookingTime */
    public int method_8167() { return 0; }
}
