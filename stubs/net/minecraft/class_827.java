// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/block/entity/BlockEntityRenderer */
public interface class_827<T extends class_2586> {
    /** rendersOutsideBoundingBox */
    boolean method_3563(class_2586 p0);
    /** render */
    void method_3569(class_2586 p0, float p1, class_4587 p2, class_4597 p3, int p4, int p5);
}
