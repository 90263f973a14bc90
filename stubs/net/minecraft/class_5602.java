// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/model/EntityModelLayers. Layers the table gives no name for are named after their field. */
public class class_5602 {
    /** ? */
    public static final class_5601 field_27596 = new class_5601(class_2960.method_60656("field_27596"), "main");
    /** ? */
    public static final class_5601 field_27689 = new class_5601(class_2960.method_60656("field_27689"), "main");
}
