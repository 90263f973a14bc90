/*
 * Two-click area selector that stores its corners as RANGE_CORNER_A and RANGE_CORNER_B data
 * components on the item stack. method_7884 acts as a small state machine over those two
 * components. With no A, or with both set, a click writes a fresh A. With only A set, a click
 * validates the box against MAX_AREA_SIDE and then writes B. All writes, messages and particles
 * happen on the server; the client only reports success. The tooltip reads the same two components
 * to show which step comes next, or the finished size.
 */
package com.obnorel.item;

import com.obnorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * RangeSetterItem — two-click area selector.
 *
 * First click: sets corner A (shows a particle marker).
 * Second click: sets corner B, outlines the area with particles.
 * If both corners are already set: resets to corner A.
 *
 * Area size is limited to 64×64×64.
 * A warning message is sent when the selection is too large.
 */
public class RangeSetterItem extends class_1792 {

    /**
     * Inclusive block count per axis. Corners at x=0 and x=63 give 64, which is allowed; x=0 and
     * x=64 give 65, which is rejected.
     */
    public static final int MAX_AREA_SIDE = 64;

    public RangeSetterItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1657 player = ctx.method_8036();
        // Without a player nothing is read or written.
        if (player == null) return class_1269.field_5811;

        class_1799 stack = ctx.method_8041();
        class_2338 clicked = ctx.method_8037();

        class_2338 a = stack.method_57824(ModDataComponents.RANGE_CORNER_A);
        class_2338 b = stack.method_57824(ModDataComponents.RANGE_CORNER_B);

        // The client returns success before any component write, so stack state changes only on
        // the server.
        if (ctx.method_8045().method_8608()) return class_1269.field_5812;

        // This is equivalent to a == null || b != null. A lone B with no A also takes this branch
        // and is cleared.
        if (a == null || (a != null && b != null)) {
            // First click (or reset after complete): set corner A
            stack.method_57379(ModDataComponents.RANGE_CORNER_A, clicked.method_10062());
            // Clearing B stops a B from an earlier selection from pairing with the new A.
            stack.method_57381(ModDataComponents.RANGE_CORNER_B);

            player.method_7353(
                class_2561.method_43469(
                    "item.robot_legion.range_setter.first_set",
                    clicked.method_10263(), clicked.method_10264(), clicked.method_10260()
                ).method_27692(class_124.field_1075),
                true
            );
            spawnMarker(ctx.method_8045(), clicked, class_2398.field_11211);

        } else {
            // Second click: set corner B and validate size
            class_2338 minPos = new class_2338(
                Math.min(a.method_10263(), clicked.method_10263()),
                Math.min(a.method_10264(), clicked.method_10264()),
                Math.min(a.method_10260(), clicked.method_10260())
            );
            // Per-axis min and max make the size check independent of which corner was clicked
            // first.
            class_2338 maxPos = new class_2338(
                Math.max(a.method_10263(), clicked.method_10263()),
                Math.max(a.method_10264(), clicked.method_10264()),
                Math.max(a.method_10260(), clicked.method_10260())
            );

            // Each size counts both end blocks. For example, A at (10,64,10) and a click at
            // (5,70,20) give 6 × 7 × 11.
            int sizeX = maxPos.method_10263() - minPos.method_10263() + 1;
            int sizeY = maxPos.method_10264() - minPos.method_10264() + 1;
            int sizeZ = maxPos.method_10260() - minPos.method_10260() + 1;

            // One axis over the limit is enough to reject the box.
            if (sizeX > MAX_AREA_SIDE || sizeY > MAX_AREA_SIDE || sizeZ > MAX_AREA_SIDE) {
                player.method_7353(
                    class_2561.method_43469(
                        "item.robot_legion.range_setter.too_large", MAX_AREA_SIDE
                    ).method_27692(class_124.field_1061),
                    true
                );
                // A is kept and B stays unset, so the next click tries corner B again instead of
                // restarting.
                return class_1269.field_5814;
            }

            // The raw clicked position is stored, not maxPos, so A and B keep click order and
            // readers must take min, max or abs themselves.
            stack.method_57379(ModDataComponents.RANGE_CORNER_B, clicked.method_10062());

            player.method_7353(
                class_2561.method_43469(
                    "item.robot_legion.range_setter.area_set",
                    sizeX, sizeY, sizeZ
                ).method_27692(class_124.field_1060),
                true
            );
            spawnMarker(ctx.method_8045(), clicked, class_2398.field_11211);
            // Draw the area outline briefly
            outlineArea(ctx.method_8045(), minPos, maxPos);
        }

        // The sound plays after both a first click and a successful second click, but not after
        // the too-large rejection, which returns earlier. It is placed at the block's corner
        // coordinates, not its centre.
        ctx.method_8045().method_43128(
            null, clicked.method_10263(), clicked.method_10264(), clicked.method_10260(),
            class_3417.field_15015.comp_349(), class_3419.field_15248,
            0.6f, 1.4f
        );
        return class_1269.field_21466;
    }

    /**
     * Twelve particles centred 1.2 blocks above the middle of the block's top face. Does nothing
     * on the client.
     */
    private static void spawnMarker(class_1937 level, class_2338 pos,
                                     class_2394 particle) {
        if (level instanceof class_3218 server) {
            server.method_14199(particle,
                pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
                12, 0.3, 0.3, 0.3, 0);
        }
    }

    /**
     * Mark the 8 corners of the bounding box with particle bursts.
     * Called once when corner B is set to give visual feedback.
     */
    private static void outlineArea(class_1937 level, class_2338 min, class_2338 max) {
        // The client level gets no outline.
        if (!(level instanceof class_3218 server)) return;

        // Every min/max combination across the three axes, giving the box's eight corners.
        int[][] corners = {
            {min.method_10263(), min.method_10264(), min.method_10260()},
            {max.method_10263(), min.method_10264(), min.method_10260()},
            {min.method_10263(), min.method_10264(), max.method_10260()},
            {max.method_10263(), min.method_10264(), max.method_10260()},
            {min.method_10263(), max.method_10264(), min.method_10260()},
            {max.method_10263(), max.method_10264(), min.method_10260()},
            {min.method_10263(), max.method_10264(), max.method_10260()},
            {max.method_10263(), max.method_10264(), max.method_10260()},
        };
        // One burst of six particles at the centre of each corner block.
        for (int[] c : corners) {
            server.method_14199(class_2398.field_11207,
                c[0] + 0.5, c[1] + 0.5, c[2] + 0.5,
                6, 0.1, 0.1, 0.1, 0);
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
            List<class_2561> tooltip, class_1836 flag) {
        // The tooltip has three states: no corner, only A, or both corners.
        class_2338 a = stack.method_57824(ModDataComponents.RANGE_CORNER_A);
        class_2338 b = stack.method_57824(ModDataComponents.RANGE_CORNER_B);

        if (a == null) {
            tooltip.add(class_2561.method_43471("item.robot_legion.range_setter.tip_first")
                .method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43471("item.robot_legion.range_setter.clear_hint")
                .method_27692(class_124.field_1063));
        } else if (b == null) {
            tooltip.add(class_2561.method_43469("item.robot_legion.range_setter.tip_second",
                a.method_10263(), a.method_10264(), a.method_10260()).method_27692(class_124.field_1080));
        } else {
            // abs plus 1 gives the same inclusive sizes that the area_set message showed when B
            // was stored.
            int sizeX = Math.abs(a.method_10263() - b.method_10263()) + 1;
            int sizeY = Math.abs(a.method_10264() - b.method_10264()) + 1;
            int sizeZ = Math.abs(a.method_10260() - b.method_10260()) + 1;
            tooltip.add(class_2561.method_43469("item.robot_legion.range_setter.tip_ready",
                sizeX, sizeY, sizeZ).method_27692(class_124.field_1075));
        }
    }
}
