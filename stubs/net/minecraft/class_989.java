// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/feature/HeldItemFeatureRenderer: draws nothing. */
public class class_989<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    /** heldItemRenderer */
    private final class_759 field_38901;

    public class_989(class_3883<T, M> context, class_759 heldItemRenderer) {
        super(context);
        this.field_38901 = heldItemRenderer;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {  }
}
