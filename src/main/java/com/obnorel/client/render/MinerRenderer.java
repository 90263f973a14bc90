package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.MinerModel;
import com.obnorel.entity.ally.worker.MinerRobotEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_989;

/** Renderer for the Miner Robot. Miner model plus the head and paint
 *  layers; no prop layer. */
public class MinerRenderer extends class_927<MinerRobotEntity, MinerModel<MinerRobotEntity>> {

    private static final class_2960 TEXTURE =
        class_2960.method_60655("robot_legion", "textures/entity/miner.png");

    public MinerRenderer(class_5617.class_5618 ctx) {
        super(ctx, new MinerModel<>(ctx.method_32167(ModEntityModelLayers.MINER)), 0.5F);
        // Only the head and paint layers are added; the miner gets no lantern layer.
        this.method_4046((class_3887) new class_989(this, ctx.method_43338()));
        this.method_4046(new com.obnorel.client.render.RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(MinerRobotEntity entity) {
        return TEXTURE;
    }

    /** Render the nametag whenever the worker is in a state the
     *  player should be able to read — NO_TARGET, any warning
     *  condition, or the repair HP tag. Otherwise fall back on the
     *  default logic. */
    @Override
    protected boolean method_4071(MinerRobotEntity entity) {
        return super.method_4071(entity)
                || entity.isNoTargetState()
                || entity.getMissingConditionKey() != null
                || com.obnorel.client.render.RepairHpNameTag.shouldShow(entity);
    }

    @Override
    protected void method_3926(MinerRobotEntity entity, class_2561 displayName,
                                 class_4587 poseStack, class_4597 buffer, int packedLight, float partialTick) {
        // Each gate is checked again because method_4071 only says that something should draw, not
        // which part.
        boolean vanillaName = super.method_4071(entity);
        boolean workerStatus = entity.isNoTargetState() || entity.getMissingConditionKey() != null;
        boolean repair = com.obnorel.client.render.RepairHpNameTag.shouldShow(entity);

        // Worker status forces the name line so the status overlay below has a name above it, even
        // when vanilla would hide it.
        if (vanillaName || workerStatus) {
            super.method_3926(entity, displayName, poseStack, buffer, packedLight, partialTick);
        }
        // The status overlay is drawn only for no-target or missing-condition states, never for
        // repair alone.
        if (workerStatus) {
            WorkerStatusOverlay.renderStatusBelow(this.field_4676, this.method_3932(),
                    entity, poseStack, buffer, packedLight, partialTick);
        }
        // The repair tag can appear together with the name and status lines.
        if (repair) {
            RepairHpNameTag.render(entity, poseStack, buffer, this.field_4676, this.method_3932(), packedLight);
        }
    }
}
