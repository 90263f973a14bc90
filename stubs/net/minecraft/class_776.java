// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/block/BlockRenderManager */
public class class_776 {
    /** renderBlockAsEntity */
    public void method_3353(class_2680 p0, class_4587 p1, class_4597 p2, int p3, int p4) {  }
    /** getModelRenderer */
    public class_778 method_3350() { return null; }
}
