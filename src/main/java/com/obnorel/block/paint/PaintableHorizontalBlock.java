package com.obnorel.block.paint;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1750;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_4970;

/**
 * Paintable block with a horizontal {@link #FACING}, turned towards the
 * player who places it. Base of the chair and the furniture pieces.
 */
public class PaintableHorizontalBlock extends PaintableBlock {

    public static final class_2753 FACING = class_2741.field_12481;

    public static final MapCodec<PaintableHorizontalBlock> CODEC = method_54094(PaintableHorizontalBlock::new);

    public PaintableHorizontalBlock(class_4970.class_2251 props) {
        super(props);
        // Defaults to facing north. Subclasses with more properties set their own default state.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The front faces the placing player, opposite to the player's horizontal facing.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
