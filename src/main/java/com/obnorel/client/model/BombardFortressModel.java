/*
 * Builds and animates the cuboid model of a two-phase artillery boss. createLayerDefinition lays
 * out a 128 by 128 textured tree: a hull on four wheels, a turret base, a turret carrying a cannon
 * assembly with a hollow square barrel and a loading ball, plus phase-two side barrels, turret
 * widenings and hull plates. The constructor looks up the animated parts by the same names and
 * parent chain. method_2819 drives those parts from head yaw and pitch, getMissileTilt,
 * getLoadingBall, isPhase2, limb swing and age, and method_2828 draws the whole tree by rendering
 * its root.
 */
package com.obnorel.client.model;

import com.obnorel.entity.boss.BombardFortressEntity;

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

public class BombardFortressModel extends class_5597<BombardFortressEntity> {

    private final class_630 root;
    private final class_630 hull;
    private final class_630 turret;
    private final class_630 cannonAssembly;
    private final class_630 loadingBall;
    private final class_630 cannonLeft;
    private final class_630 cannonRight;
    private final class_630 loadingBallLeft;
    private final class_630 loadingBallRight;
    private final class_630 turretExtLeft;
    private final class_630 turretExtRight;
    private final class_630 turretBaseExtLeft;
    private final class_630 turretBaseExtRight;
    private final class_630 hullArmorLeft;
    private final class_630 hullArmorRight;
    private final class_630 wheelFL, wheelFR, wheelRL, wheelRR;

    /**
     * Each name must match a child added in createLayerDefinition under the same parent, because
     * lookups walk the tree level by level; turret_base is fetched only to reach turret and the
     * base extensions and is not kept.
     */
    public BombardFortressModel(class_630 root) {
        this.root = root;
        this.hull = root.method_32086("hull");
        class_630 turretBase = hull.method_32086("turret_base");
        this.turret = turretBase.method_32086("turret");
        this.cannonAssembly = turret.method_32086("cannon_assembly");
        this.loadingBall = cannonAssembly.method_32086("loading_ball");
        this.cannonLeft = cannonAssembly.method_32086("cannon_left");
        this.cannonRight = cannonAssembly.method_32086("cannon_right");
        this.loadingBallLeft = cannonLeft.method_32086("loading_ball_left");
        this.loadingBallRight = cannonRight.method_32086("loading_ball_right");
        this.turretExtLeft = turret.method_32086("turret_ext_left");
        this.turretExtRight = turret.method_32086("turret_ext_right");
        this.turretBaseExtLeft = turretBase.method_32086("turret_base_ext_left");
        this.turretBaseExtRight = turretBase.method_32086("turret_base_ext_right");
        this.hullArmorLeft = hull.method_32086("hull_armor_left");
        this.hullArmorRight = hull.method_32086("hull_armor_right");
        this.wheelFL = root.method_32086("wheel_fl");
        this.wheelFR = root.method_32086("wheel_fr");
        this.wheelRL = root.method_32086("wheel_rl");
        this.wheelRR = root.method_32086("wheel_rr");
    }

    /**
     * Each box is given as a corner offset then a size, relative to its part's pivot; for the
     * hull, pivoted at (0, 21, 0), the box spans x -10 to 10, y 11 to 21 and z -9 to 9.
     */
    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // ---- Hull ----
        class_5610 hull = root.method_32117("hull",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-10, -10, -9, 20, 10, 18),
                class_5603.method_32090(0, 21, 0));

        // Pivot y -10 puts the turret base on the hull's top face, and its 3-high box rises from
        // there; the turret then pivots at y -3, the top of the base.
        class_5610 turretBase = hull.method_32117("turret_base",
                class_5606.method_32108().method_32101(0, 28)
                        .method_32097(-7, -3, -7, 14, 3, 14),
                class_5603.method_32090(0, -10, 0));

        // ---- Turret ----
        class_5610 turret = turretBase.method_32117("turret",
                class_5606.method_32108().method_32101(0, 45)
                        .method_32097(-6, -7, -6, 12, 7, 12),
                class_5603.method_32090(0, -3, 0));

        // ---- Cannon Assembly ----
        class_5610 cannon = turret.method_32117("cannon_assembly", class_5606.method_32108(),
                class_5603.method_32090(0, -3.5f, -6));

        // cannon_assembly has no boxes of its own and only supplies the pivot that method_2819
        // tilts and slides, at mid-turret height (y -3.5) on the turret's front face (z -6). These
        // four walls form a tube 5 wide and 22 long with a 3 by 3 bore from -1.5 to 1.5, which the
        // 3-unit loading ball exactly fills.
        cannon.method_32117("cannon_top_wall",
                class_5606.method_32108().method_32101(48, 45)
                        .method_32097(-2.5f, -2.5f, -22, 5, 1, 22),
                class_5603.method_32090(0, 0, 0));

        cannon.method_32117("cannon_bottom_wall",
                class_5606.method_32108().method_32101(48, 70)
                        .method_32097(-2.5f, 1.5f, -22, 5, 1, 22),
                class_5603.method_32090(0, 0, 0));

        cannon.method_32117("cannon_left_wall",
                class_5606.method_32108().method_32101(0, 95)
                        .method_32097(-2.5f, -1.5f, -22, 1, 3, 22),
                class_5603.method_32090(0, 0, 0));

        cannon.method_32117("cannon_right_wall",
                class_5606.method_32108().method_32101(50, 95)
                        .method_32097(1.5f, -1.5f, -22, 1, 3, 22),
                class_5603.method_32090(0, 0, 0));

        // The collars are 7 by 7 rings one unit thick around the 5 by 5 tube; this set sits at the
        // muzzle (z -22 to -21), and the matching set below sits 12 units closer to the turret, at
        // z -10.
        cannon.method_32117("cannon_band_front_top",
                class_5606.method_32108().method_32101(110, 53)
                        .method_32097(-3.5f, -3.5f, 0, 7, 1, 1),
                class_5603.method_32090(0, 0, -22));
        cannon.method_32117("cannon_band_front_bottom",
                class_5606.method_32108().method_32101(110, 55)
                        .method_32097(-3.5f, 2.5f, 0, 7, 1, 1),
                class_5603.method_32090(0, 0, -22));
        cannon.method_32117("cannon_band_front_left",
                class_5606.method_32108().method_32101(110, 58)
                        .method_32097(-3.5f, -2.5f, 0, 1, 5, 1),
                class_5603.method_32090(0, 0, -22));
        cannon.method_32117("cannon_band_front_right",
                class_5606.method_32108().method_32101(116, 58)
                        .method_32097(2.5f, -2.5f, 0, 1, 5, 1),
                class_5603.method_32090(0, 0, -22));

        cannon.method_32117("cannon_band_rear_top",
                class_5606.method_32108().method_32101(110, 53)
                        .method_32097(-3.5f, -3.5f, 0, 7, 1, 1),
                class_5603.method_32090(0, 0, -10));
        cannon.method_32117("cannon_band_rear_bottom",
                class_5606.method_32108().method_32101(110, 55)
                        .method_32097(-3.5f, 2.5f, 0, 7, 1, 1),
                class_5603.method_32090(0, 0, -10));
        cannon.method_32117("cannon_band_rear_left",
                class_5606.method_32108().method_32101(110, 58)
                        .method_32097(-3.5f, -2.5f, 0, 1, 5, 1),
                class_5603.method_32090(0, 0, -10));
        cannon.method_32117("cannon_band_rear_right",
                class_5606.method_32108().method_32101(116, 58)
                        .method_32097(2.5f, -2.5f, 0, 1, 5, 1),
                class_5603.method_32090(0, 0, -10));

        // The ball's pivot starts at the breech end of the bore (z 0); method_2819 moves it by
        // rewriting its z pivot.
        cannon.method_32117("loading_ball",
                class_5606.method_32108().method_32101(104, 90)
                        .method_32097(-1.5f, -1.5f, -1.5f, 3, 3, 3),
                class_5603.method_32090(0, 0, 0));

        // Each side barrel is a single part holding copies of the central tube and both collars,
        // with the collar z offsets written into the boxes instead of into child pivots, and it is
        // shifted 6 units sideways.
        class_5610 leftCannon = cannon.method_32117("cannon_left",
                class_5606.method_32108()
                        .method_32101(48, 45).method_32097(-2.5f, -2.5f, -22, 5, 1, 22)
                        .method_32101(48, 70).method_32097(-2.5f, 1.5f, -22, 5, 1, 22)
                        .method_32101(0, 95).method_32097(-2.5f, -1.5f, -22, 1, 3, 22)
                        .method_32101(50, 95).method_32097(1.5f, -1.5f, -22, 1, 3, 22)
                        .method_32101(110, 53).method_32097(-3.5f, -3.5f, -22, 7, 1, 1)
                        .method_32101(110, 55).method_32097(-3.5f, 2.5f, -22, 7, 1, 1)
                        .method_32101(110, 58).method_32097(-3.5f, -2.5f, -22, 1, 5, 1)
                        .method_32101(116, 58).method_32097(2.5f, -2.5f, -22, 1, 5, 1)
                        .method_32101(110, 53).method_32097(-3.5f, -3.5f, -10, 7, 1, 1)
                        .method_32101(110, 55).method_32097(-3.5f, 2.5f, -10, 7, 1, 1)
                        .method_32101(110, 58).method_32097(-3.5f, -2.5f, -10, 1, 5, 1)
                        .method_32101(116, 58).method_32097(2.5f, -2.5f, -10, 1, 5, 1),
                class_5603.method_32090(-6, 0, 0));
        // As a child of cannon_left it is drawn only while that barrel is visible, whatever
        // method_2819 sets on it.
        leftCannon.method_32117("loading_ball_left",
                class_5606.method_32108().method_32101(104, 90)
                        .method_32097(-1.5f, -1.5f, -1.5f, 3, 3, 3),
                class_5603.method_32090(0, 0, 0));

        class_5610 rightCannon = cannon.method_32117("cannon_right",
                class_5606.method_32108()
                        .method_32101(48, 45).method_32097(-2.5f, -2.5f, -22, 5, 1, 22)
                        .method_32101(48, 70).method_32097(-2.5f, 1.5f, -22, 5, 1, 22)
                        .method_32101(0, 95).method_32097(-2.5f, -1.5f, -22, 1, 3, 22)
                        .method_32101(50, 95).method_32097(1.5f, -1.5f, -22, 1, 3, 22)
                        .method_32101(110, 53).method_32097(-3.5f, -3.5f, -22, 7, 1, 1)
                        .method_32101(110, 55).method_32097(-3.5f, 2.5f, -22, 7, 1, 1)
                        .method_32101(110, 58).method_32097(-3.5f, -2.5f, -22, 1, 5, 1)
                        .method_32101(116, 58).method_32097(2.5f, -2.5f, -22, 1, 5, 1)
                        .method_32101(110, 53).method_32097(-3.5f, -3.5f, -10, 7, 1, 1)
                        .method_32101(110, 55).method_32097(-3.5f, 2.5f, -10, 7, 1, 1)
                        .method_32101(110, 58).method_32097(-3.5f, -2.5f, -10, 1, 5, 1)
                        .method_32101(116, 58).method_32097(2.5f, -2.5f, -10, 1, 5, 1),
                class_5603.method_32090(6, 0, 0));
        rightCannon.method_32117("loading_ball_right",
                class_5606.method_32108().method_32101(104, 90)
                        .method_32097(-1.5f, -1.5f, -1.5f, 3, 3, 3),
                class_5603.method_32090(0, 0, 0));

        // ---- Scope ----
        turret.method_32117("scope",
                class_5606.method_32108().method_32101(98, 45)
                        .method_32097(-1, -9, -4, 2, 2, 4),
                class_5603.method_32090(0, 0, 0));

        // ---- Surface Details ----
        hull.method_32117("ammo_crate_left",
                class_5606.method_32108().method_32101(76, 0)
                        .method_32097(0, -5, -4, 4, 5, 8),
                class_5603.method_32090(10, -3, 0));
        // Pivots at x ±10 put each crate against a hull side face: the left box grows toward +x,
        // and this one toward -x with method_32096 applied. Each box spans hull y -8 to -3.
        hull.method_32117("ammo_crate_right",
                class_5606.method_32108().method_32101(76, 0)
                        .method_32096().method_32097(-4, -5, -4, 4, 5, 8),
                class_5603.method_32090(-10, -3, 0));

        // The exhaust stacks stand on the rear part of the hull top (pivot y -10, z 7) and rise 10
        // units above it.
        hull.method_32117("exhaust_left",
                class_5606.method_32108().method_32101(108, 0)
                        .method_32097(-1.5f, -10, -1.5f, 3, 10, 3),
                class_5603.method_32090(-5, -10, 7));
        hull.method_32117("exhaust_right",
                class_5606.method_32108().method_32101(108, 0)
                        .method_32097(-1.5f, -10, -1.5f, 3, 10, 3),
                class_5603.method_32090(5, -10, 7));

        // This is the only part built with a rotation, 0.5 radians (about 29 degrees) about x; it
        // is pivoted at z -10, so its 2-deep box just covers the hull's front face at z -9.
        hull.method_32117("front_armor",
                class_5606.method_32108().method_32101(0, 62)
                        .method_32097(-9, -2, -1, 18, 4, 2),
                class_5603.method_32091(0, -5, -10, 0.5f, 0, 0));

        // ----- Turret Extensions (branch off turret) -----
        turret.method_32117("turret_ext_left",
                class_5606.method_32108().method_32101(0, 45)
                        .method_32097(-9, -7, -6, 3, 7, 12),
                class_5603.method_32090(0, 0, 0));
        // Each phase-two widening sits flush against the part it extends and reuses that part's UV
        // origin: turret boxes at x -9 to -6 and 6 to 9 beside the turret's -6 to 6, base boxes at
        // -9 to -7 and 7 to 9 beside -7 to 7, and hull plates at -12 to -10 and 10 to 12 beside
        // -10 to 10.
        turret.method_32117("turret_ext_right",
                class_5606.method_32108().method_32101(0, 45)
                        .method_32096().method_32097(6, -7, -6, 3, 7, 12),
                class_5603.method_32090(0, 0, 0));

        // ----- Turret Base Extensions (branch off turret_base, sibling of turret) -----
        turretBase.method_32117("turret_base_ext_left",
                class_5606.method_32108().method_32101(0, 28)
                        .method_32097(-9, -3, -7, 2, 3, 14),
                class_5603.method_32090(0, 0, 0));
        turretBase.method_32117("turret_base_ext_right",
                class_5606.method_32108().method_32101(0, 28)
                        .method_32096().method_32097(7, -3, -7, 2, 3, 14),
                class_5603.method_32090(0, 0, 0));

        // ----- Hull Armor Plates (branch off hull, sibling of turret_base) -----
        hull.method_32117("hull_armor_left",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-12, -10, -9, 2, 10, 18),
                class_5603.method_32090(0, 0, 0));
        hull.method_32117("hull_armor_right",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32096().method_32097(10, -10, -9, 2, 10, 18),
                class_5603.method_32090(0, 0, 0));

        // ---- Wheels ----
        root.method_32117("wheel_fl",
                class_5606.method_32108().method_32101(40, 80)
                        .method_32097(-1.5f, -3, -3, 3, 6, 6),
                class_5603.method_32090(-11, 21, -6));
        // The wheels hang from root rather than hull, so the hull bobble leaves them still; they
        // are centred at y 21, the hull's base, and at x ±11, just beyond the hull's ±10 sides.
        root.method_32117("wheel_fr",
                class_5606.method_32108().method_32101(40, 80)
                        .method_32097(-1.5f, -3, -3, 3, 6, 6),
                class_5603.method_32090(11, 21, -6));
        root.method_32117("wheel_rl",
                class_5606.method_32108().method_32101(40, 80)
                        .method_32097(-1.5f, -3, -3, 3, 6, 6),
                class_5603.method_32090(-11, 21, 6));
        root.method_32117("wheel_rr",
                class_5606.method_32108().method_32101(40, 80)
                        .method_32097(-1.5f, -3, -3, 3, 6, 6),
                class_5603.method_32090(11, 21, 6));

        return class_5607.method_32110(mesh, 128, 128);
    }

    public class_630 method_32008() { return root; }

    /**
     * Each call resets every animated value from the entity and the model, except that a hidden
     * loading ball keeps its last z pivot.
     */
    @Override
    public void method_2819(BombardFortressEntity entity,
                            float limbSwing, float limbSwingAmount,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        // Turret follows head yaw and pitch
        turret.field_3675 = netHeadYaw * 0.017453292f;
        // 0.017453292 is π/180, turning degrees into radians for yaw, while pitch uses half of
        // that, so the turret tilts half as far as the head: a 30 degree head pitch gives about
        // 0.26 radians, roughly 15 degrees.
        turret.field_3654 = headPitch * 0.008726646f;

        // Cannon_assembly: body tilt via XRot
        float tilt = entity.getMissileTilt();
        // A tilt of 1 turns the whole barrel group a quarter turn (π/2) about x, and a tilt of 0
        // leaves it level.
        cannonAssembly.field_3654 = -tilt * (float) Math.PI / 2f;

        // Cannon_assembly: recoil slide along Z driven by the attack swing
        float recoil = this.field_3447 > 0
                ? class_3532.method_15374(this.field_3447 * (float) Math.PI) * 2.5f
                : 0f;
        // sin(p·π)·2.5 is 0 when field_3447 is 0 or 1 and peaks at 2.5 when it is 0.5, so over one
        // swing the pivot slides from the turret face at -6 to -3.5, toward the turret centre, and
        // back.
        cannonAssembly.field_3655 = -6.0f + recoil;

        // Loading ball inside base cannon_assembly
        float loadProg = entity.getLoadingBall();
        // A negative value hides the ball; otherwise progress 0 to 1 moves it from z 0 to -21 down
        // the bore, so 0.5 puts it at -10.5, just past the rear collar at -10.
        if (loadProg < 0) {
            loadingBall.field_3665 = false;
        } else {
            loadingBall.field_3665 = true;
            loadingBall.field_3655 = -loadProg * 21.0f;
        }

        // Phase-2 parts follow phase2 state
        boolean phase2 = entity.isPhase2();
        // These eight parts switch together with isPhase2, and their children follow because a
        // hidden part is not drawn along with its subtree.
        cannonLeft.field_3665 = phase2;
        cannonRight.field_3665 = phase2;
        turretExtLeft.field_3665 = phase2;
        turretExtRight.field_3665 = phase2;
        turretBaseExtLeft.field_3665 = phase2;
        turretBaseExtRight.field_3665 = phase2;
        hullArmorLeft.field_3665 = phase2;
        hullArmorRight.field_3665 = phase2;

        // Phase-2: loading balls inside individual cannon barrels
        if (loadProg < 0) {
            loadingBallLeft.field_3665 = false;
            loadingBallRight.field_3665 = false;
        } else {
            loadingBallLeft.field_3665 = true;
            loadingBallRight.field_3665 = true;
            loadingBallLeft.field_3655 = -loadProg * 21.0f;
            loadingBallRight.field_3655 = -loadProg * 21.0f;
        }

        // Wheel animation
        float wheelRot = limbSwing * 0.6f;
        wheelFL.field_3654 = wheelRot;
        wheelFR.field_3654 = wheelRot;
        wheelRL.field_3654 = wheelRot;
        wheelRR.field_3654 = wheelRot;

        // Breathing bobble
        hull.field_3656 = 21.0f + class_3532.method_15374(ageInTicks * 0.15f) * 0.2f;
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 vertexConsumer,
                            int packedLight, int packedOverlay, int color) {
        // Rendering root draws the whole tree, so whatever visibility and pivots method_2819 last
        // set are what appear; color is passed through unchanged.
        root.method_22699(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
