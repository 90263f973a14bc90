// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** recipe/Ingredient */
public final class class_1856 implements java.util.function.Predicate<class_1799> {
    /** ofItems */
    public static class_1856 method_8091(class_1935[] p0) { return null; }
}
