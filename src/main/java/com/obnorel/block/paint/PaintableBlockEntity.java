package com.obnorel.block.paint;

import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Block-entity shared by the paintable blocks. The only state it carries
 * is the ARGB paint color, sent to clients through the update tag.
 *
 * <p>For multi-block structures (chair/lamp post), callers should
 * propagate a color to the sibling segments through {@link #syncPair}.
 */
public class PaintableBlockEntity extends class_2586 {

    // ARGB color currently painted on this block. Defaults to 0, which is
    // also what saves without a "Color" key read as.
    private int color = 0x00000000;
    // Block update flags: notify neighbours and send to clients.
    private static final int BLOCK_UPDATE_FLAGS = 3;

    public PaintableBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PAINTABLE_BLOCK, pos, state);
    }

    /** Subclass constructor — for subclasses with their own block-entity type. */
    protected PaintableBlockEntity(class_2591<?> type,
                                    class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public int getColor() {
        return color;
    }

    /**
     * Update this block's color and, on the server, send a block update
     * to clients. Multi-block siblings are NOT auto-synced — call
     * {@link #syncPair} for that.
     */
    public void setColor(int argb) {
        this.color = argb;
        method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            // The update goes out from the server only. On the client the color changes locally
            // and nothing is sent.
            field_11863.method_8413(method_11016(), method_11010(), method_11010(), BLOCK_UPDATE_FLAGS);
        }
    }

    /**
     * Stamp {@code argb} onto every segment of the column at {@code pos}:
     * walks down to the column base, then up through every block of the
     * same kind, so the player sees a coherent tint along the full structure.
     */
    public static void syncPair(class_1937 level, class_2338 pos, int argb) {
        class_2680 state = level.method_8320(pos);
        class_2248 block = state.method_26204();
        // Only multi-block paintables support pair sync.
        if (!(block instanceof LampPostBlock) && !(block instanceof ChairBlock)) return;
        // Find the column base by walking down while neighbours are
        // the same block.
        class_2338 base = pos;
        while (level.method_8320(base.method_10074()).method_27852(block)) base = base.method_10074();
        // Now propagate from base to top.
        class_2338 p = base;
        while (level.method_8320(p).method_27852(block)) {
            if (level.method_8321(p) instanceof PaintableBlockEntity pe) {
                // Unchanged segments are skipped, so they trigger no block update.
                if (pe.getColor() != argb) {
                    pe.setColor(argb);
                }
            }
            p = p.method_10084();
        }
    }

    // ----- client tick -----

    /**
     * Client tick: while the color holds the 0x01000000 marker value,
     * the block is re-rendered every tick.
     */
    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state,
                                   PaintableBlockEntity be) {
        if (be.color == 0x01000000) {
            // Flag 8 only re-renders. This runs on every tick the color holds that value.
            level.method_8413(pos, state, state, 8); // flag 8: re-render only
        }
    }

    // ----- persistence -----

    @Override
    protected void method_11007(class_2487 tag,
                                   class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        tag.method_10569("Color", color);
    }

    @Override
    protected void method_11014(class_2487 tag,
                                   class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // A tag without "Color" reads as 0.
        color = tag.method_10550("Color");
        // Re-render the block on the client so the next frame shows the new color.
        if (field_11863 != null && field_11863.field_9236) {
            field_11863.method_8413(method_11016(), method_11010(), method_11010(), 8);
        }
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        var tag = new class_2487();
        // The update tag carries only the color. Nothing else from the base class is sent to
        // clients this way.
        tag.method_10569("Color", color);
        return tag;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The packet is built from method_16887, so clients get the color through the load path
        // above.
        return class_2622.method_38585(this);
    }
}
