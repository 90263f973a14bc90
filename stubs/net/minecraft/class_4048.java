// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/EntityDimensions: width, height, eyeHeight, attachments, fixed */
public record class_4048(float comp_2185, float comp_2186, float comp_2187, class_9066 comp_2188, boolean comp_2189) {
    /** changing */
    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height, height * 0.85F, class_9066.method_55844(width, height), false);
    }
    /** getBoxAt */
    public class_238 method_30231(double x, double y, double z) {
        double h = comp_2185 / 2.0F;
        return new class_238(x - h, y, z - h, x + h, y + comp_2186, z + h);
    }
}
