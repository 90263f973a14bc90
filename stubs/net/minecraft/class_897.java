// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/EntityRenderer: draws nothing. */
public abstract class class_897<T extends class_1297> {
    /** dispatcher */
    protected final class_898 field_4676;
    /** textRenderer */
    private final class_327 field_27761;
    /** shadowRadius */
    protected float field_4673;
    /** shadowOpacity */
    protected float field_4672 = 1.0F;

    protected class_897(class_5617.class_5618 ctx) {
        this.field_4676 = ctx.method_32166();
        this.field_27761 = ctx.method_32171();
    }

    /** shouldRender */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) { return true; }

    /** render */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {  }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);

    /** getTextRenderer */
    public class_327 method_3932() { return field_27761; }

    /** renderLabelIfPresent */
    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {  }
}
