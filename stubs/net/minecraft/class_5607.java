// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/TexturedModelData */
public class class_5607 {
    /** data */
    private final class_5609 field_27723;
    private final int textureWidth;
    private final int textureHeight;

    private class_5607(class_5609 data, int textureWidth, int textureHeight) {
        this.field_27723 = data;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    /** of */
    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
        return new class_5607(data, textureWidth, textureHeight);
    }

    /** createModel */
    public class_630 method_32109() {
        return field_27723.method_32111().method_32112(textureWidth, textureHeight);
    }
}
