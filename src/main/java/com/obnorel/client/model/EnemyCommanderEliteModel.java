/*
 * Builds a 64x32 armor overlay for a commander: a helmet and an antenna under "head", shoulder
 * pieces under "left_arm" and "right_arm", and a chest plate and cape under "body". Each group
 * part carries no boxes of its own. Arm pivots of (±5, 2, 0) match the arm pivots FarmerModel
 * uses, so the pieces sit on those positions. Small 0.05 offsets on some faces place the geometry
 * just outside a standard humanoid's surfaces. The class holds no state.
 */
package com.obnorel.client.model;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

public final class EnemyCommanderEliteModel {
    public static final int TEX_W = 64;
    public static final int TEX_H = 32;

    private EnemyCommanderEliteModel() {}

    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Шлем: только overlay поверх vanilla head
        class_5610 head = root.method_32117("head", class_5606.method_32108(),
                class_5603.method_32090(0f, 0f, 0f));
        // The helmet covers the top half of the head (y -8.05 to -4.05). The antenna spans y -14
        // to -8, rising six units above the helmet top.
        head.method_32117("helmet",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-4.05f, -8.05f, -4.05f, 8f, 4f, 8f),
                class_5603.method_32090(0f, 0f, 0f));
        head.method_32117("antenna",
                class_5606.method_32108().method_32101(24, 0)
                        .method_32097(-0.5f, -14f, -0.5f, 1f, 6f, 1f),
                class_5603.method_32090(0f, 0f, 0f));

        // Наплечники: overlay поверх vanilla рук
        class_5610 leftArm = root.method_32117("left_arm", class_5606.method_32108(),
                class_5603.method_32090(5f, 2f, 0f));
        // The box spans x -1.5 to 3.5 around the arm pivot, so it reaches outward past the
        // shoulder. The right piece mirrors this as -3.5 to 1.5 and shares texture offset 28,0.
        leftArm.method_32117("pauldron_l",
                class_5606.method_32108().method_32101(28, 0)
                        .method_32097(-1.5f, -3.05f, -2.5f, 5f, 3f, 5f),
                class_5603.method_32090(0f, 0f, 0f));

        class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108(),
                class_5603.method_32090(-5f, 2f, 0f));
        rightArm.method_32117("pauldron_r",
                class_5606.method_32108().method_32101(28, 0)
                        .method_32097(-3.5f, -3.05f, -2.5f, 5f, 3f, 5f),
                class_5603.method_32090(0f, 0f, 0f));

        // Туловище: грудной щиток + плащ (поверх vanilla, чистая геометрия)
        class_5610 body = root.method_32117("body", class_5606.method_32108(),
                class_5603.method_32090(0f, 0f, 0f));
        // The humanoid torso in FarmerModel spans z -2 to 2. This plate lies at z -3.05 to -2.05,
        // slightly in front of the chest.
        body.method_32117("chest_core",
                class_5606.method_32108().method_32101(44, 0)
                        .method_32097(-2f, 2f, -3.05f, 4f, 4f, 1f), // перед
                class_5603.method_32090(0f, 0f, 0f));
        // The cape starts at z 2.05, just behind the back, and hangs 10 units down from the
        // shoulder line.
        body.method_32117("cape",
                class_5606.method_32108().method_32101(44, 8)
                        .method_32097(-4f, 0f, 2.05f, 8f, 10f, 1f), // зад
                class_5603.method_32090(0f, 0f, 0f));

        return class_5607.method_32110(mesh, TEX_W, TEX_H);
    }
}
