package com.obnorel.world;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

/** Terrain helpers shared by the per-dungeon placers. */
public final class PlacerTerrain {
    private PlacerTerrain() {}

    /** Ground height for a column: the y just above the topmost block that is neither air nor canopy
        (see {@link #isCanopy}).

        Walks down from the {@link class_2902.class_2903#field_13203} heightmap top, skipping canopy
        and air blocks, and stops above the world's minimum build height + 4. If no such block is
        found, returns the heightmap y unchanged. */
    public static int findSolidGroundY(class_3218 level, int x, int z) {
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
        // Walk down. `y` is the heightmap value, so `probe - 1` is the block being examined.
        class_2338.class_2339 cur = new class_2338.class_2339();
        // The walk stops above this bound, so the lowest block examined is at minimum build height
        // + 4. If a column is only air and canopy down to there, the heightmap y is returned.
        int min = level.method_31607() + 4;
        for (int probe = y; probe > min; probe--) {
            cur.method_10103(x, probe - 1, z);
            net.minecraft.class_2680 s = level.method_8320(cur);
            if (isCanopy(s)) continue;
            // Returns one above the block found. A ground block at y 70 gives 71, the height the
            // base of a structure sits at.
            if (!s.method_26215()) return probe;
        }
        return y;
    }

    /** Blocks treated as tree canopy rather than ground. */
    private static boolean isCanopy(net.minecraft.class_2680 s) {
        return s.method_26164(net.minecraft.class_3481.field_15475)
              || s.method_26164(net.minecraft.class_3481.field_15503)
              || s.method_26164(net.minecraft.class_3481.field_15462)
              || s.method_27852(net.minecraft.class_2246.field_28681)
              || s.method_27852(net.minecraft.class_2246.field_28680)
              || s.method_27852(net.minecraft.class_2246.field_10597)
              || s.method_27852(net.minecraft.class_2246.field_28411);
    }
}
