package com.obnorel.client.render;

import com.obnorel.entity.projectile.HomingRocketProjectile;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;

/**
 * Quad renderer for the homing rocket. Unlike {@link GlowBoltRenderer}
 * the quad does not face the camera; it is oriented along the rocket's
 * yaw and pitch so the rocket points where it's going.
 */
public class HomingRocketRenderer extends class_897<HomingRocketProjectile> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion",
                    "textures/entity/homing_rocket.png");

    public HomingRocketRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        // The rocket's shadow radius is 0.15 blocks.
        this.field_4673 = 0.15F;
    }

    @Override
    public void method_3936(HomingRocketProjectile entity, float yaw, float partialTicks,
                           class_4587 poseStack, class_4597 buffer, int packedLight) {
        poseStack.method_22903();

        // Orient the quad along the rocket's flight direction: interpolated
        // yaw (with a 180 flip) around Y, then interpolated pitch around X.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(
                180.0F - class_3532.method_16439(partialTicks, entity.field_5982, entity.method_36454())));
        // Pitch is applied after yaw, so it tilts about the rocket's own turned side axis, not the
        // world axis.
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(
                class_3532.method_16439(partialTicks, entity.field_6004, entity.method_36455())));

        // At 1.5 the quad becomes 1.5 × 1.5 blocks.
        float size = 1.5F;
        poseStack.method_22905(size, size, size);

        Matrix4f matrix = poseStack.method_23760().method_23761();
        class_4588 vc = buffer.getBuffer(class_1921.method_23578(TEXTURE));

        // Quad in the local XY plane, +Y up.
        vert(vc, matrix, -0.5F, -0.5F, 0, 0, 1, packedLight);
        // Unlike the glow bolts, these vertices use the entity's packedLight, so the rocket
        // darkens in shade.
        vert(vc, matrix,  0.5F, -0.5F, 0, 1, 1, packedLight);
        vert(vc, matrix,  0.5F,  0.5F, 0, 1, 0, packedLight);
        vert(vc, matrix, -0.5F,  0.5F, 0, 0, 0, packedLight);

        // The pose is popped before super, so the flight rotation and scale do not carry into the
        // base renderer.
        poseStack.method_22909();
        super.method_3936(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Takes z for generality, but every quad vertex here passes z = 0.
     */
    private static void vert(class_4588 vc, Matrix4f matrix,
                              float x, float y, float z, float u, float v, int light) {
        vc.method_22918(matrix, x, y, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_22914(0.0F, 1.0F, 0.0F);
    }

    @Override
    public class_2960 method_3931(HomingRocketProjectile entity) {
        return TEXTURE;
    }
}
