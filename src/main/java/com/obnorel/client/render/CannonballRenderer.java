/*
 * Draws the cannonball as one camera-facing textured square. The pose is turned by the render
 * dispatcher's camera rotation, a one-block quad centred on the entity is written in opaque white,
 * and the base renderer runs afterwards outside that rotation. A 0.2 shadow radius is set in the
 * constructor.
 */
package com.obnorel.client.render;

import com.obnorel.entity.projectile.CannonballProjectile;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import org.joml.Matrix4f;

public class CannonballRenderer extends class_897<CannonballProjectile> {

    private static final class_2960 TEXTURE = class_2960.method_60655("robot_legion", "textures/entity/cannonball.png");

    public CannonballRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.2F;
    }

    @Override
    public void method_3936(CannonballProjectile entity, float yaw, float partialTicks,
                            class_4587 poseStack, class_4597 buffer, int packedLight) {
        poseStack.method_22903();
        poseStack.method_22907(this.field_4676.method_24197());
        float size = 1.0F;
        poseStack.method_22905(size, size, size);

        Matrix4f matrix = poseStack.method_23760().method_23761();
        class_4588 vc = buffer.getBuffer(class_1921.method_23578(TEXTURE));
        // The corners run counter-clockwise from the lower left, with v 1 at the bottom so the
        // texture stands upright.
        vert(vc, matrix, -0.5f, -0.5f, 0.0f, 0.0f, 1.0f, packedLight);
        vert(vc, matrix,  0.5f, -0.5f, 0.0f, 1.0f, 1.0f, packedLight);
        vert(vc, matrix,  0.5f,  0.5f, 0.0f, 1.0f, 0.0f, packedLight);
        vert(vc, matrix, -0.5f,  0.5f, 0.0f, 0.0f, 0.0f, packedLight);
        poseStack.method_22909();

        super.method_3936(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    private static void vert(class_4588 vc, Matrix4f matrix, float x, float y, float z,
                             float u, float v, int light) {
        // Every vertex gets full white colour, the default overlay and an upward normal.
        vc.method_22918(matrix, x, y, z).method_1336(255, 255, 255, 255).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_60803(light).method_22914(0, 1, 0);
    }

    @Override
    public class_2960 method_3931(CannonballProjectile entity) {
        return TEXTURE;
    }
}
