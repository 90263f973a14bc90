package com.obnorel.block.paint;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Paintable block: a plain block model tinted by the colour its
 * {@link PaintableBlockEntity} stores. Also the base of the shaped
 * paintable pieces (lamp post, chair, furniture).
 */
public class PaintableBlock extends class_2237 {

    public static final MapCodec<PaintableBlock> CODEC = method_54094(PaintableBlock::new);

    public PaintableBlock(class_4970.class_2251 props) {
        super(props);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    /**
     * Drawn as its block model; the tint comes from the block entity's colour.
     */
    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PaintableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Client only: the tick just re-renders while the colour is the animated marker. The
        // server keeps no per-tick state for paint.
        if (!level.method_8608()) {
            return null;
        }
        return type == ModBlockEntities.PAINTABLE_BLOCK
                ? (lvl, pos, st, be) -> PaintableBlockEntity.clientTick(lvl, pos, st, (PaintableBlockEntity) be)
                : null;
    }
}
