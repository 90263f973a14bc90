/*
 * Builds a three-block lamp column from one placement. Placement checks for room and returns only
 * the base, and the placed callback then fills the middle and head above it. The survival check
 * and neighbour updates tie each segment to the ones next to it, so losing any segment turns its
 * neighbours into air and the removal cascades through the whole column. The outline and collision
 * shapes are picked per segment.
 */
package com.obnorel.block.paint;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Lamp Post — three-segment column. The {@link #SEGMENT} integer property selects
 * which part of the pole this block is:
 *
 * <ul>
 *   <li>0 = base (foundation + lower pole)</li>
 *   <li>1 = mid pole</li>
 *   <li>2 = lamp head</li>
 * </ul>
 *
 * <p>Consecutive segments must stack vertically; placement requires two
 * replaceable blocks above the base. Breaking any segment removes the rest
 * of the column.
 */
public class LampPostBlock extends PaintableBlock {

    /**
     * Each block of the column stores its own segment, so the shape and the neighbour rules come
     * from it alone.
     */
    public static final class_2758 SEGMENT = class_2758.method_11867("segment", 0, 2);
    public static final MapCodec<LampPostBlock> CODEC = method_54094(LampPostBlock::new);

    // Foundation (2,0,2)-(14,4,14); pole (6,4,6)-(10,16,10).
    // Lamp head: wide bell at y=9-14, ball at y=14-16.
    private static final class_265 LOWER_SHAPE = class_259.method_1084(
            class_2248.method_9541(2, 0, 2, 14, 4, 14),
            class_2248.method_9541(6, 4, 6, 10, 16, 10));
    /**
     * Same 6..10 footprint as the base's pole, so the column reads as one continuous pole.
     */
    private static final class_265 MIDDLE_SHAPE = class_2248.method_9541(6, 0, 6, 10, 16, 10);
    /**
     * Three stacked boxes: body y 0-9, a wider bell y 9-14 and a small ball y 14-16.
     */
    private static final class_265 UPPER_SHAPE = class_259.method_17786(
            class_2248.method_9541(4, 0, 4, 12, 9, 12),          // lantern body
            new class_265[]{
                    class_2248.method_9541(3, 9, 3, 13, 14, 13),  // bell
                    class_2248.method_9541(7, 14, 7, 9, 16, 9)}); // lamp ball

    public LampPostBlock(class_4970.class_2251 props) {
        super(props);
        method_9590(field_10647.method_11664().method_11657(SEGMENT, 0));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SEGMENT);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        // The default branch covers segment 2, the only other value the property allows.
        return switch (state.method_11654(SEGMENT)) {
            case 0 -> LOWER_SHAPE;
            case 1 -> MIDDLE_SHAPE;
            default -> UPPER_SHAPE;
        };
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return method_9530(state, level, pos, ctx);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 level = ctx.method_8045();
        // Need room for the 3 segments.
        if (pos.method_10264() >= level.method_31600() - 2) return null;
        // Both blocks above must be replaceable in this placement context, so the callback never
        // overwrites solid blocks.
        if (!level.method_8320(pos.method_10084()).method_26166(ctx)) return null;
        if (!level.method_8320(pos.method_10086(2)).method_26166(ctx)) return null;
        return method_9564().method_11657(SEGMENT, 0);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        // Flag 3 notifies neighbours and sends the change to clients, as for the other multi-block
        // pieces.
        level.method_8652(pos.method_10084(), method_9564().method_11657(SEGMENT, 1), 3);
        level.method_8652(pos.method_10086(2), method_9564().method_11657(SEGMENT, 2), 3);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        int seg = state.method_11654(SEGMENT);
        if (seg > 0) {
            // Each segment needs to be sitting on the LampPostBlock segment with seg-1.
            class_2680 below = level.method_8320(pos.method_10074());
            // A segment is valid only directly on the one numbered one lower, so a head sitting on
            // a base (2 over 0) is rejected.
            return below.method_27852(this) && below.method_11654(SEGMENT) == seg - 1;
        }
        // The base needs a full solid top face on the block below it.
        return level.method_8320(pos.method_10074()).method_26206(level, pos.method_10074(), class_2350.field_11036);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 neighbor, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        int seg = state.method_11654(SEGMENT);
        // For segments 0 and 1, the block above must be this block with the next segment. Breaking
        // the head therefore removes the middle, whose update in turn removes the base.
        if (dir == class_2350.field_11036 && seg < 2
                && (!neighbor.method_27852(this) || neighbor.method_11654(SEGMENT) != seg + 1)) {
            // The segment above is gone.
            return class_2246.field_10124.method_9564();
        }
        if (dir == class_2350.field_11033) {
            // Segments 1 and 2 vanish when the segment below is no longer the previous one, so
            // breaking the base clears the column upward.
            if (seg > 0) {
                // The segment below is gone.
                if (!neighbor.method_27852(this) || neighbor.method_11654(SEGMENT) != seg - 1) {
                    return class_2246.field_10124.method_9564();
                }
            } else if (!state.method_26184(level, pos)) {
                return class_2246.field_10124.method_9564();
            }
        }
        // Updates from the horizontal directions fall through to the parent's handling.
        return super.method_9559(state, dir, neighbor, level, pos, neighborPos);
    }
}
