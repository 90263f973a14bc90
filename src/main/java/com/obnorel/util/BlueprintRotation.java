package com.obnorel.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;

/** Pure-data transforms over {@link Blueprint}. Keeps the rotation/mirror
 *  math + block-state property remapping in one place. */
public final class BlueprintRotation {

    private BlueprintRotation() {}

    /** Rotates a blueprint by {@code steps * 90} degrees around the Y axis.
     *  Block states are rotated along with their positions so directional
     *  blocks (stairs, doors, etc.) keep their facing through the move. */
    public static Blueprint rotate(Blueprint bp, int steps) {
        // Any integer is normalized to a count of 0..3 quarter turns. For example, -1 becomes 3
        // and 5 becomes 1.
        int s = ((steps % 4) + 4) % 4;
        // Zero turns return the same instance without copying.
        if (s == 0) return bp;
        class_2470 r = switch (s) {
            case 1 -> class_2470.field_11463;
            case 2 -> class_2470.field_11464;
            case 3 -> class_2470.field_11465;
            // Cannot be reached, since s here is always 1..3.
            default -> class_2470.field_11467;
        };
        int w = bp.width();
        int d = bp.depth();
        // Odd quarter turns swap width and depth. For example, a 3-wide, 5-deep blueprint becomes
        // 5 wide and 3 deep.
        int newW = (s % 2 == 1) ? d : w;
        int newD = (s % 2 == 1) ? w : d;
        List<Blueprint.Entry> rotated = new ArrayList<>(bp.entries().size());
        for (Blueprint.Entry e : bp.entries()) {
            class_2338 p = e.rel();
            int x = p.method_10263(); int z = p.method_10260();
            int nx, nz;
            switch (s) {
                // With w=3 and d=5, (0,y,0) maps to (4,y,0). Every nx stays in 0..newW-1 and every
                // nz in 0..newD-1.
                case 1 -> { nx = d - 1 - z; nz = x; }
                case 2 -> { nx = w - 1 - x; nz = d - 1 - z; }
                case 3 -> { nx = z;           nz = w - 1 - x; }
                default -> { nx = x;          nz = z; }
            }
            // The state turns by the same r as its position. The case order in both switches must
            // agree, or blocks face the wrong way.
            class_2680 rotatedState = e.state().method_26186(r);
            rotated.add(new Blueprint.Entry(new class_2338(nx, p.method_10264(), nz), rotatedState));
        }
        return new Blueprint(newW, bp.height(), newD, rotated);
    }

    /** Mirrors along the Z axis (flips Z). */
    public static Blueprint mirror(Blueprint bp, boolean mirrored) {
        if (!mirrored) return bp;
        int w = bp.width();
        int d = bp.depth();
        List<Blueprint.Entry> out = new ArrayList<>(bp.entries().size());
        for (Blueprint.Entry e : bp.entries()) {
            class_2338 p = e.rel();
            int nz = d - 1 - p.method_10260();
            // This mirror constant has to match the Z flip above so that block facing follows the
            // positions.
            class_2680 mirroredState = e.state().method_26185(class_2415.field_11300);
            out.add(new Blueprint.Entry(new class_2338(p.method_10263(), p.method_10264(), nz), mirroredState));
        }
        return new Blueprint(w, bp.height(), d, out);
    }
}
