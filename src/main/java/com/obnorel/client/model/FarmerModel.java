/*
 * Humanoid model for farmer robots that layers work poses on top of the standard humanoid
 * animation. createMesh builds the usual head, body, arms and legs plus a three-piece hat on the
 * head. Each frame, method_17087 first runs the parent's pose. It then overwrites one arm's angles
 * according to the FarmerRobotEntity's current work action. Any other entity, or ACTION_NONE,
 * keeps the parent's pose unchanged.
 */
package com.obnorel.client.model;

import com.obnorel.entity.ally.worker.FarmerRobotEntity;

import net.minecraft.class_1309;
import net.minecraft.class_3532;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/** Стандартный гуманоид + анимация рабочих действий. */
public class FarmerModel<T extends class_1309>
        extends class_572<T> {

    public FarmerModel(class_630 root) {
        super(root);
    }

    @Override
    public void method_17087(T entity,
                          float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Runs first so the lines below override the parent's arm angles rather than being
        // overwritten by them.
        super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (!(entity instanceof FarmerRobotEntity worker)) return;
        int action = worker.getWorkAction();
        if (action == FarmerRobotEntity.ACTION_NONE) return;

        // Shared phase for both poses; one swing period is 2π/0.55 ≈ 11.4 ticks.
        float t = ageInTicks * 0.55f;
        if (action == FarmerRobotEntity.ACTION_WATER) {
            // Действие 3: левая рука поднята и медленно покачивается.
            float sway = class_3532.method_15374(t * 0.6f);
            // The sway runs at 0.6 of the phase, about 19 ticks per cycle. The raised arm's pitch
            // moves between -1.45 and -0.95, and its roll between -0.35 and -0.05.
            this.field_27433.field_3654 = -1.2f + sway * 0.25f;
            this.field_27433.field_3674 = -0.2f + sway * 0.15f;
            return;
        }

        // Остальные действия — рабочая дуга правой рукой.
        float swing = class_3532.method_15374(t);
        // The pitch ranges from -2.2 (raised) to -0.5 (lowered). The roll uses cosine, a quarter
        // cycle ahead of the pitch, so the hand traces an arc rather than a straight line.
        this.field_3401.field_3654 = -1.35f + swing * 0.85f;
        this.field_3401.field_3674 = 0.1f * class_3532.method_15362(t);
    }

    /**
     * Returns the bare mesh; texture size is applied elsewhere. The hat pieces touch but do not
     * overlap: brim y -8.5 to -7.5, lower crown -10.5 to -8.5, top crown -12.5 to -10.5. The
     * 14-wide brim reaches 3 units past each side of the head.
     */
    public static class_5609 createMesh() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-4f, -8f, -4f, 8f, 8f, 8f), class_5603.method_32090(0f, 0f, 0f));

        // Шляпа: поля и два яруса тульи, ярусы не пересекаются.
        head.method_32117("hat_brim", class_5606.method_32108()
                .method_32101(0, 32).method_32097(-7f, -8.5f, -7f, 14f, 1f, 14f), class_5603.field_27701);
        head.method_32117("hat_crown_low", class_5606.method_32108()
                .method_32101(0, 47).method_32097(-4.5f, -10.5f, -4.5f, 9f, 2f, 9f), class_5603.field_27701);
        head.method_32117("hat_crown", class_5606.method_32108()
                .method_32101(32, 0).method_32097(-3.5f, -12.5f, -3.5f, 7f, 2f, 7f), class_5603.field_27701);

        // An empty "hat" part is still added at the root; the visible hat geometry hangs under
        // "head" instead, so it follows the head's rotation.
        root.method_32117("hat", class_5606.method_32108(), class_5603.method_32090(0f, 0f, 0f));

        root.method_32117("body", class_5606.method_32108()
                .method_32101(16, 16).method_32097(-4f, 0f, -2f, 8f, 12f, 4f), class_5603.method_32090(0f, 0f, 0f));

        root.method_32117("right_arm", class_5606.method_32108()
                .method_32101(40, 16).method_32097(-3f, -2f, -2f, 4f, 12f, 4f), class_5603.method_32090(-5f, 2f, 0f));
        // The left arm and left leg reuse the right limbs' texture offsets, with an added
        // method_32096 call before the box.
        root.method_32117("left_arm", class_5606.method_32108()
                .method_32101(40, 16).method_32096().method_32097(-1f, -2f, -2f, 4f, 12f, 4f), class_5603.method_32090(5f, 2f, 0f));
        root.method_32117("right_leg", class_5606.method_32108()
                .method_32101(0, 16).method_32097(-2f, 0f, -2f, 4f, 12f, 4f), class_5603.method_32090(-1.9f, 12f, 0f));
        root.method_32117("left_leg", class_5606.method_32108()
                .method_32101(0, 16).method_32096().method_32097(-2f, 0f, -2f, 4f, 12f, 4f), class_5603.method_32090(1.9f, 12f, 0f));
        return mesh;
    }
}
