/*
 * Draws a floating status label under a worker robot when it reports a missing condition or has no
 * target, and draws nothing otherwise. It also skips robots whose squared distance is above 64²,
 * which is 4096. The label hangs from an attachment point read from the entity. The pose stack is
 * pushed before the transforms and popped at the end, so they don't leak into later rendering.
 */
package com.obnorel.client.render;

import com.obnorel.entity.ally.worker.AbstractWorkerRobotEntity;

import net.minecraft.class_124;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_898;
import net.minecraft.class_9064;

import org.joml.Matrix4f;

public final class WorkerStatusOverlay {

    private static final int STATUS_COLOR = 0xFFFF5555;
    /**
     * Used for the missing-condition label; STATUS_COLOR is used for the no-target label.
     */
    private static final int MISSING_COLOR = 0xFFFFB347;
    private static final double Y_OFFSET = -0.32;
    private static final double MAX_DISTANCE_SQR = 64.0 * 64.0;

    private WorkerStatusOverlay() {
    }

    public static <T extends AbstractWorkerRobotEntity> void renderStatusBelow(
            class_898 dispatcher, class_327 font, T entity,
            class_4587 poseStack, class_4597 buffer, int packedLight, float partialTick) {

        String missingKey = entity.getMissingConditionKey();
        boolean noTarget = entity.isNoTargetState();
        // A missing key takes priority over the no-target state when both are set.
        if (missingKey == null && !noTarget) return;
        if (dispatcher.method_23168(entity) > MAX_DISTANCE_SQR) return;

        class_243 attach = entity.method_56072().method_55675(
                class_9064.field_47745, 0, entity.method_36454());
        if (attach == null) return;

        class_2561 status;
        if (missingKey != null) {
            status = class_2561.method_43471("hud.robot_legion.worker.missing_prefix")
                    .method_27661()
                    .method_10852(class_2561.method_43471(missingKey))
                    .method_27692(class_124.field_1065);
        } else {
            status = class_2561.method_43471("hud.robot_legion.worker.no_target")
                    .method_27661()
                    .method_27692(class_124.field_1061);
        }

        boolean seeThrough = !entity.method_21751();

        poseStack.method_22903();
        // The net vertical shift is +0.5 − 0.32 = +0.18 above the attachment point.
        poseStack.method_22904(attach.field_1352, attach.field_1351 + 0.5 + Y_OFFSET, attach.field_1350);
        poseStack.method_22907(dispatcher.method_24197());
        // The negative Y scale flips the text so it reads upright in world space.
        poseStack.method_22905(0.025F, -0.025F, 0.025F);

        Matrix4f matrix = poseStack.method_23760().method_23761();
        float bgOpacity = class_310.method_1551().field_1690.method_19343(0.25F);
        // Opacity goes into the top byte as alpha; for example, 0.25 gives (int) 63.75 = 63 << 24.
        int bgColor = (int) (bgOpacity * 255.0F) << 24;
        // Centers the text using integer division, so a width of 81 gives x = −40.
        float x = (float) (-font.method_27525(status) / 2);

        int color = (missingKey != null) ? MISSING_COLOR : STATUS_COLOR;
        font.method_30882(status, x, 0, color, false, matrix, buffer,
                class_327.class_6415.field_33993, bgColor, packedLight);
        // A second pass, with zero background, is drawn only when method_21751 is false.
        if (seeThrough) {
            font.method_30882(status, x, 0, color, false, matrix, buffer,
                    class_327.class_6415.field_33994, 0, packedLight);
        }

        poseStack.method_22909();
    }
}
