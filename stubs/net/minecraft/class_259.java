// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/shape/VoxelShapes */
public class class_259 {
    /** empty */
    public static class_265 method_1073() { return null; }
    /** cuboid */
    public static class_265 method_1081(double p0, double p1, double p2, double p3, double p4, double p5) { return null; }
    /** union */
    public static class_265 method_1084(class_265 p0, class_265 p1) { return null; }
    /** union */
    public static class_265 method_17786(class_265 p0, class_265[] p1) { return null; }
}
