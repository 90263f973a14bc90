package com.obnorel.client.model;

import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;

/**
 * Gauntlet arm mesh with {@code right_arm} and {@code left_arm} parts. Each arm is
 * built from three stacked boxes: a wrist band, a forearm and a knuckle block.
 *
 * <p>The left arm uses the same texture offsets and box sizes as the right arm,
 * mirrored on X. Texture atlas is 64x32.
 */
public final class TeslaGauntletArmModel {

    /** Texture atlas size. */
    public static final int TEX_W = 64;
    public static final int TEX_H = 32;

    // Each segment is inflated by a different amount so the adjoining boxes
    // don't share coplanar faces and z-fight.
    private static final class_5605 WRIST_INFLATE   = new class_5605(0.7F);
    private static final class_5605 FOREARM_INFLATE = new class_5605(0.4F);
    private static final class_5605 KNUCKLE_INFLATE = new class_5605(0.9F);

    private TeslaGauntletArmModel() {}

    /**
     * Right boxes span x -3..1 under pivot -5, giving -8..-4; left boxes span -1..3 under pivot 5,
     * giving 4..8. That keeps the two arms symmetric about x = 0, so a box or pivot changed on one
     * side needs the matching change on the other.
     */
    public static class_5607 createLayerDefinition() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        // ── RIGHT ARM — wrist band, forearm, knuckles.
        root.method_32117("right_arm", class_5606.method_32108()
                // Wrist band.
                .method_32101(0, 0)
                .method_32098(-3.0F, 4.0F, -2.0F, 4.0F, 1.0F, 4.0F, WRIST_INFLATE)
                // Forearm.
                .method_32101(0, 6).method_32098(-3.0F, 5.0F, -2.0F, 4.0F, 4.0F, 4.0F, FOREARM_INFLATE)
                // Knuckles.
                .method_32101(0, 14).method_32098(-3.0F, 9.0F, -2.0F, 4.0F, 2.0F, 4.0F, KNUCKLE_INFLATE),
                class_5603.method_32090(-5.0F, 2.0F, 0.0F));

        // ── LEFT ARM — same boxes as the right, mirrored on X.
        root.method_32117("left_arm", class_5606.method_32108()
                .method_32101(0, 0).method_32096().method_32098(-1.0F, 4.0F, -2.0F, 4.0F, 1.0F, 4.0F, WRIST_INFLATE)
                .method_32101(0, 6).method_32096().method_32098(-1.0F, 5.0F, -2.0F, 4.0F, 4.0F, 4.0F, FOREARM_INFLATE)
                .method_32101(0, 14).method_32096().method_32098(-1.0F, 9.0F, -2.0F, 4.0F, 2.0F, 4.0F, KNUCKLE_INFLATE),
                class_5603.method_32090(5.0F, 2.0F, 0.0F));

        // UV rows chain without gaps: wrist at v=0 uses 4+1=5 rows, forearm at v=6 uses 4+4=8 rows
        // ending at v=14 where the knuckles start, and knuckles end at v=20, inside the 32-row
        // atlas.
        return class_5607.method_32110(mesh, TEX_W, TEX_H);
    }
}
