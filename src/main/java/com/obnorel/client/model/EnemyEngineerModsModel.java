/*
 * Builds a 64x32 engineer kit: a pipe on the right arm, a panel on the back and a wrench on the
 * left leg. Each piece hangs under an empty group part whose pivot matches the humanoid arm, body
 * and leg pivots in FarmerModel, so the pieces follow those limbs' positions. The class holds no
 * state.
 */
package com.obnorel.client.model;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

public final class EnemyEngineerModsModel {
    public static final int TEX_W = 64;
    public static final int TEX_H = 32;

    private EnemyEngineerModsModel() {}

    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Труба на плече — только правое плечо
        class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108(),
                class_5603.method_32090(-5f, 2f, 0f));
        // The pipe spans x -4 to -3 relative to the arm pivot, on the outer face of an arm box
        // that runs -3 to 1. It extends from z -2 to 4, so it protrudes behind the shoulder.
        rightArm.method_32117("shoulder_pipe",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-4f, -2.5f, -2f, 1f, 4f, 6f),
                class_5603.method_32090(0f, 0f, 0f));

        // Панель на спине
        class_5610 body = root.method_32117("body", class_5606.method_32108(),
                class_5603.method_32090(0f, 0f, 0f));
        // The panel starts at z 2.05, just past the torso's back at z=2, and spans y 2 to 9.
        body.method_32117("back_panel",
                class_5606.method_32108().method_32101(32, 0)
                        .method_32097(-3f, 2f, 2.05f, 6f, 7f, 1f), // зад
                class_5603.method_32090(0f, 0f, 0f));

        // Гаечный ключ на бедре
        class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108(),
                class_5603.method_32090(1.9f, 12f, 0f));
        // A leg box runs x -2 to 2, so the wrench's x 2.05–3.05 places it against the outer side
        // of the leg.
        leftLeg.method_32117("hip_wrench",
                class_5606.method_32108().method_32101(0, 16)
                        .method_32097(2.05f, 0f, -2f, 1f, 6f, 4f), // внешняя сторона ноги
                class_5603.method_32090(0f, 0f, 0f));

        return class_5607.method_32110(mesh, TEX_W, TEX_H);
    }
}
