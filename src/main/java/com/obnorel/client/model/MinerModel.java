package com.obnorel.client.model;

import com.obnorel.entity.ally.worker.MinerRobotEntity;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * Humanoid model for the Miner worker robot: vanilla humanoid proportions with a hard hat and a
 * head lamp built onto the head.
 *
 * The mining swing is the vanilla humanoid one, driven by the inherited animation setup.
 */
public class MinerModel<T extends MinerRobotEntity> extends class_572<T> {
    /**
     * The root passed in must hold every part the humanoid base looks up by name, "hat" included;
     * the tree from createMesh supplies them all.
     */
    public MinerModel(class_630 root) {
        super(root);
    }

    /**
     * Adds nothing to the inherited pose. Any miner-specific posing belongs after the super call,
     * because that call sets the limb angles.
     */
    @Override
    public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    /**
     * Returns only the mesh; the caller attaches the texture size (64x64) when it builds the layer.
     */
    public static class_5609 createMesh() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Vanilla humanoid layout (same dims/pivots, mirrored-UV left limbs). The hard hat and lamp
        // are baked onto the head as child parts; the "hat" part is kept but left empty.
        class_5610 head = root.method_32117("head", class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-4, -8, -4, 8, 8, 8),
                class_5603.method_32090(0, 0, 0));
        // The helmet shell spans y -10..-7, sitting on the head top at -8 with 0.5 of overhang on
        // every side; the brim below it reaches one unit further out.
        head.method_32117("helmet_shell", class_5606.method_32108()
                        .method_32101(0, 32).method_32097(-4.5f, -10, -4.5f, 9, 3, 9),
                class_5603.field_27701);
        head.method_32117("helmet_brim", class_5606.method_32108()
                        .method_32101(0, 44).method_32097(-5.5f, -7.5f, -5.5f, 11, 1, 11),
                class_5603.field_27701);
        // The lamp sits on the front of the shell, centred, facing forward (-z).
        head.method_32117("helmet_lamp", class_5606.method_32108()
                        .method_32101(36, 32).method_32097(-1.5f, -9.5f, -6, 3, 2, 2),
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
