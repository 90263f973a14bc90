// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/RenderLayer: only a name and, for entity layers, a texture; nothing is drawn. */
public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout", null);
    private static final class_1921 TRANSLUCENT = new class_1921("translucent", null);
    private static final class_1921 LINES = new class_1921("lines", null);

    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /** getCutout */
    public static class_1921 method_23581() { return CUTOUT; }
    /** getTranslucent */
    public static class_1921 method_23583() { return TRANSLUCENT; }
    /** getLines */
    public static class_1921 method_23594() { return LINES; }
    /** getEntitySolid */
    public static class_1921 method_23572(class_2960 texture) { return new class_1921("entity_solid", texture); }
    /** getEntityCutout */
    public static class_1921 method_23576(class_2960 texture) { return new class_1921("entity_cutout", texture); }
    /** getEntityCutoutNoCull */
    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }
    /** getEntityTranslucentEmissive */
    public static class_1921 method_42600(class_2960 texture) { return new class_1921("entity_translucent_emissive", texture); }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
