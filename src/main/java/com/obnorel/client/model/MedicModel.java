package com.obnorel.client.model;

import com.obnorel.entity.ally.combat.MedicEntity;

import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * Humanoid model for the Medic — vanilla humanoid proportions, with the one
 * difference that while the medic is actively healing, both arms are raised
 * forward, driven by the entity's {@link MedicEntity#isHealing()} flag.
 */
public class MedicModel<T extends MedicEntity> extends class_572<T> {
    public MedicModel(class_630 root) {
        super(root);
    }

    @Override
    public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        if (!entity.isHealing()) {
            return;
        }

        // Raise both arms forward (-1.7 rad), angled slightly outward, with a
        // small opposite sway so the pose isn't stiff.
        float sway = class_3532.method_15374(ageInTicks * 0.45f) * 0.08f;
        // Runs after super, so it overrides the base arm pitch. The right arm gets +sway and the
        // left -sway, moving them in opposition by ±0.08 rad. The ±0.18 roll sets the arms
        // slightly outward.
        this.field_3401.field_3654 = -1.7f + sway;
        this.field_27433.field_3654 = -1.7f - sway;
        this.field_3401.field_3674 = 0.18f;
        this.field_27433.field_3674 = -0.18f;
    }
}
