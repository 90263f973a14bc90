// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/FilledMapItem */
public class class_1806 extends class_1792 {
    /** fillExplorationMap */
    public static void method_8002(class_3218 p0, class_1799 p1) {  }
    /** createMap */
    public static class_1799 method_8005(class_1937 p0, int p1, int p2, byte p3, boolean p4, boolean p5) { return null; }
}
