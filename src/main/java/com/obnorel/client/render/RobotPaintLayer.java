/*
 * Draws the parent renderer's model a second time, slightly enlarged and tinted with the entity's
 * paint colour, using the parent's own texture. A paint value of 0 skips the layer entirely. The
 * tint is PaintColors.displayRgb of the paint and class_156.method_658, with alpha forced to full.
 */
package com.obnorel.client.render;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.util.PaintColors;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;
import net.minecraft.class_922;

/**
 * 絵の具で染めた色をロボットへ反映する層。
 * 同じモデルを色付きシェルとして重ねる（テクスチャは差し替えない）。
 */
public class RobotPaintLayer<T extends AbstractAllyRobotEntity, M extends class_583<T>>
        extends class_3887<T, M> {

    /** 本体よりわずかに大きくしてチラつきを抑える */
    private static final float SHELL_SCALE = 1.04f;

    private final class_922<T, M> parent;

    public RobotPaintLayer(class_922<T, M> parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers,
                       int light, T entity,
                       float limbAngle, float limbDistance,
                       float tickDelta, float age, float headYaw, float headPitch) {
        int paint = entity.getPaintColor();
        if (paint == 0) return;

        int rgb = PaintColors.displayRgb(paint, class_156.method_658());
        // Only the low 24 bits of displayRgb are kept, and the top byte is forced to 0xFF. For
        // example, 0x123456 becomes 0xFF123456.
        int argb = 0xFF000000 | (rgb & 0xFFFFFF);
        class_4588 consumer = vertexConsumers.getBuffer(
                class_1921.method_23578(this.parent.method_3931(entity)));
        matrices.method_22903();
        // Scaling around the current origin grows the shell by 4 percent on every axis. The pop
        // afterwards keeps this scale out of later layers.
        matrices.method_22905(SHELL_SCALE, SHELL_SCALE, SHELL_SCALE);
        this.method_17165().method_2828(matrices, consumer, light, class_4608.field_21444, argb);
        matrices.method_22909();
    }
}
