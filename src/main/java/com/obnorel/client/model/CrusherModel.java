package com.obnorel.client.model;

import com.obnorel.entity.ally.combat.CrusherEntity;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * The Crusher — a humanoid with a chest plate, shoulder slabs and fists.
 *
 * SLAM telegraph: while {@link CrusherEntity#getSlamState()} is 1 (raise) or
 * 2 (smash), both arms are overridden to raise overhead, then slam forward.
 * The override runs AFTER the humanoid pose so it's the last writer; with
 * slam state 0 the humanoid pose is left as it is.
 *
 * Body sits at y=0 (the 12-tall body spans y=0..12); the 8-tall head spans
 * y=-8..0 above it; legs span y=12..24 below.
 */
public class CrusherModel<T extends CrusherEntity> extends class_572<T> {
    public CrusherModel(class_630 root) {
        super(root);
    }

    @Override
    public void method_17087(T entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch) {
        // Humanoid pose first; everything below overwrites it, so it must stay after this call.
        super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks,
                netHeadYaw, headPitch);

        int state = entity.getSlamState();
        // Only 1 and 2 change anything; any other nonzero value falls through both branches below.
        if (state == 0) {
            return;
        }
        // lerp does not clamp, so progress outside 0..1 carries every angle past its end value; at
        // p = 0.5 the raise pitch is -1.625.
        float p = entity.getSlamProgress();
        // Raise: arms go from slightly forward (-0.3) to full overhead
        // (-2.95 rad). Smash continues forward (-2.95 → +0.55).
        if (state == 1) {
            float pitch = lerp(p, -0.3F, -2.95F);
            this.field_3401.field_3654 = pitch;  // rightArm
            this.field_27433.field_3654 = pitch; // leftArm — lockstep
            // Shoulders slightly out for a heavier swing read.
            this.field_3401.field_3674 = lerp(p, 0.0F, 0.14F);
            this.field_27433.field_3674 = lerp(p, 0.0F, -0.14F);
            // A slight lean back at the apex sells the wind-up.
            this.field_3391.field_3654 = lerp(p, 0.0F, -0.30F); // body
            this.field_3398.field_3654 = lerp(p, 0.0F, -0.25F); // head
            // Legs tilt back slightly, added on top of the walk pose.
            this.field_3392.field_3654 += lerp(p, 0.0F, -0.20F); // rightLeg
            this.field_3397.field_3654 += lerp(p, 0.0F, -0.20F); // leftLeg
        } else if (state == 2) { // smash
            // Smash starts where raise ends (-2.95, ±0.14, -0.30, -0.25), so progress must restart
            // at 0 when the state turns 2 or the pose jumps. Legs get no offset here and fall back
            // to the plain walk pose.
            float pitch = lerp(p, -2.95F, 0.55F);
            this.field_3401.field_3654 = pitch;
            this.field_27433.field_3654 = pitch;
            this.field_3401.field_3674 = lerp(p, 0.14F, 0.03F);
            this.field_27433.field_3674 = lerp(p, -0.14F, -0.03F);
            // Body lurches FORWARD on impact.
            this.field_3391.field_3654 = lerp(p, -0.30F, 0.50F);
            this.field_3398.field_3654 = lerp(p, -0.25F, 0.30F);
        }
    }

    /**
     * Linear mix: t = 0 gives a, t = 1 gives b.
     */
    private static float lerp(float t, float a, float b) {
        return a + (b - a) * t;
    }

    /**
     * Humanoid mesh with an added chest plate, shoulder slabs and fists.
     */
    public static class_5609 createMesh() {
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();

        // Head — humanoid head + empty hat part.
        root.method_32117("head",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // Declared with no cubes, so it draws nothing.
        root.method_32117("hat",
                class_5606.method_32108(),
                class_5603.field_27701);

        // Body — humanoid torso cuboid + chest plate at the front.
        class_5610 body = root.method_32117("body",
                class_5606.method_32108()
                        .method_32101(16, 16)
                        .method_32097(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // The plate spans z -2.8..-1.8, overlapping the torso front at z -2 by 0.2.
        body.method_32117("chest_plate",
                class_5606.method_32108()
                        .method_32101(0, 44).method_32097(-4.5F, 2.0F, -2.8F, 9.0F, 9.0F, 1.0F),
                class_5603.field_27701);

        // Shoulder slabs — small cuboids sticking out at the arms.
        // UVs: shoulder_r (24,44), shoulder_l (40,44); x:3 z:5 y:3.
        body.method_32117("shoulder_r",
                class_5606.method_32108()
                        .method_32101(24, 44).method_32097(-7.0F, -0.5F, -2.5F, 3.0F, 3.0F, 5.0F),
                class_5603.field_27701);
        // Mirror of shoulder_r about x = 0: 4..7 against -7..-4, with its own UV.
        body.method_32117("shoulder_l",
                class_5606.method_32108()
                        .method_32101(40, 44).method_32097(4.0F, -0.5F, -2.5F, 3.0F, 3.0F, 5.0F),
                class_5603.field_27701);

        // Arms — humanoid cuboid + fist at the wrist. UV origin (40,16) is
        // the texture's right arm; the left arm uses it mirrored.
        class_5610 rightArm = root.method_32117("right_arm",
                class_5606.method_32108()
                        .method_32101(40, 16).method_32097(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F),
                class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        // Fists are children of the arms, so they follow every arm rotation, slam included.
        rightArm.method_32117("fist_r",
                class_5606.method_32108()
                        .method_32101(0, 32).method_32097(-3.5F, 6.5F, -3.0F, 6.0F, 5.0F, 6.0F),
                class_5603.field_27701);

        // The arm boxes mirror each other around their pivots: right spans x -3..1, left -1..3.
        class_5610 leftArm = root.method_32117("left_arm",
                class_5606.method_32108()
                        .method_32101(40, 16).method_32096().method_32097(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F),
                class_5603.method_32090(5.0F, 2.0F, 0.0F));
        leftArm.method_32117("fist_l",
                class_5606.method_32108()
                        .method_32101(24, 32).method_32097(-2.5F, 6.5F, -3.0F, 6.0F, 5.0F, 6.0F),
                class_5603.field_27701);

        // Legs — humanoid cuboid; UV origin (0,16).
        root.method_32117("right_leg",
                class_5606.method_32108()
                        .method_32101(0, 16).method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F),
                class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("left_leg",
                class_5606.method_32108()
                        .method_32101(0, 16).method_32096().method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F),
                class_5603.method_32090(1.9F, 12.0F, 0.0F));

        return modelData;
    }
}
