// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Vec3i */
public class class_2382 implements Comparable<class_2382> {
    /** ZERO */
    public static final class_2382 field_11176 = new class_2382(0, 0, 0);
    /** x */
    private int field_11175;
    /** y */
    private int field_11174;
    /** z */
    private int field_11173;

    public class_2382(int x, int y, int z) {
        this.field_11175 = x;
        this.field_11174 = y;
        this.field_11173 = z;
    }

    /** getSquaredDistance */
    public double method_10262(class_2382 o) {
        double dx = field_11175 - o.field_11175, dy = field_11174 - o.field_11174, dz = field_11173 - o.field_11173;
        return dx * dx + dy * dy + dz * dz;
    }
    /** getX */
    public int method_10263() { return field_11175; }
    /** getY */
    public int method_10264() { return field_11174; }
    /** getZ */
    public int method_10260() { return field_11173; }

    /** setX */
    protected class_2382 method_20787(int x) { this.field_11175 = x; return this; }
    /** setY */
    protected class_2382 method_10099(int y) { this.field_11174 = y; return this; }
    /** setZ */
    protected class_2382 method_20788(int z) { this.field_11173 = z; return this; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.field_11175 == field_11175 && v.field_11174 == field_11174 && v.field_11173 == field_11173;
    }

    @Override
    public int hashCode() { return (field_11174 + field_11173 * 31) * 31 + field_11175; }

    @Override
    public int compareTo(class_2382 o) {
        if (field_11174 != o.field_11174) return Integer.compare(field_11174, o.field_11174);
        if (field_11173 != o.field_11173) return Integer.compare(field_11173, o.field_11173);
        return Integer.compare(field_11175, o.field_11175);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + field_11175 + ", y=" + field_11174 + ", z=" + field_11173 + "}";
    }
}
