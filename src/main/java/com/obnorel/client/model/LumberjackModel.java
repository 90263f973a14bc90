package com.obnorel.client.model;

import com.obnorel.entity.ally.worker.LumberjackRobotEntity;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * Humanoid model for the Lumberjack worker robot: vanilla humanoid proportions
 * with a cap built onto the head.
 *
 * The attack swing is the vanilla humanoid one, driven by the inherited
 * animation setup.
 */
public class LumberjackModel<T extends LumberjackRobotEntity> extends class_572<T> {
    /**
     * The root passed in must hold every part the humanoid base looks up by name, "hat" included;
     * the tree from createMesh supplies them all.
     */
    public LumberjackModel(class_630 root) {
        super(root);
    }

    /**
     * Adds nothing to the inherited pose. Any lumberjack-specific posing belongs after the super
     * call, because that call sets the limb angles.
     */
    @Override
    public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    /**
     * Returns only the mesh; the caller attaches the texture size when it builds the layer.
     */
    public static class_5609 createMesh() {
        // Vanilla humanoid layout (same dims/pivots, mirrored-UV left limbs). The cap is
        // baked onto the head as child parts; the "hat" part is kept but left empty.
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        class_5610 head = root.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-4, -8, -4, 8, 8, 8),
                class_5603.method_32090(0, 0, 0));
        // Cap parts hang off the head with no offset, so they turn with it and use head-space
        // coordinates. The crown spans y -11..-8 and sits on the head top at -8, with 0.5 of
        // overhang on every side.
        head.method_32117("cap_crown", class_5606.method_32108()
                        .method_32101(0, 32).method_32097(-4.5f, -11, -4.5f, 9, 3, 9),
                class_5603.field_27701);
        head.method_32117("cap_ridge", class_5606.method_32108()
                        .method_32101(36, 32).method_32097(-0.5f, -11.5f, -4.5f, 1, 1, 9),
                class_5603.field_27701);
        // The brim runs z -9..-4, so it sticks out 5 units beyond the head's front face at z -4.
        head.method_32117("cap_brim", class_5606.method_32108()
                        .method_32101(0, 44).method_32097(-3.5f, -8.5f, -9, 7, 1, 5),
                class_5603.field_27701);
        head.method_32117("cap_brim_shadow", class_5606.method_32108()
                        .method_32101(22, 44).method_32097(-3.5f, -7.5f, -8, 7, 1, 4),
                class_5603.field_27701);
        head.method_32117("cap_button", class_5606.method_32108()
                        .method_32101(48, 44).method_32097(-1, -12, -1, 2, 1, 2),
                class_5603.field_27701);
        // The humanoid model expects a "hat" part; it has no geometry here.
        root.method_32117("hat", class_5606.method_32108(),
                class_5603.method_32090(0, 0, 0));
        root.method_32117("body", class_5606.method_32108()
                        .method_32101(16, 16).method_32097(-4, 0, -2, 8, 12, 4),
                class_5603.method_32090(0, 0, 0));
        root.method_32117("right_arm", class_5606.method_32108()
                        .method_32101(40, 16).method_32097(-3, -2, -2, 4, 12, 4),
                class_5603.method_32090(-5, 2, 0));
        // Mirrored UVs at the right arm's region. The box -1..3 at pivot x 5 spans 4..8, matching
        // the right arm's -8..-4.
        root.method_32117("left_arm", class_5606.method_32108()
                        .method_32101(40, 16).method_32096()
                        .method_32097(-1, -2, -2, 4, 12, 4),
                class_5603.method_32090(5, 2, 0));
        root.method_32117("right_leg", class_5606.method_32108()
                        .method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4),
                class_5603.method_32090(-1.9f, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108()
                        .method_32101(0, 16).method_32096()
                        .method_32097(-2, 0, -2, 4, 12, 4),
                class_5603.method_32090(1.9f, 12, 0));

        return mesh;
    }
}
