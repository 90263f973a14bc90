// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/Dilation */
public class class_5605 {
    /** NONE */
    public static final class_5605 field_27715 = new class_5605(0.0F);
    /** radiusX */
    private final float field_27716;
    /** radiusY */
    private final float field_27717;
    /** radiusZ */
    private final float field_27718;

    public class_5605(float radiusX, float radiusY, float radiusZ) {
        this.field_27716 = radiusX;
        this.field_27717 = radiusY;
        this.field_27718 = radiusZ;
    }

    public class_5605(float radius) {
        this(radius, radius, radius);
    }

    /** add */
    public class_5605 method_32094(float radius) {
        return new class_5605(field_27716 + radius, field_27717 + radius, field_27718 + radius);
    }
}
