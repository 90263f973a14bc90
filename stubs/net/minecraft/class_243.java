// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Vec3d */
public class class_243 implements class_2374 {
    /** ZERO */
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    /** x */
    public final double field_1352;
    /** y */
    public final double field_1351;
    /** z */
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** multiply */
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }
    /** subtract */
    public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }
    /** subtract */
    public class_243 method_1020(class_243 v) { return method_1023(v.field_1352, v.field_1351, v.field_1350); }
    /** add */
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    /** add */
    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }
    /** fromPolar: the unit look vector of a pitch and a yaw, in degrees */
    public static class_243 method_1030(float pitch, float yaw) {
        float f = class_3532.method_15362(-yaw * 0.017453292F - (float) Math.PI);
        float g = class_3532.method_15374(-yaw * 0.017453292F - (float) Math.PI);
        float h = -class_3532.method_15362(-pitch * 0.017453292F);
        float i = class_3532.method_15374(-pitch * 0.017453292F);
        return new class_243(g * h, i, f * h);
    }
    /** lerp */
    public class_243 method_35590(class_243 to, double delta) {
        return new class_243(field_1352 + (to.field_1352 - field_1352) * delta, field_1351 + (to.field_1351 - field_1351) * delta, field_1350 + (to.field_1350 - field_1350) * delta);
    }
    /** dotProduct */
    public double method_1026(class_243 v) { return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350; }
    /** crossProduct */
    public class_243 method_1036(class_243 v) {
        return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351, field_1350 * v.field_1352 - field_1352 * v.field_1350, field_1352 * v.field_1351 - field_1351 * v.field_1352);
    }
    /** ofCenter */
    public static class_243 method_24953(class_2382 p) { return new class_243(p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5); }
    /** ofBottomCenter */
    public static class_243 method_24955(class_2382 p) { return new class_243(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5); }
    /** squaredDistanceTo */
    public double method_1028(double x, double y, double z) {
        double dx = x - field_1352, dy = y - field_1351, dz = z - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
    /** squaredDistanceTo */
    public double method_1025(class_243 v) { return method_1028(v.field_1352, v.field_1351, v.field_1350); }
    /** distanceTo */
    public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); }
    /** normalize */
    public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0E-5 ? field_1353 : new class_243(field_1352 / len, field_1351 / len, field_1350 / len);
    }
    /** length */
    public double method_1033() { return Math.sqrt(method_1027()); }
    /** lengthSquared */
    public double method_1027() { return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350; }
    /** horizontalLength */
    public double method_37267() { return Math.sqrt(method_37268()); }
    /** horizontalLengthSquared */
    public double method_37268() { return field_1352 * field_1352 + field_1350 * field_1350; }

    @Override
    public double method_10216() { return field_1352; }
    @Override
    public double method_10214() { return field_1351; }
    @Override
    public double method_10215() { return field_1350; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }

    /**
     * Objects.hash starts from 1 before mixing in x, y and z, so each hash here is 29791 (31^3)
     * above Minecraft's, which starts from the hash of x.
     */
    @Override
    public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }

    @Override
    public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
