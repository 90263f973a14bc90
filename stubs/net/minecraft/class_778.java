// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/block/BlockModelRenderer */
public class class_778 {
    /** render */
    public void method_3374(class_1920 p0, class_1087 p1, class_2680 p2, class_2338 p3, class_4587 p4, class_4588 p5, boolean p6, class_5819 p7, long p8, int p9) {  }
}
