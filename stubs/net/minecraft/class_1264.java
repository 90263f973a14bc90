// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/ItemScatterer */
public class class_1264 {
    /** spawn */
    public static void method_5449(class_1937 p0, double p1, double p2, double p3, class_1799 p4) {  }
    /** spawn */
    public static void method_5451(class_1937 p0, class_2338 p1, class_1263 p2) {  }
}
