// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/screen/ingame/InventoryScreen */
public class class_490 extends class_465<class_1723> {
    /** drawEntity */
    public static void method_48472(class_332 p0, float p1, float p2, float p3, org.joml.Vector3f p4, org.joml.Quaternionf p5, org.joml.Quaternionf p6, class_1309 p7) {  }
}
