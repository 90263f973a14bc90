// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.List;
import org.joml.Matrix4f;

/** client/font/TextRenderer: no glyphs here, so text has no width and draws nothing. */
public class class_327 {
    /** fontHeight */
    public final int field_2000 = 9;

    /** trimToWidth: with no width, all of the text fits. */
    public String method_27523(String text, int maxWidth) { return text; }
    /** draw */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_327.class_6415 layerType, int backgroundColor, int light) { return 0; }
    /** getWidth */
    public int method_27525(class_5348 text) { return 0; }
    /** getWidth */
    public int method_1727(String text) { return 0; }
    /** wrapLines */
    public List<class_5481> method_1728(class_5348 text, int width) { return List.of(); }

    /** client/font/TextRenderer$TextLayerType */
    public static enum class_6415 {
        field_33993, field_33994, field_33995;
    }
}
