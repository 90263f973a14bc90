/*
 * Draws the BRASS_BOX_LANTERN block model attached to the field_3391 part of the humanoid model
 * for each robot rendered with this layer. The pose first takes that part's transform, then is
 * offset, turned 180 degrees, scaled to half size and recentred. The block state is then rendered
 * with the entity's packed light.
 */
package com.obnorel.client.render;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModBlocks;

import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;
import net.minecraft.class_7833;

public class RoboLanternLayer<E extends AbstractAllyRobotEntity, M extends class_572<E>>
        extends class_3887<E, M> {

    public RoboLanternLayer(class_3883<E, M> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 bufferSource,
                       int packedLight, E entity,
                       float limbSwing, float limbSwingAmount, float partialTick,
                       float ageInTicks, float netHeadYaw, float headPitch) {
        poseStack.method_22903();
        this.method_17165().field_3391.method_22703(poseStack);
        poseStack.method_46416(0.3125F, 0.5625F, -0.0625F);
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
        float s = 0.5F;
        poseStack.method_22905(s, s, s);
        // The block model spans 0..1 on each axis, so shifting by -0.5 after the scale centres the
        // half-size cube on the offset point instead of hanging it from one corner.
        poseStack.method_46416(-0.5F, -0.5F, -0.5F);
        class_310.method_1551().method_1541().method_3353(
                ModBlocks.BRASS_BOX_LANTERN.method_9564(),
                poseStack, bufferSource, packedLight, class_4608.field_21444);
        poseStack.method_22909();
    }
}
