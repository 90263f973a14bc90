// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Box */
public class class_238 {
    /** minX */
    public final double field_1323;
    /** minY */
    public final double field_1322;
    /** minZ */
    public final double field_1321;
    /** maxX */
    public final double field_1320;
    /** maxY */
    public final double field_1325;
    /** maxZ */
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    /** The unit cube of a block position. */
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    /** expand */
    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }
    /** expand */
    public class_238 method_1014(double v) { return method_1009(v, v, v); }
    /** intersects */
    public boolean method_994(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322 && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }
    /** union */
    public class_238 method_991(class_238 o) {
        return new class_238(Math.min(field_1323, o.field_1323), Math.min(field_1322, o.field_1322), Math.min(field_1321, o.field_1321),
                Math.max(field_1320, o.field_1320), Math.max(field_1325, o.field_1325), Math.max(field_1324, o.field_1324));
    }
    /** offset */
    public class_238 method_997(class_243 v) {
        return new class_238(field_1323 + v.field_1352, field_1322 + v.field_1351, field_1321 + v.field_1350, field_1320 + v.field_1352, field_1325 + v.field_1351, field_1324 + v.field_1350);
    }
    /** contains */
    public boolean method_1008(double x, double y, double z) {
        return x >= field_1323 && x < field_1320 && y >= field_1322 && y < field_1325 && z >= field_1321 && z < field_1324;
    }

    @Override
    public boolean equals(Object o) {
        // Coordinates are compared with ==, so 0.0 and -0.0 count as equal and NaN never equals
        // itself, unlike Minecraft, which compares each coordinate with Double.compare.
        return o instanceof class_238 b && b.field_1323 == field_1323 && b.field_1322 == field_1322 && b.field_1321 == field_1321
                && b.field_1320 == field_1320 && b.field_1325 == field_1325 && b.field_1324 == field_1324;
    }

    /**
     * Objects.hash starts from 1 before mixing in the six coordinates, so each hash here differs
     * by a fixed 31^6 from Minecraft's, which starts from the hash of minX.
     */
    @Override
    public int hashCode() { return java.util.Objects.hash(field_1323, field_1322, field_1321, field_1320, field_1325, field_1324); }

    @Override
    public String toString() { return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]"; }
}
