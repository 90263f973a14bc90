package com.obnorel.item;

import com.obnorel.block.LavaTankBlock;
import com.obnorel.registry.ModDataComponents;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5151;
import net.minecraft.class_6880;

/**
 * The block-item form of {@link com.obnorel.block.LavaTankBlock}.
 * <p>
 * The item can be worn as equipment; using it equips it.
 * <p>
 * The item carries the contents level in the {@code LAVA_LEVEL} data
 * component, which is copied onto the block when it is placed.
 */
public class LavaTankBlockItem extends class_1747 implements class_5151 {

    public LavaTankBlockItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    /**
     * The slot the tank goes into when worn; the use handler below equips into it.
     */
    @Override
    public class_1304 method_7685() { return class_1304.field_6174; }

    @Override
    public class_6880<class_3414> method_31570() { return class_3417.field_21866; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Using the item in the air equips it. Placing it against a block still goes through the
        // block-item path below.
        return method_48576(this, level, player, hand);
    }

    /**
     * Lava survives carrying: when the player places the block, copy
     * the LAVA_LEVEL component onto the underlying BlockState so the
     * lava count is preserved into the world block. Without this the
     * tank would always come out empty regardless of what the
     * inventory item was carrying.
     */
    @Override
    protected class_2680 method_7707(class_1750 ctx) {
        class_2680 base = super.method_7707(ctx);
        // Null means placement is not allowed here; pass it through so nothing is placed.
        if (base == null) return null;
        Integer lvl = ctx.method_8041().method_57824(ModDataComponents.LAVA_LEVEL);
        // A stack without the component keeps the block's default level.
        if (lvl != null) {
            // Clamped the same way as setLava, so an out-of-range stored value cannot reach the
            // block state, e.g. 15 becomes 10 and -3 becomes 0.
            int clamped = Math.max(0, Math.min(LavaTankBlock.MAX_LEVEL, lvl));
            return base.method_11657(LavaTankBlock.LAVA_LEVEL, clamped);
        }
        return base;
    }

    // ---- Tooltip & data helpers ----

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        super.method_7851(stack, context, tooltip, flag);
        Integer lvl = stack.method_57824(ModDataComponents.LAVA_LEVEL);
        // A missing component reads as 0, matching getLava.
        int v = lvl == null ? 0 : lvl;
        tooltip.add(class_2561.method_43469(
            "block.robot_legion.lava_tank.tooltip",
            v, LavaTankBlock.MAX_LEVEL));
    }

    /** Read the lava count from an item stack — 0 if missing. */
    public static int getLava(class_1799 stack) {
        Integer lvl = stack.method_57824(ModDataComponents.LAVA_LEVEL);
        // No clamping on read; a value stored by other means is returned as is.
        return lvl == null ? 0 : lvl;
    }

    /** Set the lava count on an item stack. Clamped to [0, 10]. */
    public static void setLava(class_1799 stack, int level) {
        int clamped = Math.max(0, Math.min(LavaTankBlock.MAX_LEVEL, level));
        stack.method_57379(ModDataComponents.LAVA_LEVEL, clamped);
    }
}
