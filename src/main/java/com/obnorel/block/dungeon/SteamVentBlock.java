package com.obnorel.block.dungeon;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Periodically erupts dense steam particles + a brief gust that damages
 * living entities above it and pushes them upward.
 *
 * <p>The block's static state holds the model; particles, sound, and impulse
 * are driven by the block entity (cycle: idle → charging → erupting → idle).
 *
 * <p>The shape is a floor slab {@code (0,0,0)→(16,2,16)}.
 */
public class SteamVentBlock extends class_2237 {
    public static final MapCodec<SteamVentBlock> CODEC = method_54094(SteamVentBlock::new);

    /** Toggled by the block entity to drive the client-side particle branch. */
    public static final class_2746 ERUPTING = class_2746.method_11825("erupting");

    public SteamVentBlock(class_4970.class_2251 props) {
        super(props);
        // Vents start not erupting. The block entity sets this flag when an eruption starts and
        // clears it when it ends.
        this.method_9590(this.field_10647.method_11664().method_11657(ERUPTING, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ERUPTING);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        // 0.125 is 2/16, so the outline is the 2-pixel floor slab described above.
        return class_259.method_1081(0.0, 0.0, 0.0, 1.0, 0.125, 1.0);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SteamVentBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(
        class_1937 level,
        class_2680 state,
        class_2591<T> type
    ) {
        // This guards the unchecked casts below.
        if (type != ModBlockEntities.STEAM_VENT) return null;
        // Unlike the arena trigger, vents tick on both sides. The server runs the timer and
        // damage, and the client only draws particles from the ERUPTING state.
        return level.method_8608()
            ? (lvl, pos, st, be) -> SteamVentBlockEntity.clientTick(lvl, pos, st, (SteamVentBlockEntity) be)
            : (lvl, pos, st, be) -> SteamVentBlockEntity.serverTick(lvl, pos, st, (SteamVentBlockEntity) be);
    }
}
