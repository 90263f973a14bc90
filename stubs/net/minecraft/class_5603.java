// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/ModelTransform */
public class class_5603 {
    /** NONE */
    public static class_5603 field_27701;
    /** pivot */
    public static class_5603 method_32090(float p0, float p1, float p2) { return null; }
    /** of */
    public static class_5603 method_32091(float p0, float p1, float p2, float p3, float p4, float p5) { return null; }
}
