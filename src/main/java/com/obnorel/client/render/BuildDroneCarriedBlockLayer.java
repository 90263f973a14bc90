/*
 * While the drone is in its building phase and holds a non-air block state, draws that block in
 * the palm of its active arm. The pose is walked from the body through the arm's shoulder, upper,
 * lower and palm parts and then the palm anchor, so the block follows every animated joint. It is
 * then flipped 180° about Z, scaled to 0.55 and shifted by half a unit, so the 0-to-1 block model
 * is centred on the anchor.
 */
package com.obnorel.client.render;

import com.obnorel.client.model.BuildDroneModel;
import com.obnorel.entity.ally.builder.BuildDroneEntity;

import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_630;
import net.minecraft.class_7833;

/** While in phase 4, renders the carried block through the active arm's joint chain. */
public class BuildDroneCarriedBlockLayer extends class_3887<BuildDroneEntity, BuildDroneModel> {

    private static final float BLOCK_SCALE = 0.55F;

    public BuildDroneCarriedBlockLayer(class_3883<BuildDroneEntity, BuildDroneModel> parent) {
        super(parent);
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffer, int packedLight, BuildDroneEntity entity,
                            float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.getPhase() != BuildDroneEntity.PHASE_BUILDING) {
            return;
        }
        class_2680 carried = entity.getCarriedState();
        // A null or air state draws nothing.
        if (carried == null || carried.method_26215()) {
            return;
        }
        BuildDroneModel m = method_17165();
        class_630 anchor = m.getPalmAnchor(entity.getActiveArm());

        pose.method_22903();
        m.getBody().method_22703(pose);
        applyArmChain(m, entity.getActiveArm(), pose);
        anchor.method_22703(pose);
        pose.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
        pose.method_22905(BLOCK_SCALE, BLOCK_SCALE, BLOCK_SCALE);
        pose.method_46416(-0.5F, -0.5F, -0.5F);
        class_310.method_1551().method_1541().method_3353(carried, pose, buffer, packedLight, class_4608.field_21444);
        pose.method_22909();
    }

    /**
     * Arm 1 selects the parts suffixed r and any other value selects those suffixed l; these names
     * must match children of the model's body part.
     */
    private static void applyArmChain(BuildDroneModel m, int arm, class_4587 pose) {
        class_630 body = m.getBody();
        String s = arm == 1 ? "r" : "l";
        class_630 shoulder = body.method_32086("arm_shoulder_" + s);
        class_630 upper = shoulder.method_32086("arm_upper_" + s);
        class_630 lower = upper.method_32086("arm_lower_" + s);
        class_630 palm = lower.method_32086("arm_palm_" + s);
        shoulder.method_22703(pose);
        upper.method_22703(pose);
        lower.method_22703(pose);
        palm.method_22703(pose);
    }
}
