/*
 * Builds a standalone 64x64 layer of two shoulder pads and two front straps, all pivoted at the
 * origin; the class cannot be instantiated and holds no parts or animation.
 */
package com.obnorel.client.model;

import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

/**
 * Shoulder pads and front straps, defined as a standalone layer.
 */
public final class PorterStrapsModel {
    private PorterStrapsModel() {}

    public static class_5607 create() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // Shoulder pads, one on each side.
        root.method_32117("right_shoulder", class_5606.method_32108()
                        .method_32101(0, 0).method_32098(-4.5F, -0.5F, -2.5F, 3F, 1F, 5F, class_5605.field_27715),
                class_5603.method_32090(0, 0, 0));
        // The pads mirror each other about x 0, spanning -4.5 to -1.5 and 1.5 to 4.5, and share
        // the texture origin (0, 0).
        root.method_32117("left_shoulder", class_5606.method_32108()
                        .method_32101(0, 0).method_32098(1.5F, -0.5F, -2.5F, 3F, 1F, 5F, class_5605.field_27715),
                class_5603.method_32090(0, 0, 0));
        // Straps running down from the shoulders — thin flat planes on the front.
        root.method_32117("right_strap", class_5606.method_32108()
                        .method_32101(0, 6).method_32098(-3.5F, 0F, -2.51F, 1F, 8F, 0.01F, class_5605.field_27715),
                class_5603.method_32090(0, 0, 0));
        // Each strap is 0.01 deep at z -2.51, just in front of the pads' front face at -2.5, and
        // lies within its pad's x span (2.5 to 3.5 here).
        root.method_32117("left_strap", class_5606.method_32108()
                        .method_32101(0, 6).method_32098(2.5F, 0F, -2.51F, 1F, 8F, 0.01F, class_5605.field_27715),
                class_5603.method_32090(0, 0, 0));

        return class_5607.method_32110(mesh, 64, 64);
    }
}
