/*
 * Lets a player pick two block corners and stores a captured region on the wand stack itself, so
 * all state lives in the stack's data components. A block click is handled on the server. Sneaking
 * with a blueprint loaded wipes the blueprint and both corners. A loaded blueprint otherwise only
 * gives a hint. Without one, the first click records corner A, and the next checks the box size,
 * captures it through Blueprint and stores it with the normalized corners. The tooltip reads the
 * same components to show which step the player is on.
 */
package com.obnorel.item;

import com.obnorel.registry.ModDataComponents;
import com.obnorel.util.Blueprint;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Relocate Wand — creative-only item that captures a block region as a blueprint.
 *
 * Flow:
 *  1. Click corner A with the wand → RANGE_CORNER_A saved.
 *  2. Click corner B → blueprint captured (at most 32 blocks per side), tagged to the wand.
 *  3. With a blueprint loaded, clicking a block only shows a hint.
 *  4. Sneak + click a block → clear blueprint and range.
 *
 * Tag keys used: BLUEPRINT_DATA, RANGE_CORNER_A, RANGE_CORNER_B (see ModDataComponents)
 */
public class RelocateWandItem extends class_1792 {

    public RelocateWandItem(class_1792.class_1793 props) {
        super(props);
    }

    // ── Interaction ──────────────────────────────────────────────────────────────

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        // A click with no player passes and leaves the stack untouched, since every later branch
        // sends that player a message.
        class_1657 player = ctx.method_8036();
        if (player == null) return class_1269.field_5811;
        class_1799 stack = ctx.method_8041();
        class_2338 clicked = ctx.method_8037();
        class_1937 level = ctx.method_8045();

        // On the client the click is reported as handled without touching the stack, so component
        // edits and messages come only from the server pass.
        if (level.method_8608()) return class_1269.field_5812;

        // Corners and blueprint are read once before branching. The branches below are checked in
        // order, so sneak-clear wins over the hint, and the hint wins over corner capture.
        class_2338 a = stack.method_57824(ModDataComponents.RANGE_CORNER_A);
        class_2338 b = stack.method_57824(ModDataComponents.RANGE_CORNER_B);
        boolean hasBlueprint = stack.method_57826(ModDataComponents.BLUEPRINT_DATA);

        // ── Sneak: clear ──────────────────────────────────────────────────────────
        if (player.method_5715() && hasBlueprint) {
            // All three components are removed together, so the tooltip falls back to the
            // first-corner hint and the next click starts a new range.
            stack.method_57381(ModDataComponents.BLUEPRINT_DATA);
            stack.method_57381(ModDataComponents.RANGE_CORNER_A);
            stack.method_57381(ModDataComponents.RANGE_CORNER_B);
            // The true flag shows the message above the hotbar instead of in chat; only the
            // capture summary further down passes false.
            player.method_7353(class_2561.method_43471("item.robot_legion.relocate_wand.cleared")
                    .method_27692(class_124.field_1054), true);
            return class_1269.field_21466;
        }

        // ── Has a blueprint: only show a hint ─────────────────────────────────────
        if (hasBlueprint) {
            // A non-sneaking click with a blueprint loaded changes nothing on the stack and only
            // sends a hint.
            player.method_7353(class_2561.method_43471("item.robot_legion.relocate_wand.use_air")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_21466;
        }

        // ── No blueprint: capture range ───────────────────────────────────────────
        if (a == null || b != null) {
            // No first corner or capture must restart — keep the new first corner.
            stack.method_57379(ModDataComponents.RANGE_CORNER_A, clicked.method_10062());
            // Removing B marks the range as half-set; if both corners were stored without a
            // blueprint, this click restarts the range from the clicked block.
            stack.method_57381(ModDataComponents.RANGE_CORNER_B);
            player.method_7353(class_2561.method_43469("item.robot_legion.relocate_wand.first_set",
                    clicked.method_10263(), clicked.method_10264(), clicked.method_10260())
                    .method_27692(class_124.field_1075), true);
            // Particles mark the chosen corner; marker spawns them only in a server world.
            marker(level, clicked);
            return class_1269.field_21466;
        }

        // Second corner — capture if the span is small enough.
        class_2338 minPos = new class_2338(
                Math.min(a.method_10263(), clicked.method_10263()),
                Math.min(a.method_10264(), clicked.method_10264()),
                Math.min(a.method_10260(), clicked.method_10260()));
        // Per-axis min and max normalize the corners, so click order does not matter: A=(5,64,2)
        // and a click at (1,70,2) give min (1,64,2) and max (5,70,2).
        class_2338 maxPos = new class_2338(
                Math.max(a.method_10263(), clicked.method_10263()),
                Math.max(a.method_10264(), clicked.method_10264()),
                Math.max(a.method_10260(), clicked.method_10260()));
        // Sizes are inclusive block counts, hence the +1: the example above is 5 x 7 x 1, and
        // clicking the same block twice gives 1 x 1 x 1.
        int sx = maxPos.method_10263() - minPos.method_10263() + 1;
        int sy = maxPos.method_10264() - minPos.method_10264() + 1;
        int sz = maxPos.method_10260() - minPos.method_10260() + 1;
        // Any one side above Blueprint.MAX_SIDE rejects the capture without changing the stack, so
        // corner A stays and another second corner can be tried directly.
        if (sx > Blueprint.MAX_SIDE || sy > Blueprint.MAX_SIDE || sz > Blueprint.MAX_SIDE) {
            player.method_7353(class_2561.method_43469("item.robot_legion.relocate_wand.too_large",
                    Blueprint.MAX_SIDE)
                    .method_27692(class_124.field_1061), true);
            return class_1269.field_5814;
        }
        // Blueprint.capture receives the corners as clicked, while the stored range below uses the
        // normalized min and max.
        Blueprint bp = Blueprint.capture(level, a, clicked);
        // The tooltip later reads the W, H, D and E entries of this stored tag.
        stack.method_57379(ModDataComponents.BLUEPRINT_DATA, bp.toTag());
        stack.method_57379(ModDataComponents.RANGE_CORNER_A, minPos.method_10062());
        stack.method_57379(ModDataComponents.RANGE_CORNER_B, maxPos.method_10062());
        // Unlike the other messages, the capture summary goes to chat (false), so the dimensions
        // and block count stay readable.
        player.method_7353(class_2561.method_43469("item.robot_legion.relocate_wand.captured",
                bp.width(), bp.height(), bp.depth(), bp.blockCount())
                .method_27692(class_124.field_1075), false);
        level.method_43128(null, player.method_23317(), player.method_23318(),
                player.method_23321(), class_3417.field_26980,
                class_3419.field_15248, 1.2f, 1.4f);
        // Particles: a small burst around the captured cube
        if (level instanceof class_3218 sl) {
            // Centre is the midpoint of the block box, (min + max + 1) / 2: blocks x=1..5 span 1
            // to 6, giving 3.5. The spread is half of each side, so the 40 particles cover the
            // box.
            sl.method_14199(class_2398.field_11207,
                    (minPos.method_10263() + maxPos.method_10263() + 1) / 2.0,
                    (minPos.method_10264() + maxPos.method_10264() + 1) / 2.0,
                    (minPos.method_10260() + maxPos.method_10260() + 1) / 2.0,
                    40, sx / 2.0, sy / 2.0, sz / 2.0, 0.05);
        }
        return class_1269.field_21466;
    }

    /**
     * Using the wand without a block target never changes the stack; it only warns when no
     * blueprint is loaded.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!stack.method_57826(ModDataComponents.BLUEPRINT_DATA)) {
            player.method_7353(class_2561.method_43471("item.robot_legion.relocate_wand.empty")
                    .method_27692(class_124.field_1080), true);
        }
        return class_1271.method_22428(stack);
    }

    // ── Helpers ──────────────────────────────────────────────────────────────────

    /** 12-particle pulse at a point so the user can see what they just clicked. */
    private static void marker(class_1937 level, class_2338 pos) {
        // Only a server world can broadcast particles, so other worlds get nothing; the burst is
        // centred on the block and raised 1.2 above its base.
        if (level instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_28479,
                    pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
                    12, 0.3, 0.3, 0.3, 0.0);
        }
    }

    // ── Tooltips ────────────────────────────────────────────────────────────────

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx,
                            List<class_2561> tooltip, class_1836 flag) {
        // The two creative-only lines always come first; after them, at most two state lines
        // follow, chosen by which components exist.
        tooltip.add(class_2561.method_43471("item.robot_legion.relocate_wand.creative_only")
                .method_27695(new class_124[]{class_124.field_1076, class_124.field_1067}));
        tooltip.add(class_2561.method_43471("item.robot_legion.relocate_wand.creative_only_desc")
                .method_27695(new class_124[]{class_124.field_1080, class_124.field_1056}));
        class_2338 a = stack.method_57824(ModDataComponents.RANGE_CORNER_A);
        class_2338 b = stack.method_57824(ModDataComponents.RANGE_CORNER_B);
        class_2487 bp = stack.method_57824(ModDataComponents.BLUEPRINT_DATA);
        // A blueprint takes precedence over the corners, because a capture also stores both
        // corners.
        if (bp != null) {
            int w = bp.method_10550("W");
            int h = bp.method_10550("H");
            int d = bp.method_10550("D");
            // Block count is the size of the E list in the stored tag.
            int blocks = bp.method_10554("E", 10).size();
            tooltip.add(class_2561.method_43469("item.robot_legion.relocate_wand.tip_loaded",
                    w, h, d, blocks).method_27692(class_124.field_1075));
            tooltip.add(class_2561.method_43471("item.robot_legion.relocate_wand.tip_use_air")
                    .method_27692(class_124.field_1080));
        } else if (a == null) {
            tooltip.add(class_2561.method_43471("item.robot_legion.relocate_wand.tip_first")
                    .method_27692(class_124.field_1080));
        } else if (b == null) {
            tooltip.add(class_2561.method_43469("item.robot_legion.relocate_wand.tip_second",
                    a.method_10263(), a.method_10264(), a.method_10260())
                    .method_27692(class_124.field_1080));
        }
    }

}
