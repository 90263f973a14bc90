// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/map/MapState */
public class class_22 extends class_18 {
    /** addDecorationsNbt */
    public static void method_110(class_1799 p0, class_2338 p1, java.lang.String p2, class_6880 p3) {  }
}
