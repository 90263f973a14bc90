package com.obnorel.client.model;

import com.obnorel.entity.ally.builder.BuildDroneEntity;

import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The Build Drone — a small quad-rotor with two segmented arms, an antenna
 * and a beacon.
 *
 * The props spin up outside phase 0, the beacon pulses, and the arms blend
 * between an idle hang, an overhead pose (phases 3 and 6) and a forward
 * reach of the active arm (phase 4 while carrying a block).
 * {@link #getPalmAnchor(int)} exposes a held-item anchor per arm.
 */
public class BuildDroneModel extends class_583<BuildDroneEntity> {

    /** Left arm id (matches {@link BuildDroneEntity#getActiveArm()}). */
    public static final int ARM_LEFT = 0;
    /** Right arm id. */
    public static final int ARM_RIGHT = 1;

    /**
     * root is kept only for rendering; every animated part below is resolved from it once, by the
     * names createLayer and buildArm give them.
     */
    private final class_630 root;
    private final class_630 body;
    private final class_630 palmAnchorL;
    private final class_630 palmAnchorR;
    /** Per-arm rig. */
    private record Arm(
            class_630 shoulder,
            class_630 upper,
            class_630 lower,
            class_630 palm,
            class_630 fingerA,
            class_630 fingerB,
            class_630 fingerC) {}

    /**
     * Both arms share one rig layout; only the "l"/"r" name suffix differs.
     */
    private final Arm armL;
    private final Arm armR;
    private final class_630 propFL;
    private final class_630 propFR;
    private final class_630 propBL;
    private final class_630 propBR;
    private final class_630 beacon;

    // Smoothed 0..1 blend weights of the arm poses.
    private float overheadT = 0.0F;
    /**
     * These weights are loaded per entity from blendState at the start of each method_2819 call
     * and advance one step per call.
     */
    private float forwardLT = 0.0F; // forward state for the LEFT arm
    private float forwardRT = 0.0F; // forward state for the RIGHT arm

    /** Smoothed prop spin amplitude (0 stopped → full spin). */
    private float propAmp = 0.0F;

    /** Per-entity smoothed state: propAmp, overheadT, forwardLT, forwardRT. */
    private final Map<BuildDroneEntity, float[]> blendState = new WeakHashMap<>();

    public BuildDroneModel(class_630 root) {
        this.root = root;
        // Every name looked up here must match a name in createLayer or buildArm exactly; renaming
        // a part means changing both places.
        this.body = root.method_32086("body");
        this.armL = lookupArm(body, "l");
        this.armR = lookupArm(body, "r");
        // palm_anchor lives one level deeper (child of arm_palm_*). Resolve it
        // via the palm parts so the getter is a direct field deref.
        this.palmAnchorL = this.armL.palm().method_32086("palm_anchor_l");
        this.palmAnchorR = this.armR.palm().method_32086("palm_anchor_r");
        // Prop names come from cornerNames in createLayer, in the same order as its booms rows.
        this.propFL = body.method_32086("prop_fl");
        this.propFR = body.method_32086("prop_fr");
        this.propBL = body.method_32086("prop_bl");
        this.propBR = body.method_32086("prop_br");
        this.beacon = body.method_32086("beacon");
    }

    /**
     * s is the side suffix as passed to buildArm; the chain follows the nesting built there, so
     * each part is looked up under its direct parent.
     */
    private static Arm lookupArm(class_630 body, String s) {
        class_630 shoulder = body.method_32086("arm_shoulder_" + s);
        class_630 upper = shoulder.method_32086("arm_upper_" + s);
        class_630 lower = upper.method_32086("arm_lower_" + s);
        class_630 palm = lower.method_32086("arm_palm_" + s);
        class_630 fA = palm.method_32086("finger_a_" + s);
        class_630 fB = palm.method_32086("finger_b_" + s);
        class_630 fC = palm.method_32086("finger_c_" + s);
        return new Arm(shoulder, upper, lower, palm, fA, fB, fC);
    }

    /** The chassis part. */
    public class_630 getBody() {
        return body;
    }

    /**
     * Anchor a held tool/block hangs from. {@code armSide} is one of
     * {@link #ARM_LEFT} / {@link #ARM_RIGHT}; values other than right resolve
     * to the left anchor.
     */
    public class_630 getPalmAnchor(int armSide) {
        return armSide == ARM_RIGHT ? palmAnchorR : palmAnchorL;
    }

    /**
     * Every UV origin below must leave room for its box inside the 64×64 texture declared at the
     * end.
     */
    public static class_5607 createLayer() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();

        // Chassis: low wide slab. UV strip at (0,0), x:14 z:12 y:3.
        class_5610 body = root.method_32117("body",
                class_5606.method_32108()
                        .method_32101(0, 0)
                        .method_32097(-7.0F, -1.5F, -6.0F, 14.0F, 3.0F, 12.0F),
                class_5603.method_32090(0.0F, 12.0F, 0.0F));

        // Front/back bumper bars, UV at (0,22).
        body.method_32117("bumper_front",
                class_5606.method_32108()
                        .method_32101(0, 22)
                        .method_32097(-5.0F, -1.0F, -7.0F, 10.0F, 2.0F, 1.0F),
                class_5603.field_27701);
        body.method_32117("bumper_back",
                class_5606.method_32108()
                        .method_32101(0, 22)
                        .method_32097(-5.0F, -1.0F, 6.0F, 10.0F, 2.0F, 1.0F),
                class_5603.field_27701);

        // Front visor strip. UV strip (0,16), x:10 z:0.05 y:1.
        body.method_32117("visor",
                class_5606.method_32108()
                        .method_32101(0, 16)
                        .method_32097(-5.0F, -1.0F, -6.05F, 10.0F, 1.0F, 0.05F),
                class_5603.field_27701);

        // Sensor pod.
        body.method_32117("sensor_pod",
                class_5606.method_32108()
                        .method_32101(22, 16)
                        .method_32097(-2.0F, 0.0F, -8.0F, 4.0F, 3.0F, 3.0F),
                class_5603.field_27701);

        // Antenna pole + tip.
        body.method_32117("antenna_pole",
                class_5606.method_32108()
                        .method_32101(36, 16)
                        .method_32097(-0.5F, -5.5F, 4.5F, 1.0F, 4.0F, 1.0F),
                class_5603.field_27701);
        body.method_32117("antenna_tip",
                class_5606.method_32108()
                        .method_32101(40, 16).method_32097(-1.0F, -7.5F, 4.0F, 2.0F, 2.0F, 2.0F),
                class_5603.field_27701);

        // Beacon. UV strip at (48,16), x:2 z:2 y:1.
        body.method_32117("beacon",
                class_5606.method_32108()
                        .method_32101(48, 16)
                        .method_32097(-1.0F, -2.5F, -4.5F, 2.0F, 1.0F, 2.0F),
                class_5603.field_27701);

        // Rail receivers along the hull — UV strip (40,0), x:1 z:10 y:1.
        body.method_32117("rail_l",
                class_5606.method_32108()
                        .method_32101(40, 0)
                        .method_32097(-7.0F, -2.5F, -5.0F, 1.0F, 1.0F, 10.0F),
                class_5603.field_27701);
        body.method_32117("rail_r",
                class_5606.method_32108()
                        .method_32101(40, 0)
                        .method_32097(6.0F, -2.5F, -5.0F, 1.0F, 1.0F, 10.0F),
                class_5603.field_27701);

        // Corner booms (UV strip (22,22), 4 px long along X), nacelles (UV
        // strip (32,22), 3×2×3) and corner props (UV strip (44,22), 5×1×5).
        // Each row: boom root x/z, nacelle x/z.
        float[][] booms = {
                { -7, -4, -11, -8 },
                {  7, -4,  11, -8 },
                { -7,  4, -11,  8 },
                {  7,  4,  11,  8 },
        };
        // Order must match the booms rows: index 0 is negative X and Z (front-left), index 3
        // positive X and Z (back-right).
        String[] cornerNames = { "prop_fl", "prop_fr", "prop_bl", "prop_br" };
        for (int i = 0; i < 4; i++) {
            float bx = booms[i][0];
            float bz = booms[i][1];
            float ox = booms[i][2];
            float oz = booms[i][3];
            // Side and end are read from the sign of the nacelle offset, so a new row only needs
            // the right signs.
            boolean isLeft = ox < 0;
            boolean isFront = oz < 0;

            // The boom pivot sits at the chassis edge and the 4-long box grows outward, e.g. left:
            // -7 + (-4..0) spans -11..-7, ending at the nacelle x of -11.
            float xLen = 4;
            body.method_32117("boom_" + i,
                    class_5606.method_32108()
                            .method_32101(22, 22)
                            .method_32097(isLeft ? -xLen : 0, -0.5F, -0.5F, xLen, 1.0F, 1.0F),
                    class_5603.method_32090(bx, 0.0F, isFront ? bz - 0.5F : bz + 0.5F));

            // Nacelle drum at the boom tip (no rotation).
            body.method_32117("nacelle_" + i,
                    class_5606.method_32108()
                            .method_32101(32, 22)
                            .method_32097(-1.5F, -1.0F, -1.5F, 3.0F, 2.0F, 3.0F),
                    class_5603.method_32090(ox, 0.0F, oz));

            // Corner prop — 5×1×5 cuboid above the nacelle.
            body.method_32117(cornerNames[i],
                    class_5606.method_32108()
                            .method_32101(44, 22).method_32097(-2.5F, 0.0F, -2.5F, 5.0F, 1.0F, 5.0F),
                    class_5603.method_32090(ox, -1.5F, oz));
        }

        // Segmented arms on each side.
        buildArm(body, "l", -7.0F);
        // The right arm mirrors the left; buildArm moves each shoulder pivot one more unit
        // outward, to x ±8.
        buildArm(body, "r", 7.0F);

        // All UVs above assume this 64×64 texture size.
        return class_5607.method_32110(data, 64, 64);
    }

    /**
     * Builds one side's arm rig under the body.
     *
     * <pre>
     * shoulder
     *   └─ upper  ── hangs down along +Y
     *       └─ lower  ── reaches forward along -Z
     *           └─ palm
     *               └─ fingers (a/b/c)
     *               └─ palm_anchor (held-item pivot)
     * </pre>
     *
     * {@code side} is "l" or "r"; {@code mountX} is the chassis edge X
     * the arm is mounted at.
     */
    private static void buildArm(class_5610 body, String side, float mountX) {
        // UVs: shoulder x:2 z:4 y:3 at (0,30); upper x:2 z:2 y:4 at (14,30);
        // lower x:2 z:6 y:2 at (22,30); palm x:4 z:4 y:1 at (38,30); fingers
        // x:1 z:1 y:2 at (54,30).
        boolean leftSide = side.equals("l");

        // Shoulder mount at the chassis edge; outward along X.
        class_5610 shoulder = body.method_32117("arm_shoulder_" + side,
                class_5606.method_32108()
                        .method_32101(0, 30)
                        .method_32097(leftSide ? -2.0F : 0.0F, -1.5F, -2.0F, 2.0F, 3.0F, 4.0F),
                class_5603.method_32090(mountX + (leftSide ? -1.0F : 1.0F),
                        0.0F, -1.0F));

        // Upper limb — hangs straight down from the shoulder.
        class_5610 upper = shoulder.method_32117("arm_upper_" + side,
                class_5606.method_32108()
                        .method_32101(14, 30)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F),
                class_5603.method_32090(0.0F, 1.0F, 0.0F));

        // Lower limb — extends forward from the end of the upper limb,
        // carrying the palm at its end.
        class_5610 lower = upper.method_32117("arm_lower_" + side,
                class_5606.method_32108()
                        .method_32101(22, 30)
                        .method_32097(-1.0F, -1.0F, -6.0F, 2.0F, 2.0F, 6.0F),
                class_5603.method_32090(0.0F, 4.0F, 0.0F));

        // Palm: a small pad with the gripper fingers attached.
        class_5610 palm = lower.method_32117("arm_palm_" + side,
                class_5606.method_32108()
                        .method_32101(38, 30)
                        .method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 1.0F, 4.0F),
                class_5603.method_32090(0.0F, 0.0F, -6.0F));

        // Gripper fingers — 3 thin tall bars pointing down from the palm.
        palm.method_32117("finger_a_" + side,
                class_5606.method_32108()
                        .method_32101(54, 30).method_32097(-1.5F, 0.0F, -2.5F, 1.0F, 2.0F, 1.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // Fingers sit at x -1.5, -0.5 and 0.5, each 1 wide, so together they form a contiguous
        // 3-wide row centred on the 4-wide palm.
        palm.method_32117("finger_b_" + side,
                class_5606.method_32108()
                        .method_32101(54, 30).method_32097(-0.5F, 0.0F, -2.5F, 1.0F, 2.0F, 1.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        palm.method_32117("finger_c_" + side,
                class_5606.method_32108()
                        .method_32101(54, 30).method_32097(0.5F, 0.0F, -2.5F, 1.0F, 2.0F, 1.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Held-item pivot, just above the palm.
        palm.method_32117("palm_anchor_" + side,
                class_5606.method_32108(),
                class_5603.method_32090(0.0F, -0.5F, -0.5F));
    }

    /**
     * Every smoothed value below moves one step per call, so easing speed follows how often this
     * is called.
     */
    @Override
    public void method_2819(BuildDroneEntity entity, float limbAngle, float limbDistance,
                          float animationProgress, float headYaw, float headPitch) {
        int phase = entity.getPhase();
        float[] st = blendState.computeIfAbsent(entity, e -> new float[4]);
        propAmp = st[0];
        overheadT = st[1];
        forwardLT = st[2];
        forwardRT = st[3];

        // Props: spin down in phase 0, spin up in every other phase. The
        // amplitude changes by at most 0.04 per frame.
        float propTarget = (phase == BuildDroneEntity.PHASE_PARKED) ? 0.0F : 1.0F;
        // The step is 6% of the remaining gap, capped at 0.04; the cap holds while the gap is
        // above 0.667 (0.04/0.06), so a full 0→1 spin-up takes at least 25 calls.
        propAmp += class_3532.method_15363((propTarget - propAmp) * 0.06F, -0.04F, 0.04F);
        // The angle scales with propAmp, so at propAmp 0 the props rest at their stagger offsets
        // alone.
        float spin = animationProgress * 1.5F * propAmp;
        // Diagonal pairs share a spin direction, neighbours counter-rotate;
        // the offsets stagger the blades.
        propFL.field_3675 = spin;
        // field_3675 takes the Y rotation (applyArmPose writes its Y values there), so props turn
        // about the vertical axis.
        propFR.field_3675 = -spin + 0.4F;
        propBL.field_3675 = -spin + 0.8F;
        propBR.field_3675 = spin + 1.2F;

        // Flight bob — gentle in phases 0 and 7, stronger otherwise.
        float bobAmp = (phase == BuildDroneEntity.PHASE_PARKED || phase == BuildDroneEntity.PHASE_LAND) ? 0.05F : 0.4F;
        // sin(progress*0.18) repeats every 2π/0.18 ≈ 35 units of animationProgress; at amplitude
        // 0.4 the body Y moves within 11.6..12.4.
        float bob = class_3532.method_15374(animationProgress * 0.18F) * bobAmp;
        // 12.0 is the body pivot Y from createLayer; writing it absolutely every frame keeps the
        // bob from drifting.
        body.field_3656 = 12.0F + bob;
        // Pitch is forced back to level each frame.
        body.field_3654 = 0.0F;

        // Beacon: pulses up and down, re-evaluated each frame.
        float strobe = 0.5F + 0.5F * class_3532.method_15374(animationProgress * 0.6F);
        // The beacon's rest pivot is zero, so its Y swings between 0 and -0.4 (upward, as -Y is up
        // in this model), one pulse every 2π/0.6 ≈ 10.5 units.
        beacon.field_3656 = -0.4F * strobe;

        // ---- Arm pose targets -----------------------------------------
        //  Classify the pose, then ease each arm toward an overhead or
        //  forward-hand target. Idle baseline = arms hung neutral.
        boolean overhead = isOverheadPose(entity, phase);
        boolean forward = isForwardPose(entity, phase);
        // Only 0 and 1 are matched below; any other value leaves both forward targets at 0,
        // whereas getPalmAnchor falls back to the left arm.
        int active = entity.getActiveArm();

        float overheadTarget = overhead ? 1.0F : 0.0F;
        float fwdLTarget = (forward && active == ARM_LEFT) ? 1.0F : 0.0F;
        float fwdRTarget = (forward && active == ARM_RIGHT) ? 1.0F : 0.0F;
        // Overhead eases at 14% of the gap, capped at 0.08 per call (at least 13 calls for a full
        // swing); forward at 18%, capped at 0.10 (at least 10 calls).
        overheadT += class_3532.method_15363((overheadTarget - overheadT) * 0.14F, -0.08F, 0.08F);
        forwardLT += class_3532.method_15363((fwdLTarget - forwardLT) * 0.18F, -0.10F, 0.10F);
        forwardRT += class_3532.method_15363((fwdRTarget - forwardRT) * 0.18F, -0.10F, 0.10F);
        st[0] = propAmp;
        st[1] = overheadT;
        st[2] = forwardLT;
        st[3] = forwardRT;

        // The whole arm pose is rewritten each frame from the blend weights.
        // LEFT uses sign = +1, RIGHT mirrors via -1.
        applyArmPose(armL, +1.0F, forwardLT);
        // Sign -1 flips every Z and Y target in applyArmPose; X targets stay shared by both arms.
        applyArmPose(armR, -1.0F, forwardRT);
    }

    /** Phases 3 and 6 raise the arms overhead for their first 18 ticks. */
    private boolean isOverheadPose(BuildDroneEntity e, int phase) {
        // Both phases use the same 18-tick window; from tick 18 the target drops to 0 and the arms
        // ease back to idle.
        if (phase == BuildDroneEntity.PHASE_GRAB) {
            return e.getPhaseTicks() < BuildDroneEntity.GRAB_TRANSFER_TICK;
        }
        if (phase == BuildDroneEntity.PHASE_DROP) {
            return e.getPhaseTicks() < BuildDroneEntity.DROP_RELEASE_TICK;
        }
        return false;
    }

    /** Phase 4 with a non-air carried block: the active arm reaches forward. */
    private boolean isForwardPose(BuildDroneEntity e, int phase) {
        if (phase != BuildDroneEntity.PHASE_BUILDING) {
            return false;
        }
        // A null or air carried state keeps the arms idle even in phase 4.
        class_2680 carried = e.getCarriedState();
        return carried != null && !carried.method_26215();
    }

    /**
     * Writes the pose of one arm as a blend of idle, overhead and forward
     * targets. Every rotation is rewritten each frame, so nothing
     * accumulates. Forward is only on in phase 4 while overhead is only on
     * in phases 3 and 6, so their weights blend against idle rather than
     * compounding.
     *
     * @param sign +1 for the LEFT arm, -1 for the RIGHT (mirrors Z/Y).
     */
    private void applyArmPose(Arm arm, float sign, float forwardT) {
        // Idle (neutral hang).
        float idleUpperZ = -0.05235988F * sign;
        // Angles are radians of whole degrees: 0.05235988 is 3°, 0.13962634 is 8°.
        float idleUpperX = 0.0F;
        float idleLowerX = 0.0F;
        float idleLowerY = 0.0F;
        float idlePalmX = 0.0F;
        float idleFingerX = 0.13962634F;

        // Forward / work: forearm and palm tilt, fingers curl to grip.
        float fwdUpperZ = -0.13962634F * sign;
        // Forward values in degrees: 8° roll, 18° elbow pitch, 22° turn, 70° palm tilt, 65° finger
        // curl.
        float fwdUpperX = 0.0F;
        float fwdLowerX = -0.31415927F;
        float fwdLowerY = 0.38397244F * sign;
        float fwdPalmX = -1.2217305F;
        float fwdFingerX = -1.134464F;

        // Overhead — the upper limb rolls far up so the arm is raised, the
        // forearm bends back and turns inward.
        float ohUpperZ = 2.8797932F * sign;
        // 2.8797932 rad is 165°, nearly straight up; 0.43633232 is 25°.
        float ohUpperX = 0.0F;
        float ohLowerX = -0.43633232F;
        float ohLowerY = 0.43633232F * sign;
        float ohPalmX = 0.08726646F;
        float ohFingerX = -0.5235988F;

        // Idle only takes the weight overhead and forward leave; nothing rescales the weights, so
        // while one decays and the other rises their sum can pass 1, e.g. overheadT 0.76 and
        // forwardT 0.30 give idleW 0 and a total of 1.06.
        float idleW = Math.max(0.0F, 1.0F - overheadT - forwardT);
        // Worked: the left arm fully overhead gives upperZ 2.88 rad; the right arm gets -2.88
        // through sign.
        float upperZ = idleW * idleUpperZ + overheadT * ohUpperZ + forwardT * fwdUpperZ;
        float upperX = idleW * idleUpperX + overheadT * ohUpperX + forwardT * fwdUpperX;
        float lowerX = idleW * idleLowerX + overheadT * ohLowerX + forwardT * fwdLowerX;
        float lowerY = idleW * idleLowerY + overheadT * ohLowerY + forwardT * fwdLowerY;
        float palmX = idleW * idlePalmX + overheadT * ohPalmX + forwardT * fwdPalmX;
        float fingerX = idleW * idleFingerX + overheadT * ohFingerX + forwardT * fwdFingerX;

        // The shoulder is zeroed each frame; all arm motion comes from the parts below it.
        arm.shoulder.field_3674 = 0.0F;
        arm.shoulder.field_3654 = 0.0F;
        arm.shoulder.field_3675 = 0.0F;
        arm.upper.field_3674 = upperZ; // arm rises
        arm.upper.field_3654 = upperX;
        arm.upper.field_3675 = 0.0F;
        arm.lower.field_3654 = lowerX; // elbow bend
        arm.lower.field_3675 = lowerY;
        arm.lower.field_3674 = 0.0F;
        arm.palm.field_3654 = palmX;
        arm.palm.field_3675 = 0.0F;
        arm.palm.field_3674 = 0.0F;
        // All three fingers share the grip angle → a clean grab/clamp.
        arm.fingerA.field_3654 = fingerX;
        arm.fingerB.field_3654 = fingerX;
        arm.fingerC.field_3654 = fingerX;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light,
                       int overlay, int color) {
        // Rendering root draws every child, including the cube-less palm anchors.
        root.method_22699(matrices, vertices, light, overlay, color);
    }
}
