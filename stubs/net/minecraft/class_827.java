// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/block/entity/BlockEntityRenderer */
public interface class_827<T extends class_2586> {
    /** render */
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);

    /** rendersOutsideBoundingBox */
    default boolean method_3563(T blockEntity) { return false; }
}
