// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** client/render/entity/LivingEntityRenderer: keeps its model and feature renderers; draws nothing. */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    /** model */
    protected M field_4737;
    /** features */
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /** addFeature */
    public final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    /** getModel */
    @Override
    public M method_4038() { return field_4737; }

    /** render */
    public void method_4054(T livingEntity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {  }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** scale */
    protected void method_4042(T entity, class_4587 matrices, float amount) {  }
}
