/*
 * Builds a 64x32 model with a single 8x8x8 bomb box under an empty "body" part. The box spans z
 * 2.05 to 10.05, starting just behind a torso back at z=2, and y 0 to 8, so it rides on the upper
 * back. The class holds no state.
 */
package com.obnorel.client.model;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

public final class EnemySapperBombModel {
    public static final int TEX_W = 64;
    public static final int TEX_H = 32;

    private EnemySapperBombModel() {}

    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        class_5610 body = root.method_32117("body", class_5606.method_32108(),
                class_5603.method_32090(0f, 0f, 0f));
        // This is the only box in the model; its texture offset 0,0 is the start of the sheet.
        body.method_32117("bomb",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-4f, 0f, 2.05f, 8f, 8f, 8f), // на спине
                class_5603.method_32090(0f, 0f, 0f));
        return class_5607.method_32110(mesh, TEX_W, TEX_H);
    }
}
