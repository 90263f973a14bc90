// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/MathHelper */
public class class_3532 {
    /** sin */
    public static float method_15374(float p0) { return 0; }
    /** clamp */
    public static float method_15363(float p0, float p1, float p2) { return 0; }
    /** clamp */
    public static int method_15340(int p0, int p1, int p2) { return 0; }
    /** cos */
    public static float method_15362(float p0) { return 0; }
    /** hsvToRgb */
    public static int method_15369(float p0, float p1, float p2) { return 0; }
    /** lerp */
    public static float method_16439(float p0, float p1, float p2) { return 0; }
}
