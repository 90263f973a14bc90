// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import org.joml.Quaternionf;

/** client/render/entity/EntityRenderDispatcher: renders nothing; distances are measured from its camera. */
public class class_898 {
    /** camera */
    private final class_4184 field_4686 = new class_4184();
    /** renderShadows */
    private boolean field_4681 = true;

    /** render */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {  }
    /** setRenderShadows */
    public void method_3948(boolean renderShadows) { this.field_4681 = renderShadows; }
    /** getRotation */
    public Quaternionf method_24197() { return field_4686.method_23767(); }
    /** getSquaredDistanceToCamera */
    public double method_23168(class_1297 entity) { return entity.method_5707(field_4686.method_19326()); }
}
