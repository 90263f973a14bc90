/*
 * Draws chest straps and a water tank on the farmer's back, all inside one pose pushed at the
 * start and popped at the end. The constructor looks up the four strap parts once by child name
 * from the porter-strap layer. Each frame the pose is moved onto a part of the farmer model, and
 * the straps are drawn there. The tank is then drawn as the water-tank block state, with its level
 * set from the farmer's tank water and drawn through the client's block renderer.
 */
package com.obnorel.client.render;

import com.obnorel.block.WaterTankBlock;
import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.FarmerModel;
import com.obnorel.entity.ally.worker.FarmerRobotEntity;
import com.obnorel.registry.ModBlocks;

import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_630;
import net.minecraft.class_7833;

/**
 * Renders the straps and the water-tank-on-back for the farmer. The tank is
 * the water tank block, filled to the farmer's current tank level.
 */
public class FarmerTankLayer extends class_3887<FarmerRobotEntity, FarmerModel<FarmerRobotEntity>> {

    // Same strap texture the Porter uses.
    private static final class_2960 STRAP_TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/porter_straps.png");

    /**
     * These child names must exist in the porter-strap layer, or the lookups at construction fail.
     */
    private final class_630 strapRightFront;
    private final class_630 strapLeftFront;
    private final class_630 strapRightShoulder;
    private final class_630 strapLeftShoulder;

    public FarmerTankLayer(class_3883<FarmerRobotEntity, FarmerModel<FarmerRobotEntity>> parent,
                             class_5599 models) {
        super(parent);
        class_630 strapRoot = models.method_32072(ModEntityModelLayers.PORTER_STRAPS);
        this.strapRightFront = strapRoot.method_32086("right_strap");
        this.strapLeftFront = strapRoot.method_32086("left_strap");
        this.strapRightShoulder = strapRoot.method_32086("right_shoulder");
        this.strapLeftShoulder = strapRoot.method_32086("left_shoulder");
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffer, int packedLight,
                             FarmerRobotEntity entity, float limbSwing, float limbSwingAmount,
                             float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        pose.method_22903();
        // This attaches straps and tank to one part of the parent model, so they follow it as it
        // moves.
        this.method_17165().field_3391.method_22703(pose);

        // Straps on the chest/shoulder — same strap mesh the Porter uses.
        class_4588 strapVc = buffer.getBuffer(class_1921.method_23578(STRAP_TEXTURE));
        // All four strap parts share one buffer, the same light and the default overlay.
        strapRightFront.method_22698(pose, strapVc, packedLight, class_4608.field_21444);
        strapLeftFront.method_22698(pose, strapVc, packedLight, class_4608.field_21444);
        strapRightShoulder.method_22698(pose, strapVc, packedLight, class_4608.field_21444);
        strapLeftShoulder.method_22698(pose, strapVc, packedLight, class_4608.field_21444);

        // Tank on back, scaled down and centred on the block origin.
        pose.method_46416(0.0F, 0.25F, 0.40625F);
        // Turns the tank half a turn before scaling, so the block is drawn facing back.
        pose.method_22907(class_7833.field_40718.rotationDegrees(180.0F));
        float backpackScale = 0.6F;
        // Scaling by 0.6 shrinks the one-block tank to 0.6 blocks.
        pose.method_22905(backpackScale, backpackScale, backpackScale);
        // The shift is applied in scaled units. The block spans 0 to 1 and ends up from -0.3 to
        // 0.3 around the anchor point.
        pose.method_46416(-0.5F, -0.5F, -0.5F);

        // Clamps the level into 0 to 10 before it is set on the block property. For example, 14
        // becomes 10 and -2 becomes 0.
        int waterLevel = Math.max(0, Math.min(10, entity.getTankWater()));
        class_2680 state =
            (class_2680) ModBlocks.WATER_TANK_CYLINDER.method_9564()
                .method_11657(WaterTankBlock.WATER_LEVEL, waterLevel);
        class_310.method_1551().method_1541()
            .method_3353(state, pose, buffer, packedLight, class_4608.field_21444);
        // Pops the pose pushed at the start, so these transforms do not leak into later layers.
        pose.method_22909();
    }
}
