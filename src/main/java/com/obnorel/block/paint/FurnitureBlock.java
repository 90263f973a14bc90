/*
 * A paintable horizontal block whose outline and collision both come from the one shape passed to
 * its constructor, with no state consulted, so the shape is the same for every facing.
 */
package com.obnorel.block.paint;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Shared paintable furniture block. Each piece supplies its own shape at
 * construction, used for both outline and collision.
 */
public class FurnitureBlock extends PaintableHorizontalBlock {

    /**
     * Fixed at construction and returned for every state unchanged, so a piece whose box isn't
     * symmetric looks the same whichever way it faces.
     */
    private final class_265 shape;

    public FurnitureBlock(class_4970.class_2251 props, class_265 shape) {
        super(props);
        this.shape = shape;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        // Returns the CODEC inherited from the parent class, as no codec is declared here.
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return shape;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return shape;
    }
}
