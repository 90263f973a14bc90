// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/TexturedRenderLayers */
public class class_4722 {
    /** SHULKER_TEXTURE_ID */
    public static class_4730 field_21710;
    /** COLORED_SHULKER_BOXES_TEXTURES */
    public static java.util.List field_21711;
    /** ? */
    public static class_4730 field_21720;
    /** getEntityCutout */
    public static class_1921 method_24074() { return null; }
    /** getEntityTranslucentCull */
    public static class_1921 method_24076() { return null; }
}
