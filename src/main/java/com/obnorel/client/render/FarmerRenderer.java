/*
 * Draws the farmer robot with a fixed texture, its own model and four added layers, and widens the
 * name-label logic so worker warnings and the repair HP tag can appear. The gate and the drawing
 * method test the same three conditions: worker status, missing condition and repair tag. The two
 * methods must stay in step, or a label may be allowed but never drawn.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.FarmerModel;
import com.obnorel.entity.ally.worker.FarmerRobotEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_989;

/**
 * Renderer for the Farmer Robot. Farmer model plus the head, water-tank-on-back,
 * lantern and paint layers.
 */
public class FarmerRenderer extends class_927<FarmerRobotEntity, FarmerModel<FarmerRobotEntity>> {

    /**
     * Used for every farmer, whatever its state; the paint layer is added separately.
     */
    private static final class_2960 TEXTURE =
        class_2960.method_60655("robot_legion", "textures/entity/farmer.png");

    public FarmerRenderer(class_5617.class_5618 ctx) {
        // The model is built from the farmer model layer, and 0.5 is the shadow radius in blocks.
        super(ctx, new FarmerModel<>(ctx.method_32167(ModEntityModelLayers.FARMER)), 0.5F);
        this.method_4046((class_3887) new class_989(this, ctx.method_43338()));
        // The tank layer gets the model set from the context so it can look up the strap mesh
        // itself.
        this.method_4046(new FarmerTankLayer(this, ctx.method_32170()));
        this.method_4046(new RoboLanternLayer<>(this));
        this.method_4046(new RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(FarmerRobotEntity entity) {
        return TEXTURE;
    }

    @Override
    protected boolean method_4071(FarmerRobotEntity entity) {
        // Any one condition is enough. For example, an unnamed farmer with a missing condition
        // still gets a label pass.
        return super.method_4071(entity)
                || entity.isNoTargetState()
                || entity.getMissingConditionKey() != null
                || RepairHpNameTag.shouldShow(entity);
    }

    @Override
    protected void method_3926(FarmerRobotEntity entity, class_2561 displayName,
                                 class_4587 poseStack, class_4597 buffer, int packedLight, float partialTick) {
        // This asks the parent gate alone. With vanillaName false, workerStatus false and repair
        // true, only the repair tag is drawn and the standard name is skipped.
        boolean vanillaName = super.method_4071(entity);
        boolean workerStatus = entity.isNoTargetState() || entity.getMissingConditionKey() != null;
        boolean repair = RepairHpNameTag.shouldShow(entity);

        if (vanillaName || workerStatus) {
            super.method_3926(entity, displayName, poseStack, buffer, packedLight, partialTick);
        }
        // The status overlay uses the same pose stack, buffer and light as the name, so it is
        // placed relative to the label position.
        if (workerStatus) {
            WorkerStatusOverlay.renderStatusBelow(this.field_4676, this.method_3932(),
                    entity, poseStack, buffer, packedLight, partialTick);
        }
        if (repair) {
            RepairHpNameTag.render(entity, poseStack, buffer, this.field_4676, this.method_3932(), packedLight);
        }
    }
}
