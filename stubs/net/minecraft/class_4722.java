// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** client/render/TexturedRenderLayers. Sprite ids the table does not give are named after their field. */
public class class_4722 {
    /** SHULKER_TEXTURE_ID */
    public static final class_4730 field_21710 = sprite("field_21710");
    /** COLORED_SHULKER_BOXES_TEXTURES: one per dye colour, by its id. */
    public static final List<class_4730> field_21711 = new ArrayList<>();
    /** ? */
    public static final class_4730 field_21720 = sprite("field_21720");

    static {
        for (class_1767 color : class_1767.values()) field_21711.add(sprite("field_21711_" + color.ordinal()));
    }

    private static class_4730 sprite(String name) {
        return new class_4730(class_1059.field_5275, class_2960.method_60656(name));
    }

    /** getEntityCutout */
    public static class_1921 method_24074() { return class_1921.method_23576(class_1059.field_5275); }
    /** getEntityTranslucentCull */
    public static class_1921 method_24076() { return new class_1921("entity_translucent_cull", class_1059.field_5275); }
}
