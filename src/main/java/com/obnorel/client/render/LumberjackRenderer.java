/*
 * Draws the lumberjack robot with its model, a fixed texture and the head, lantern and paint
 * layers. It extends the name label for worker status and the repair HP tag. The label gate allows
 * a draw if any of its conditions hold, and the drawing method then splits them again. The
 * standard name plus the status overlay appear for worker status, and the repair tag appears on
 * its own.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.LumberjackModel;
import com.obnorel.entity.ally.worker.LumberjackRobotEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_989;

/** Renderer for the Lumberjack Robot. Lumberjack model plus the head,
 *  lantern and paint layers. */
public class LumberjackRenderer extends class_927<LumberjackRobotEntity, LumberjackModel<LumberjackRobotEntity>> {

    private static final class_2960 TEXTURE =
        class_2960.method_60655("robot_legion", "textures/entity/lumberjack.png");

    public LumberjackRenderer(class_5617.class_5618 ctx) {
        // The model is built from the lumberjack layer, and 0.5 is the shadow radius.
        super(ctx, new LumberjackModel<>(ctx.method_32167(ModEntityModelLayers.LUMBERJACK)), 0.5F);
        this.method_4046((class_3887) new class_989(this, ctx.method_43338()));
        this.method_4046(new RoboLanternLayer<>(this));
        // The paint layer is added last of the three layers.
        this.method_4046(new com.obnorel.client.render.RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(LumberjackRobotEntity entity) {
        return TEXTURE;
    }

    /** Show the nametag when the Lumberjack is in NO_TARGET, has a
     *  condition warning or shows the repair HP tag — same pattern as Miner. */
    @Override
    protected boolean method_4071(LumberjackRobotEntity entity) {
        return super.method_4071(entity)
                || entity.isNoTargetState()
                || entity.getMissingConditionKey() != null
                || com.obnorel.client.render.RepairHpNameTag.shouldShow(entity);
    }

    @Override
    protected void method_3926(LumberjackRobotEntity entity, class_2561 displayName,
                                 class_4587 poseStack, class_4597 buffer, int packedLight, float partialTick) {
        // This is the parent gate alone, kept apart from the widened override so a repair-only
        // case does not draw the standard name.
        boolean vanillaName = super.method_4071(entity);
        // The same two status checks as the gate above; both places must change together.
        boolean workerStatus = entity.isNoTargetState() || entity.getMissingConditionKey() != null;
        boolean repair = com.obnorel.client.render.RepairHpNameTag.shouldShow(entity);

        // If either the parent allows a name or the worker has a status to show, the standard
        // label is drawn first.
        if (vanillaName || workerStatus) {
            super.method_3926(entity, displayName, poseStack, buffer, packedLight, partialTick);
        }
        // The overlay shares the label's pose stack and buffer, so it sits relative to the name.
        if (workerStatus) {
            WorkerStatusOverlay.renderStatusBelow(this.field_4676, this.method_3932(),
                    entity, poseStack, buffer, packedLight, partialTick);
        }
        // This is independent of the other two cases. With all three true, the name, the overlay
        // and the repair tag are all drawn.
        if (repair) {
            RepairHpNameTag.render(entity, poseStack, buffer, this.field_4676, this.method_3932(), packedLight);
        }
    }
}
