// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Vec3d */
public class class_243 {
    /** ZERO */
    public static class_243 field_1353;
    /** x */
    public double field_1352;
    /** y */
    public double field_1351;
    /** z */
    public double field_1350;
    /** multiply */
    public class_243 method_1021(double p0) { return null; }
    /** subtract */
    public class_243 method_1023(double p0, double p1, double p2) { return null; }
    /** fromPolar */
    public static class_243 method_1030(float p0, float p1) { return null; }
    /** lerp */
    public class_243 method_35590(class_243 p0, double p1) { return null; }
    /** add */
    public class_243 method_1031(double p0, double p1, double p2) { return null; }
    /** dotProduct */
    public double method_1026(class_243 p0) { return 0; }
    /** ofCenter */
    public static class_243 method_24953(class_2382 p0) { return null; }
    /** squaredDistanceTo */
    public double method_1028(double p0, double p1, double p2) { return 0; }
    /** crossProduct */
    public class_243 method_1036(class_243 p0) { return null; }
    /** ofBottomCenter */
    public static class_243 method_24955(class_2382 p0) { return null; }
    /** normalize */
    public class_243 method_1029() { return null; }
    /** subtract */
    public class_243 method_1020(class_243 p0) { return null; }
    /** add */
    public class_243 method_1019(class_243 p0) { return null; }
    /** length */
    public double method_1033() { return 0; }
    /** distanceTo */
    public double method_1022(class_243 p0) { return 0; }
    /** lengthSquared */
    public double method_1027() { return 0; }
    /** squaredDistanceTo */
    public double method_1025(class_243 p0) { return 0; }
    /** horizontalLength */
    public double method_37267() { return 0; }
    /** horizontalLengthSquared */
    public double method_37268() { return 0; }
}
