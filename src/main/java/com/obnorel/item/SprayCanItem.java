/*
 * A colored spray can keeps an 0xAARRGGBB value in the SPRAY_COLOR data component and takes its
 * display name from it through PaintColors.canName. On use it either writes that exact value into
 * a PaintableBlockEntity or, for other blocks, asks BlockRecolor for the variant in the matching
 * or nearest dye and swaps the block state. Both paths share afterPaint for wear, dust tinted with
 * the resolved color and a sound. Both paths also return early with success on the client.
 */
package com.obnorel.item;

import com.obnorel.block.paint.PaintableBlockEntity;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;
import com.obnorel.util.BlockRecolor;
import com.obnorel.util.PaintColors;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

/** A spray can carrying a chosen color. */
public class SprayCanItem extends class_1792 {
    public static final int USES = 10;

    public SprayCanItem(class_1792.class_1793 props) {
        super(props);
    }

    /** Stored 0xAARRGGBB color, or -1 when the stack carries none. */
    public static int getColor(class_1799 stack) {
        Integer c = stack.method_57824(ModDataComponents.SPRAY_COLOR);
        // A stack without the component, such as one made straight from the item, reads as -1.
        return c == null ? -1 : c;
    }

    /**
     * Builds a COLORED_SPRAY_CAN carrying argb, so getColor on the result returns that same value.
     */
    public static class_1799 create(int argb) {
        class_1799 stack = new class_1799(ModItems.COLORED_SPRAY_CAN);
        stack.method_57379(ModDataComponents.SPRAY_COLOR, argb);
        return stack;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return PaintColors.canName(getColor(stack));
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        int argb = getColor(ctx.method_8041());

        // Resolve the displayed color (used for dye matching and particle tinting).
        int resolved = PaintColors.displayRgb(argb, level.method_8510() * 50L);

        // Paintable block: stamp the exact color.
        if (level.method_8321(pos) instanceof PaintableBlockEntity be) {
            // Spraying the value the block already holds passes without wear, so repeated clicks
            // do not drain the can.
            if (be.getColor() == argb) return class_1269.field_5811;
            if (level.method_8608()) return class_1269.field_5812;
            be.setColor(argb);
            // syncPair gets the new color right after the block entity is set, the same order the
            // solvent can uses with 0.
            PaintableBlockEntity.syncPair(level, pos, argb);
            afterPaint(ctx, level, pos, resolved);
            return class_1269.field_5812;
        }

        // Fallback path: swap to the block's variant in the closest dye color.
        class_2680 state = level.method_8320(pos);
        class_1767 dye = PaintColors.exactDye(resolved);
        // nearestDye is the fallback when no dye matches the resolved color exactly.
        if (dye == null) dye = PaintColors.nearestDye(resolved);
        class_2248 recolored = BlockRecolor.recolor(state.method_26204(), dye);
        // Blocks with no dye variant, or already in that dye, pass untouched and take no wear.
        if (recolored == null || recolored == state.method_26204()) return class_1269.field_5811;
        if (level.method_8608()) return class_1269.field_5812;
        // The new state copies the old state's shared properties, and flag 3 updates neighbors and
        // sends the change to clients.
        level.method_8652(pos, recolored.method_34725(state), 3);
        afterPaint(ctx, level, pos, resolved);
        return class_1269.field_5812;
    }

    /**
     * Called only on the server after the world has changed, and resolvedRgb is the display color
     * worked out in method_7884.
     */
    private void afterPaint(class_1838 ctx, class_1937 level, class_2338 pos, int resolvedRgb) {
        class_1657 player = ctx.method_8036();
        class_1799 stack = ctx.method_8041();
        // Wear the can down use by use — creative players keep their can fresh.
        if (player != null && !player.method_31549().field_7477) {
            stack.method_7974(stack.method_7919() + 1);
            // When damage reaches the max, one can is removed. An empty can then goes into the
            // same hand if the stack ran out, or else into the inventory, dropping at the player
            // if it does not fit.
            if (stack.method_7919() >= stack.method_7936()) {
                stack.method_7934(1);
                class_1799 empty = new class_1799(ModItems.EMPTY_SPRAY_CAN);
                if (stack.method_7960()) {
                    player.method_6122(ctx.method_20287(), empty);
                } else if (!player.method_31548().method_7394(empty)) {
                    player.method_7328(empty, false);
                }
            }
        }
        if (level instanceof class_3218 server) {
            // Splits 0xRRGGBB into 0..1 channels, so 0x3366FF gives (0.2, 0.4, 1.0).
            Vector3f col = new Vector3f(((resolvedRgb >> 16) & 0xFF) / 255f, ((resolvedRgb >> 8) & 0xFF) / 255f, (resolvedRgb & 0xFF) / 255f);
            server.method_14199(new class_2390(col, 1.2f),
                    pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5, 14, 0.4, 0.4, 0.4, 0.0);
        }
        level.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.5F, 1.5F);
    }
}
