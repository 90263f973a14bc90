// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/BlockBox: inclusive integer bounds */
public class class_3341 {
    /** minX */
    private final int field_14380;
    /** minY */
    private final int field_14379;
    /** minZ */
    private final int field_14378;
    /** maxX */
    private final int field_14377;
    /** maxY */
    private final int field_14376;
    /** maxZ */
    private final int field_14381;

    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.field_14380 = minX;
        this.field_14379 = minY;
        this.field_14378 = minZ;
        this.field_14377 = maxX;
        this.field_14376 = maxY;
        this.field_14381 = maxZ;
        if (maxX < minX || maxY < minY || maxZ < minZ) throw new IllegalArgumentException("Invalid bounding box data, inverted bounds for: " + this);
    }

    /** getMinX */
    public int method_35415() { return field_14380; }
    /** getMinY */
    public int method_35416() { return field_14379; }
    /** getMinZ */
    public int method_35417() { return field_14378; }
    /** getMaxX */
    public int method_35418() { return field_14377; }
    /** getMaxY */
    public int method_35419() { return field_14376; }
    /** getMaxZ */
    public int method_35420() { return field_14381; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3341 b && b.field_14380 == field_14380 && b.field_14379 == field_14379 && b.field_14378 == field_14378
                && b.field_14377 == field_14377 && b.field_14376 == field_14376 && b.field_14381 == field_14381;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(field_14380, field_14379, field_14378, field_14377, field_14376, field_14381); }

    @Override
    public String toString() {
        return "BlockBox[" + field_14380 + ", " + field_14379 + ", " + field_14378 + "] -> [" + field_14377 + ", " + field_14376 + ", " + field_14381 + "]";
    }
}
