/*
 * Builds a 32x32-textured banner: a thin pole and a flag board, both grouped under an empty "body"
 * part at the origin. The pole spans y -17 to -3 at z 2.5–3.5, behind the torso's back. The flag
 * covers the top 8 units of the pole's height and starts at z=3.5, directly behind the pole. There
 * is no animation and no instance state.
 */
package com.obnorel.client.model;

import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

public final class EnemyCommanderBannerModel {
    public static final int TEX_W = 32;
    public static final int TEX_H = 32;

    private EnemyCommanderBannerModel() {}

    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        // Zero offsets on this part and its children leave the box coordinates below exactly as
        // written.
        class_5610 body = root.method_32117("body", class_5606.method_32108(),
                class_5603.method_32090(0f, 0f, 0f));

        // Флагшток на спине (z=2.5)
        body.method_32117("pole",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-0.5f, -17f, 2.5f, 1f, 14f, 1f),
                class_5603.method_32090(0f, 0f, 0f));
        // Полотнище на том же флагштоке
        body.method_32117("flag",
                class_5606.method_32108().method_32101(0, 16)
                        .method_32097(-4f, -17f, 3.5f, 8f, 8f, 1f),
                class_5603.method_32090(0f, 0f, 0f));

        return class_5607.method_32110(mesh, TEX_W, TEX_H);
    }
}
