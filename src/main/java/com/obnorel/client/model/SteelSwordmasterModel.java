/*
 * Builds and poses a large humanoid: head and arms hang from the body, legs from the root, and the
 * sword is a child of the right arm. Each frame method_2819 sets the head look, a walk cycle, a
 * right-arm attack swing and a body bob; since the bob moves the body pivot, head, arms and sword
 * ride along with it while the legs stay put.
 */
package com.obnorel.client.model;

import com.obnorel.entity.boss.SteelSwordmasterEntity;

import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/**
 * Heavy duelist silhouette:
 *  - Broad shoulder pauldrons keep the top-heavy fighter read.
 *  - A long sword is fixed to the right arm.
 *  - The attack swing raises the sword arm and turns it outward.
 */
public class SteelSwordmasterModel extends class_5597<SteelSwordmasterEntity> {

    private final class_630 root;
    private final class_630 body;
    private final class_630 head;
    private final class_630 rightArm;
    private final class_630 leftArm;
    private final class_630 rightLeg;
    private final class_630 leftLeg;

    public SteelSwordmasterModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        this.head = body.method_32086("head");
        this.rightArm = body.method_32086("right_arm");
        this.leftArm = body.method_32086("left_arm");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
    }

    /**
     * The body pivots at y 10 and rises 14 from there, and the legs pivot at y 10 and drop 14, so
     * the figure spans model y -4 to 24; the head pivots at -14, on the body top.
     */
    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Texture is 128x128.

        class_5610 body = root.method_32117("body",
                class_5606.method_32108().method_32101(0, 0).method_32097(-7, -14, -4, 14, 14, 8),
                class_5603.method_32090(0, 10, 0));

        body.method_32117("head",
                class_5606.method_32108().method_32101(50, 0).method_32097(-5, -10, -5, 10, 10, 10),
                class_5603.method_32090(0, -14, 0));

        // The pauldrons span x -12 to -7 and 7 to 12, flush with the body's sides at ±7, and rise
        // 2 above its top.
        body.method_32117("right_pauldron",
                class_5606.method_32108().method_32101(0, 30).method_32097(-12, -16, -5, 5, 6, 10),
                class_5603.method_32090(0, 0, 0));
        body.method_32117("left_pauldron",
                class_5606.method_32108().method_32101(0, 30).method_32096().method_32097(7, -16, -5, 5, 6, 10),
                class_5603.method_32090(0, 0, 0));

        // The arms pivot at x ±10, so their 6-wide boxes span 7 to 13 outward, just outside the
        // body.
        class_5610 rightArm = body.method_32117("right_arm",
                class_5606.method_32108().method_32101(40, 30).method_32097(-3, -2, -3, 6, 16, 6),
                class_5603.method_32090(-10, -12, 0));
        body.method_32117("left_arm",
                class_5606.method_32108().method_32101(40, 30).method_32096().method_32097(-3, -2, -3, 6, 16, 6),
                class_5603.method_32090(10, -12, 0));

        // The sword pivots 8 down the arm, tilted by -0.15 on x; from that pivot the hilt covers y
        // 0 to 4, the guard 4 to 6 and the blade 6 to 30.
        rightArm.method_32117("sword",
                class_5606.method_32108()
                        // Blade itself - long and thin.
                        .method_32101(80, 30).method_32097(-2, 6, -1, 4, 24, 2)
                        // Crossguard near the hand.
                        .method_32101(96, 30).method_32097(-5, 4, -1, 10, 2, 2)
                        // Hilt nub below guard.
                        .method_32101(80, 56).method_32097(-1, 0, -1, 2, 4, 2),
                class_5603.method_32091(0, 8, 0, -0.15F, 0, 0));

        root.method_32117("right_leg",
                class_5606.method_32108().method_32101(60, 56).method_32097(-3, 0, -3, 6, 14, 6),
                class_5603.method_32090(-4, 10, 0));
        root.method_32117("left_leg",
                class_5606.method_32108().method_32101(60, 56).method_32096().method_32097(-3, 0, -3, 6, 14, 6),
                class_5603.method_32090(4, 10, 0));

        return class_5607.method_32110(mesh, 128, 128);
    }

    @Override
    public class_630 method_32008() {
        return this.root;
    }

    @Override
    public void method_2819(SteelSwordmasterEntity entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch) {
        head.field_3675 = netHeadYaw * ((float) Math.PI / 180F);
        head.field_3654 = headPitch * ((float) Math.PI / 180F);

        // The legs swing in opposite phase with cos(limbSwing·0.6) scaled by limbSwingAmount, so
        // they stand straight when limbSwingAmount is 0; the left arm follows the left leg at 70%.
        float walk = class_3532.method_15362(limbSwing * 0.6F) * 1.0F * limbSwingAmount;
        rightLeg.field_3654 = walk;
        leftLeg.field_3654 = -walk;
        // Rear guard stays balanced while the sword leads.
        leftArm.field_3654 = -walk * 0.7F;
        rightArm.field_3654 = -0.4F + walk * 0.2F;
        rightArm.field_3674 = 0.05F;

        // Lift is sin(field_3447·π), 0 at both ends and 1 at 0.5, where the arm reaches -2.0 on x
        // and 0.35 on z; these values replace the walk pose set just above.
        if (field_3447 > 0.0F) {
            // Attack swing: raise the sword arm and turn it outward.
            float lift = class_3532.method_15374(field_3447 * (float) Math.PI);
            rightArm.field_3654 = -0.4F - lift * 1.6F;
            rightArm.field_3674 = 0.05F + lift * 0.3F;
        }

        // The body's y pivot runs from 9.5 to 10.5 over about 105 ticks (2π/0.06).
        body.field_3656 = 10.0F + class_3532.method_15374(ageInTicks * 0.06F) * 0.5F;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int packedLight, int packedOverlay, int color) {
        root.method_22699(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
