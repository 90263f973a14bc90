// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/item/ItemRenderer */
public class class_918 {
    /** renderItem */
    public void method_23178(class_1799 p0, class_811 p1, int p2, int p3, class_4587 p4, class_4597 p5, class_1937 p6, int p7) {  }
}
