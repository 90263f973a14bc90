// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Function;

/** client/render/entity/model/BipedEntityModel */
public class class_572<T extends class_1309> extends class_583<T> {
    /** head */
    public final class_630 field_3398;
    /** hat */
    public final class_630 field_3394;
    /** body */
    public final class_630 field_3391;
    /** rightArm */
    public final class_630 field_3401;
    /** leftArm */
    public final class_630 field_27433;
    /** rightLeg */
    public final class_630 field_3392;
    /** leftLeg */
    public final class_630 field_3397;

    public class_572(class_630 root) {
        this(root, class_1921::method_23578);
    }

    public class_572(class_630 root, Function<class_2960, class_1921> renderLayerFactory) {
        super(renderLayerFactory);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = root.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /** getModelData: the humanoid mesh, its pivots lowered by pivotOffsetY. */
    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4, -8, -4, 8, 8, 8, dilation),
                class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32098(-4, -8, -4, 8, 8, 8, dilation.method_32094(0.5F)),
                class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32098(-4, 0, -2, 8, 12, 4, dilation),
                class_5603.method_32090(0, pivotOffsetY, 0));
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32098(-3, -2, -2, 4, 12, 4, dilation),
                class_5603.method_32090(-5, 2 + pivotOffsetY, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32096().method_32098(-1, -2, -2, 4, 12, 4, dilation),
                class_5603.method_32090(5, 2 + pivotOffsetY, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2, 0, -2, 4, 12, 4, dilation),
                class_5603.method_32090(-1.9F, 12 + pivotOffsetY, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096().method_32098(-2, 0, -2, 4, 12, 4, dilation),
                class_5603.method_32090(1.9F, 12 + pivotOffsetY, 0));
        return data;
    }

    /** setAngles: the pose is not animated here. */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {  }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Unlike Minecraft, whose biped model turns the head by headYaw and headPitch and swings
        // the arms and legs from limbAngle and limbDistance here, this forwarded call leaves every
        // part's pivot and angles as they were.
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /** render: the parts draw nothing. */
    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  }
}
