// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/Inventories */
public class class_1262 {
    /** removeStack */
    public static class_1799 method_5428(java.util.List p0, int p1) { return null; }
    /** splitStack */
    public static class_1799 method_5430(java.util.List p0, int p1, int p2) { return null; }
    /** writeNbt */
    public static class_2487 method_5426(class_2487 p0, class_2371 p1, class_7225.class_7874 p2) { return null; }
    /** writeNbt */
    public static class_2487 method_5427(class_2487 p0, class_2371 p1, boolean p2, class_7225.class_7874 p3) { return null; }
    /** readNbt */
    public static void method_5429(class_2487 p0, class_2371 p1, class_7225.class_7874 p2) {  }
}
