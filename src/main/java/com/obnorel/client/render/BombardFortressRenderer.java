/*
 * Draws the bombard fortress boss with the shared robot boss renderer, then, during beam phase 2,
 * adds a scrolling orange beam from the muzzle position to the beam end point. The beam is two
 * crossed quads of one texture in coordinates relative to the entity's position. One quad is
 * turned about the beam axis to face the camera, and the other stands at right angles to it.
 */
package com.obnorel.client.render;

import com.obnorel.client.model.BombardFortressModel;
import com.obnorel.entity.boss.BombardFortressEntity;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;

import org.joml.Matrix4f;

/** Boss renderer: the standard robot model plus a plasma beam while the beam phase is 2. */
public class BombardFortressRenderer extends RobotBossRenderer<BombardFortressEntity, BombardFortressModel> {

    private static final class_2960 BEAM_TEXTURE = class_2960.method_60655("robot_legion", "textures/entity/plasma_beam.png");

    public BombardFortressRenderer(class_5617.class_5618 ctx, BombardFortressModel model, String entityTextureId, float shadowSize) {
        super(ctx, model, entityTextureId, shadowSize);
    }

    @Override
    public void method_4054(BombardFortressEntity entity, float entityYaw, float partialTicks,
                            class_4587 poseStack, class_4597 buffer, int packedLight) {
        // The body is drawn first and the beam is then added to the same buffers, so any other
        // beam phase shows only the body.
        super.method_4054(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        int phase = entity.getBeamPhase();
        if (phase == 2) {
            renderBeam(entity, partialTicks, poseStack, buffer, packedLight);
        }
    }

    private void renderBeam(BombardFortressEntity entity, float partialTicks,
                            class_4587 poseStack, class_4597 buffer, int packedLight) {
        class_243 muzzleWorld = entity.getMuzzlePosition();
        class_243 endWorld = entity.getBeamEndPoint();

        double ex = entity.method_23317() + (entity.method_23317() - entity.field_6038) * partialTicks
                - entity.method_23317();
        double ey = entity.method_23318() + (entity.method_23318() - entity.field_5971) * partialTicks
                - entity.method_23318();
        double ez = entity.method_23321() + (entity.method_23321() - entity.field_5989) * partialTicks
                - entity.method_23321();

        // Both endpoints and the camera position are made relative to this point, which matches
        // the frame of the pose stack the renderer is handed.
        class_243 origin = entity.method_19538();

        class_243 muzzleLocal = muzzleWorld.method_1020(origin);
        class_243 endLocal = endWorld.method_1020(origin);

        class_243 beam = endLocal.method_1020(muzzleLocal);
        double length = beam.method_1033();
        // A beam shorter than 0.1 blocks is skipped, which also keeps the division by length below
        // away from zero.
        if (length < 0.1) {
            return;
        }
        class_243 dir = beam.method_1021(1.0 / length);

        class_243 camPos = class_310.method_1551().field_1773.method_19418().method_19326().method_1020(origin);
        class_243 midpoint = muzzleLocal.method_1019(beam.method_1021(0.5));
        class_243 toCam = camPos.method_1020(midpoint).method_1029();

        // The cross product of the beam direction and the direction to the camera is perpendicular
        // to both, so widening along it turns the first quad toward the viewer.
        class_243 perp = dir.method_1036(toCam).method_1029();
        // This is a half-width: the offset is added on one side and subtracted on the other, so
        // the quad is 1.2 blocks across.
        double width = 0.6;
        class_243 offset = perp.method_1021(width);

        poseStack.method_22903();
        Matrix4f matrix = poseStack.method_23760().method_23761();
        class_4588 vc = buffer.getBuffer(class_1921.method_42600(BEAM_TEXTURE));

        // The scroll grows by 0.15 per tick; at age 100 with partialTicks 0.5 it is 15.075.
        float uScroll = (entity.field_6012 + partialTicks) * 0.15F;

        class_243 v0 = muzzleLocal.method_1020(offset);
        class_243 v1 = endLocal.method_1020(offset);
        class_243 v2 = endLocal.method_1019(offset);
        class_243 v3 = muzzleLocal.method_1019(offset);
        float u0 = -uScroll;
        // u spans half the beam length, for example 0 to 5 for a 10-block beam before scrolling,
        // and subtracting the growing scroll at both ends moves the pattern from the muzzle toward
        // the end.
        float u1 = (float) length * 0.5F - uScroll;

        int red = 255;
        int green = 140;
        int blue = 40;
        int alpha = 220;

        // The corners run muzzle-minus, end-minus, end-plus, muzzle-plus, a loop round the quad,
        // with v 0 on the minus side and v 1 on the plus side.
        vertex(vc, matrix, (float) v0.field_1352, (float) v0.field_1351, (float) v0.field_1350, red, green, blue, alpha, u0, 0.0F, packedLight);
        vertex(vc, matrix, (float) v1.field_1352, (float) v1.field_1351, (float) v1.field_1350, red, green, blue, alpha, u1, 0.0F, packedLight);
        vertex(vc, matrix, (float) v2.field_1352, (float) v2.field_1351, (float) v2.field_1350, red, green, blue, alpha, u1, 1.0F, packedLight);
        vertex(vc, matrix, (float) v3.field_1352, (float) v3.field_1351, (float) v3.field_1350, red, green, blue, alpha, u0, 1.0F, packedLight);

        // Crossing the direction with the first width axis gives an axis at right angles to both,
        // so the second quad crosses the first.
        class_243 perp2 = dir.method_1036(perp).method_1029().method_1021(width);
        class_243 w0 = muzzleLocal.method_1020(perp2);
        class_243 w1 = endLocal.method_1020(perp2);
        class_243 w2 = endLocal.method_1019(perp2);
        class_243 w3 = muzzleLocal.method_1019(perp2);
        vertex(vc, matrix, (float) w0.field_1352, (float) w0.field_1351, (float) w0.field_1350, red, green, blue, alpha, u0, 0.0F, packedLight);
        vertex(vc, matrix, (float) w1.field_1352, (float) w1.field_1351, (float) w1.field_1350, red, green, blue, alpha, u1, 0.0F, packedLight);
        vertex(vc, matrix, (float) w2.field_1352, (float) w2.field_1351, (float) w2.field_1350, red, green, blue, alpha, u1, 1.0F, packedLight);
        vertex(vc, matrix, (float) w3.field_1352, (float) w3.field_1351, (float) w3.field_1350, red, green, blue, alpha, u0, 1.0F, packedLight);

        poseStack.method_22909();
    }

    /**
     * Writes one vertex with the matrix-transformed position, colour, uv, the default overlay, the
     * given light and a fixed upward normal.
     */
    private static void vertex(class_4588 vc, Matrix4f matrix, float x, float y, float z,
                               int r, int g, int b, int a, float u, float v, int light) {
        vc.method_22918(matrix, x, y, z).method_1336(r, g, b, a).method_22913(u, v)
                .method_22922(class_4608.field_21444).method_60803(light).method_22914(0.0F, 1.0F, 0.0F);
    }
}
