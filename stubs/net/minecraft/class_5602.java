// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/model/EntityModelLayers */
public class class_5602 {
    /** ? */
    public static class_5601 field_27596;
    /** ? */
    public static class_5601 field_27689;
}
