// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/RenderLayer */
public class class_1921 {
    /** getEntitySolid */
    public static class_1921 method_23572(class_2960 p0) { return null; }
    /** getEntityCutout */
    public class_1921 method_23576(class_2960 p0) { return null; }
    /** getCutout */
    public static class_1921 method_23581() { return null; }
    /** getEntityCutoutNoCull */
    public static class_1921 method_23578(class_2960 p0) { return null; }
    /** getTranslucent */
    public static class_1921 method_23583() { return null; }
    /** getEntityTranslucentEmissive */
    public static class_1921 method_42600(class_2960 p0) { return null; }
    /** getLines */
    public static class_1921 method_23594() { return null; }
}
