/*
 * Builds the thunder sorcerer boss mesh as a tree of named parts and poses it every frame.
 * `createLayerDefinition` declares the parts, and the constructor looks them up again by those
 * same string names from the baked root, so a renamed part must change in both places.
 * `method_2819` sets a base walk and look pose first. It then adds time-driven spins, the cape
 * sway and a body bob, and last lets the entity's attack phase overwrite the arm, body and head
 * values. Rendering hands the whole tree to the root part.
 */
package com.obnorel.client.model;

import com.obnorel.entity.boss.ThunderSorcererEntity;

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
 * Thunder sorcerer boss model: torso with a spinning chest core ring, head with
 * antennae and a horn, a backpack with battery rods, shoulder plates with spinning
 * rings, two arms, a back cape and two legs. The entity's attack phase (1..5)
 * overrides the arm and body pose.
 */
public class ThunderSorcererModel extends class_5597<ThunderSorcererEntity> {

    /**
     * The root of the part tree; `method_32008` exposes it and `method_2828` draws everything
     * through it.
     */
    private final class_630 root;
    private final class_630 body;
    private final class_630 head;
    private final class_630 rightArm;
    private final class_630 leftArm;
    private final class_630 rightLeg;
    private final class_630 leftLeg;
    private final class_630 shoulderRingR;
    private final class_630 shoulderRingL;
    private final class_630 coreRing;
    private final class_630 cape;

    /**
     * Expects the tree built by `createLayerDefinition`. Head, arms, shoulders, `core_ring` and
     * `cape` hang under `body`, while both legs hang directly under the root.
     */
    public ThunderSorcererModel(class_630 root) {
        this.root = root;
        this.body = root.method_32086("body");
        this.head = body.method_32086("head");
        this.rightArm = body.method_32086("arm_r");
        this.leftArm = body.method_32086("arm_l");
        this.rightLeg = root.method_32086("leg_r");
        this.leftLeg = root.method_32086("leg_l");
        // Both shoulder rings use the child name `ring`, so each one is reached through its own
        // shoulder parent.
        this.shoulderRingR = body.method_32086("shoulder_r").method_32086("ring");
        this.shoulderRingL = body.method_32086("shoulder_l").method_32086("ring");
        this.coreRing = body.method_32086("core_ring");
        this.cape = body.method_32086("cape");
    }

    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // The body pivot sits at y 8 and its torso box runs from -16 to 0, so the torso is built
        // upward from the pivot. The bob in `method_2819` oscillates around this same 8.0.
        class_5610 body = root.method_32117("body", class_5606.method_32108()
            // Torso core
            .method_32101(0, 0).method_32097(-5.0F, -16.0F, -3.0F, 10.0F, 16.0F, 6.0F)
            // Chest plate / sash stripes
            .method_32101(32, 0).method_32097(-4.0F, -14.0F, -3.6F, 8.0F, 5.0F, 1.0F)
            .method_32101(32, 8).method_32097(-3.5F, -8.0F, -3.6F, 7.0F, 4.0F, 1.0F),
            class_5603.method_32090(0.0F, 8.0F, 0.0F));

        // Ring of eight small cubes around the chest core (spun continuously in the animation)
        class_5610 coreRing = body.method_32117("core_ring", class_5606.method_32108(),
            class_5603.method_32090(0.0F, -11.5F, -3.5F));
        // Places eight cubes at 45° steps (PI*0.25*i) on a circle of radius 1.6 around the
        // `core_ring` pivot. For example, i=2 gives ang=PI/2, cx≈0 and cy=1.6, and the -0.5
        // offsets then centre a one-unit cube on that point. Each child has a zero pose, so
        // turning `core_ring` carries all eight around its pivot together.
        for (int i = 0; i < 8; i++) {
            double ang = Math.PI * 0.25D * i;
            float cx = (float) (Math.cos(ang) * 1.6D);
            float cy = (float) (Math.sin(ang) * 1.6D);
            coreRing.method_32117("rs" + i,
                class_5606.method_32108().method_32101(54, 0)
                    .method_32097(cx - 0.5F, cy - 0.5F, -0.5F, 1.0F, 1.0F, 1.0F),
                class_5603.field_27701);
        }

        // Side plates flanking the torso
        body.method_32117("chest_wing_r", class_5606.method_32108()
            .method_32101(50, 60).method_32097(-9.0F, -13.0F, -1.5F, 4.0F, 8.0F, 3.0F),
            class_5603.field_27701);
        // Mirror of the right plate: same UV, the box moved to the positive X side, and
        // `method_32096` applied, as the left arm and leg also do.
        body.method_32117("chest_wing_l", class_5606.method_32108()
            .method_32101(50, 60).method_32096().method_32097(5.0F, -13.0F, -1.5F, 4.0F, 8.0F, 3.0F),
            class_5603.field_27701);
        // Chest core with four corner studs
        body.method_32117("core", class_5606.method_32108()
            .method_32101(54, 4).method_32097(-1.0F, -12.5F, -3.6F, 2.0F, 2.0F, 1.0F)
            .method_32101(54, 8).method_32097(-1.5F, -13.0F, -3.7F, 1.0F, 1.0F, 1.0F)
            .method_32097(0.5F, -13.0F, -3.7F, 1.0F, 1.0F, 1.0F)
            .method_32097(-1.5F, -10.5F, -3.7F, 1.0F, 1.0F, 1.0F)
            .method_32097(0.5F, -10.5F, -3.7F, 1.0F, 1.0F, 1.0F),
            class_5603.field_27701);

        // Head + antennae + horn
        class_5610 head = body.method_32117("head", class_5606.method_32108()
            .method_32101(0, 24).method_32097(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F)
            // Visor slit
            .method_32101(0, 40).method_32097(-3.5F, -5.0F, -4.1F, 7.0F, 1.0F, 1.0F),
            class_5603.method_32090(0.0F, -16.0F, 0.0F));
        // Antennae on the corners of the head top (taller in front)
        head.method_32117("ant_fl",
            class_5606.method_32108().method_32101(40, 24).method_32097(-0.4F, -4.0F, -0.4F, 0.8F, 4.0F, 0.8F),
            class_5603.method_32090(-3.0F, -8.0F, -3.0F));
        // The two front antennae are 4 units tall and the two back ones at line `ant_bl`/`ant_br`
        // are 2. All four are pivoted on the head-top corners at x ±3, y -8, z ±3.
        head.method_32117("ant_fr",
            class_5606.method_32108().method_32101(40, 24).method_32097(-0.4F, -4.0F, -0.4F, 0.8F, 4.0F, 0.8F),
            class_5603.method_32090(3.0F, -8.0F, -3.0F));
        head.method_32117("ant_bl",
            class_5606.method_32108().method_32101(40, 24).method_32097(-0.4F, -2.0F, -0.4F, 0.8F, 2.0F, 0.8F),
            class_5603.method_32090(-3.0F, -8.0F, 3.0F));
        head.method_32117("ant_br",
            class_5606.method_32108().method_32101(40, 24).method_32097(-0.4F, -2.0F, -0.4F, 0.8F, 2.0F, 0.8F),
            class_5603.method_32090(3.0F, -8.0F, 3.0F));
        // Unlike the antennae, the horn's pose also passes rotations, tilting it by -0.15 radians
        // about the first rotation axis.
        head.method_32117("horn", class_5606.method_32108()
            .method_32101(44, 24).method_32097(-0.6F, -6.0F, -1.0F, 1.2F, 6.0F, 1.2F),
            class_5603.method_32091(0.0F, -8.0F, 0.0F, -0.15F, 0.0F, 0.0F));

        // Backpack with three battery rods
        class_5610 backpack = body.method_32117("backpack", class_5606.method_32108()
            .method_32101(48, 14).method_32097(-3.0F, -13.0F, 3.1F, 6.0F, 8.0F, 2.0F),
            class_5603.field_27701);
        // The outer rods span y -16 to -13 and the centre rod spans -17 to -13, so the centre one
        // stands one unit taller.
        backpack.method_32117("bat_l",
            class_5606.method_32108().method_32101(48, 24).method_32097(-2.5F, -16.0F, 3.5F, 1.0F, 3.0F, 1.0F),
            class_5603.field_27701);
        backpack.method_32117("bat_c",
            class_5606.method_32108().method_32101(48, 24).method_32097(-0.5F, -17.0F, 3.5F, 1.0F, 4.0F, 1.0F),
            class_5603.field_27701);
        backpack.method_32117("bat_r",
            class_5606.method_32108().method_32101(48, 24).method_32097(1.5F, -16.0F, 3.5F, 1.0F, 3.0F, 1.0F),
            class_5603.field_27701);
        // Tips on top of the battery rods
        backpack.method_32117("tip_l",
            class_5606.method_32108().method_32101(54, 12).method_32097(-2.4F, -17.0F, 3.6F, 0.8F, 0.8F, 0.8F),
            class_5603.field_27701);
        // Each tip starts one unit above the top of its rod: `tip_c` at -18 over a rod topping at
        // -17, and the side tips at -17 over rods topping at -16.
        backpack.method_32117("tip_c",
            class_5606.method_32108().method_32101(54, 12).method_32097(-0.4F, -18.0F, 3.6F, 0.8F, 0.8F, 0.8F),
            class_5603.field_27701);
        backpack.method_32117("tip_r",
            class_5606.method_32108().method_32101(54, 12).method_32097(1.6F, -17.0F, 3.6F, 0.8F, 0.8F, 0.8F),
            class_5603.field_27701);

        // Right shoulder plate + spinning shoulder ring
        class_5610 shoulderR = body.method_32117("shoulder_r", class_5606.method_32108()
            .method_32101(32, 14).method_32097(-7.0F, -16.5F, -2.5F, 4.0F, 3.0F, 5.0F)
            .method_32101(48, 32).method_32097(-11.0F, -16.5F, -2.0F, 4.0F, 4.0F, 4.0F),
            class_5603.field_27701);
        // Six cubes at 60° steps with radius 1.5 in the Y/Z plane, with x fixed around the pivot
        // (-5, -15, 0). For example, i=1 gives dy=0.75 and dz≈1.30. Turning the ring's
        // `field_3654` therefore spins it within its own plane.
        class_5610 ringR = shoulderR.method_32117("ring", class_5606.method_32108(),
            class_5603.method_32090(-5.0F, -15.0F, 0.0F));
        for (int i = 0; i < 6; i++) {
            double ang = Math.PI * 2.0D / 6.0D * i;
            float dy = (float) (Math.cos(ang) * 1.5D);
            float dz = (float) (Math.sin(ang) * 1.5D);
            ringR.method_32117("rsr" + i,
                class_5606.method_32108().method_32101(54, 18)
                    .method_32097(-0.3F, dy - 0.3F, dz - 0.3F, 0.6F, 0.6F, 0.6F),
                class_5603.field_27701);
        }
        // Left shoulder plate + spinning shoulder ring
        class_5610 shoulderL = body.method_32117("shoulder_l", class_5606.method_32108()
            .method_32101(32, 14).method_32096().method_32097(3.0F, -16.5F, -2.5F, 4.0F, 3.0F, 5.0F)
            .method_32101(48, 32).method_32096().method_32097(7.0F, -16.5F, -2.0F, 4.0F, 4.0F, 4.0F),
            class_5603.field_27701);
        // Same construction as the right ring with the pivot mirrored to x=+5. The `rsl` prefix
        // keeps its child names apart from the right side's.
        class_5610 ringL = shoulderL.method_32117("ring", class_5606.method_32108(),
            class_5603.method_32090(5.0F, -15.0F, 0.0F));
        for (int i = 0; i < 6; i++) {
            double ang = Math.PI * 2.0D / 6.0D * i;
            float dy = (float) (Math.cos(ang) * 1.5D);
            float dz = (float) (Math.sin(ang) * 1.5D);
            ringL.method_32117("rsl" + i,
                class_5606.method_32108().method_32101(54, 18)
                    .method_32097(-0.3F, dy - 0.3F, dz - 0.3F, 0.6F, 0.6F, 0.6F),
                class_5603.field_27701);
        }

        // Arms: upper arm, cuff, forearm, knuckles, tip
        body.method_32117("arm_r", class_5606.method_32108()
            .method_32101(0, 48).method_32097(-2.0F, -1.0F, -2.0F, 4.0F, 7.0F, 4.0F)
            .method_32101(20, 48).method_32097(-2.5F, 5.5F, -2.5F, 5.0F, 1.0F, 5.0F)
            // Forearm
            .method_32101(0, 60).method_32097(-1.5F, 6.5F, -1.5F, 3.0F, 6.0F, 3.0F)
            // Knuckles
            .method_32101(40, 48).method_32097(-1.0F, 12.5F, -1.0F, 2.0F, 2.0F, 2.0F)
            // Tip
            .method_32101(48, 48).method_32097(-0.5F, 14.5F, -0.5F, 1.0F, 1.0F, 1.0F),
            class_5603.method_32090(-5.5F, -15.0F, 0.0F));
        // The arm boxes are centred on the pivot in X (-2 to 2), so the left arm reuses the right
        // arm's coordinates unchanged. Only the pivot flips from -5.5 to 5.5.
        body.method_32117("arm_l", class_5606.method_32108()
            .method_32101(0, 48).method_32096().method_32097(-2.0F, -1.0F, -2.0F, 4.0F, 7.0F, 4.0F)
            .method_32101(20, 48).method_32096().method_32097(-2.5F, 5.5F, -2.5F, 5.0F, 1.0F, 5.0F)
            .method_32101(0, 60).method_32096().method_32097(-1.5F, 6.5F, -1.5F, 3.0F, 6.0F, 3.0F)
            .method_32101(40, 48).method_32096().method_32097(-1.0F, 12.5F, -1.0F, 2.0F, 2.0F, 2.0F)
            .method_32101(48, 48).method_32096().method_32097(-0.5F, 14.5F, -0.5F, 1.0F, 1.0F, 1.0F),
            class_5603.method_32090(5.5F, -15.0F, 0.0F));

        // Long back cape
        body.method_32117("cape", class_5606.method_32108()
            .method_32101(16, 78).method_32097(-4.0F, 0.0F, 0.0F, 8.0F, 16.0F, 1.0F),
            class_5603.method_32090(0.0F, -16.0F, 3.5F));

        // Legs
        root.method_32117("leg_r", class_5606.method_32108()
            .method_32101(0, 72).method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F)
            .method_32101(16, 72).method_32097(-2.5F, 5.5F, -2.5F, 5.0F, 1.0F, 5.0F)
            .method_32101(0, 82).method_32097(-1.5F, 6.5F, -1.5F, 3.0F, 10.0F, 3.0F),
            class_5603.method_32090(-2.5F, 8.0F, 0.0F));
        // Because the legs are root children rather than body children, the body bob and lean in
        // `method_2819` leave them in place.
        root.method_32117("leg_l", class_5606.method_32108()
            .method_32101(0, 72).method_32096().method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F)
            .method_32101(16, 72).method_32096().method_32097(-2.5F, 5.5F, -2.5F, 5.0F, 1.0F, 5.0F)
            .method_32101(0, 82).method_32096().method_32097(-1.5F, 6.5F, -1.5F, 3.0F, 10.0F, 3.0F),
            class_5603.method_32090(2.5F, 8.0F, 0.0F));

        // Declares a 64x96 texture. The lowest boxes just fit: the shin at v 82 with depth 3 and
        // height 10 reaches row 95, as does the cape at v 78 (1+16).
        return class_5607.method_32110(mesh, 64, 96);
    }

    @Override
    public class_630 method_32008() {
        return this.root;
    }

    /**
     * Order matters here: base pose, then flourishes, then the phase switch. That way an attack
     * phase replaces or adds to values that were just set.
     */
    @Override
    public void method_2819(ThunderSorcererEntity entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch) {
        // Base pose: head look + walk swing
        head.field_3675 = netHeadYaw * 0.017453292F;
        // 0.017453292 is PI/180, turning degrees into radians; for example, a 90° yaw becomes
        // about 1.571.
        head.field_3654 = headPitch * 0.017453292F;

        final float walkSpeed = 0.6F;
        // `walk` is cos(limbSwing*0.6) scaled by `limbSwingAmount`, so it is 0 when standing
        // still. For example, limbSwing 0 and amount 1 give walk 1, right leg 1, left leg -1,
        // right arm -0.4 and left arm 0.4, so each arm swings against the leg on its side.
        float walk = class_3532.method_15362(limbSwing * walkSpeed) * 1.0F * limbSwingAmount;
        rightLeg.field_3654 = walk;
        leftLeg.field_3654 = -walk;
        rightArm.field_3654 = -walk * 0.4F;
        // The arm side angles are assigned on every call, so a pose from an earlier attack phase
        // does not linger once the entity returns to no phase.
        rightArm.field_3674 = 0.1F;
        rightArm.field_3675 = 0.0F;
        leftArm.field_3654 = walk * 0.4F;
        leftArm.field_3674 = -0.1F;
        leftArm.field_3675 = 0.0F;

        // Always-on flourishes
        body.field_3654 = 0.0F;
        // The angles grow with `ageInTicks` without wrapping. At 0.06 radians per tick the core
        // ring makes a full turn in about 105 ticks, and the shoulder rings make one in about 63
        // ticks, turning in opposite directions.
        coreRing.field_3674 = ageInTicks * 0.06F;
        shoulderRingR.field_3654 = ageInTicks * 0.1F;
        shoulderRingL.field_3654 = -ageInTicks * 0.1F;
        // The cape swings opposite to the right leg with 0.18 of the walk amplitude, plus an idle
        // sway of 0.04 that repeats about every 126 ticks.
        cape.field_3654 = -class_3532.method_15362(limbSwing * walkSpeed) * 0.18F * limbSwingAmount
            + class_3532.method_15374(ageInTicks * 0.05F) * 0.04F;
        cape.field_3674 = class_3532.method_15374(limbSwing * walkSpeed) * 0.06F * limbSwingAmount;
        // The ±0.4 bob uses the same sine as the idle cape sway, so the two move in step. The
        // head, arms and shoulders ride along because they are body children.
        body.field_3656 = 8.0F + class_3532.method_15374(ageInTicks * 0.05F) * 0.4F;

        // Phases 1 to 5 overwrite the arm and body angles, but the head uses += and -= so the look
        // pitch set above still applies.
        int phase = entity.getAttackPhase();
        switch (phase) {
            case 1 -> {
                // Both arms swept up and out
                rightArm.field_3654 = -1.1F;
                rightArm.field_3674 = 0.7F;
                leftArm.field_3654 = -1.1F;
                leftArm.field_3674 = -0.7F;
                body.field_3654 = 0.08F;
                head.field_3654 += 0.15F;
            }
            case 2 -> {
                // Right arm thrust forward, left arm lower and angled out
                rightArm.field_3654 = -1.55F;
                rightArm.field_3674 = 0.0F;
                rightArm.field_3675 = 0.0F;
                leftArm.field_3654 = -0.9F;
                leftArm.field_3674 = -0.45F;
                body.field_3654 = 0.0F;
                head.field_3654 += 0.1F;
            }
            case 3 -> {
                // Both arms raised straight overhead
                rightArm.field_3654 = -3.1415927F;
                rightArm.field_3674 = 0.18F;
                leftArm.field_3654 = -3.1415927F;
                leftArm.field_3674 = -0.18F;
                body.field_3654 = -0.06F;
                head.field_3654 -= 0.1F;
            }
            case 4 -> {
                // Leaned forward with arms swept to either side
                body.field_3654 = 0.18F;
                rightArm.field_3654 = 0.2F;
                rightArm.field_3674 = 0.5F;
                leftArm.field_3654 = 0.2F;
                leftArm.field_3674 = -0.5F;
                head.field_3654 += 0.25F;
            }
            case 5 -> {
                // Arms raised overhead, head tilted back
                rightArm.field_3654 = -3.1415927F;
                rightArm.field_3674 = 0.15F;
                leftArm.field_3654 = -3.1415927F;
                leftArm.field_3674 = -0.15F;
                body.field_3654 = -0.08F;
                head.field_3654 -= 0.2F;
            }
            // Phase 0, and any value outside 1 to 5, falls through here and keeps the base pose.
            default -> {
                // No attack: keep the base pose set above
            }
        }
    }

    /**
     * Draws the whole part tree by passing the pose stack, light, overlay and color straight to
     * the root.
     */
    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer, int packedLight,
            int packedOverlay, int color) {
        root.method_22699(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
