/*
 * Right-clicking a block whose block entity is a PaintableBlockEntity with a nonzero color resets
 * that color to 0 and spreads the change through PaintableBlockEntity.syncPair. It then wears the
 * can and puffs dust in the old color. The client only reports success, while the server does the
 * clearing, wear, particles and sound. Each clearing adds one damage, and reaching the stack's max
 * damage turns the can into an EMPTY_SPRAY_CAN.
 */
package com.obnorel.item;

import com.obnorel.block.paint.PaintableBlockEntity;
import com.obnorel.registry.ModItems;
import com.obnorel.util.PaintColors;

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
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

/** Clears paint from a paintable block (right-click, uses the can). */
public class SolventSprayCanItem extends class_1792 {
    public SolventSprayCanItem(class_1792.class_1793 props) {
        super(props);
    }

    public static final int USES = 10;

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.robot_legion.solvent_spray_can.tooltip").method_27692(class_124.field_1080));
        super.method_7851(stack, context, tooltip, flag);
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1937 level = ctx.method_8045();
        class_2338 pos = ctx.method_8037();

        // Any other block, or a spot with no block entity, passes so other use handling can run.
        if (!(level.method_8321(pos) instanceof PaintableBlockEntity be)) {
            return class_1269.field_5811;
        }
        int prev = be.getColor();
        // Color 0 counts as unpainted here, so there is nothing to clear and the can takes no wear
        // and plays nothing.
        if (prev == 0) return class_1269.field_5811;

        // The client stops here with success, and the world change below runs only on the server.
        if (level.method_8608()) return class_1269.field_5812;

        be.setColor(0);
        PaintableBlockEntity.syncPair(level, pos, 0);

        class_1657 player = ctx.method_8036();
        class_1799 stack = ctx.method_8041();
        // The solvent can has limited uses — wear it down; empties into an empty can.
        if (player != null && !player.method_31549().field_7477) {
            stack.method_7974(stack.method_7919() + 1);
            // Worked case: with a max damage of 10, the tenth clearing sets damage to 10, so one
            // can is removed. A lone can is replaced in the same hand, otherwise the empty can
            // goes into the inventory, or drops at the player if it does not fit.
            if (stack.method_7919() >= stack.method_7936()) {
                stack.method_7934(1);
                class_1799 empty = new class_1799(ModItems.EMPTY_SPRAY_CAN);
                if (stack.method_7960()) player.method_6122(ctx.method_20287(), empty);
                else if (!player.method_31548().method_7394(empty)) player.method_7328(empty, false);
            }
        }

        if (level instanceof class_3218 server) {
            // prev was read before clearing, so the puff shows the paint that was removed,
            // resolved together with world time ×50.
            int rgb = PaintColors.displayRgb(prev, level.method_8510() * 50L);
            // Splits 0xRRGGBB into 0..1 channels, so 0xFF8000 gives the dust vector (1.0, 0.50,
            // 0.0).
            Vector3f col = new Vector3f(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
            server.method_14199(new class_2390(col, 1.2f),
                    pos.method_10263() + 0.5, pos.method_10264() + 0.6, pos.method_10260() + 0.5, 16, 0.4, 0.4, 0.4, 0.02);
            server.method_14199(class_2398.field_11251,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.7, pos.method_10260() + 0.5, 6, 0.3, 0.3, 0.3, 0.0);
        }
        // The sound is played with no excluded player, so every nearby listener hears it.
        level.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.6F, 1.3F);
        return class_1269.field_5812;
    }
}
