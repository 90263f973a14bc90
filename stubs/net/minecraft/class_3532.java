// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/MathHelper */
public class class_3532 {
    /** sin */
    public static float method_15374(float v) { return (float) Math.sin(v); }
    /** cos */
    public static float method_15362(float v) { return (float) Math.cos(v); }
    /** clamp */
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** clamp */
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    /** lerp */
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
    /** hsvToRgb: hue, saturation and value in 0..1 to 0xRRGGBB */
    public static int method_15369(float hue, float saturation, float value) {
        int i = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) Math.floor(hue * 6.0F);
        float p = value * (1.0F - saturation);
        float q = value * (1.0F - f * saturation);
        float t = value * (1.0F - (1.0F - f) * saturation);
        float r, g, b;
        switch (i) {
            case 0 -> { r = value; g = t; b = p; }
            case 1 -> { r = q; g = value; b = p; }
            case 2 -> { r = p; g = value; b = t; }
            case 3 -> { r = p; g = q; b = value; }
            case 4 -> { r = t; g = p; b = value; }
            case 5 -> { r = value; g = p; b = q; }
            default -> throw new RuntimeException("Something went wrong when converting from HSV to RGB. Input was " + hue + ", " + saturation + ", " + value);
        }
        return method_15340((int) (r * 255.0F), 0, 255) << 16 | method_15340((int) (g * 255.0F), 0, 255) << 8 | method_15340((int) (b * 255.0F), 0, 255);
    }
}
