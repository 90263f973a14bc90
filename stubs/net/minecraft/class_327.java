// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/font/TextRenderer */
public class class_327 {
    /** fontHeight */
    public int field_2000;
    /** trimToWidth */
    public java.lang.String method_27523(java.lang.String p0, int p1) { return null; }
    /** draw */
    public int method_30882(class_2561 p0, float p1, float p2, int p3, boolean p4, org.joml.Matrix4f p5, class_4597 p6, class_327.class_6415 p7, int p8, int p9) { return 0; }
    /** getWidth */
    public int method_27525(class_5348 p0) { return 0; }
    /** getWidth */
    public int method_1727(java.lang.String p0) { return 0; }
    /** wrapLines */
    public java.util.List method_1728(class_5348 p0, int p1) { return null; }

    /** client/font/TextRenderer$TextLayerType */
    public static enum class_6415 {
        field_33993, field_33994, field_33995;
    }
}
