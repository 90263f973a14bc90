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
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Invisible trigger that spawns a tiered boss when a non-spectator player
 * comes within {@link BossArenaTriggerBlockEntity#TRIGGER_RADIUS 8 blocks}.
 * Single-use per placement: the BE clears the block in the same server tick
 * that the boss spawns, so re-stepping the spot does nothing.
 *
 * <p>Made non-solid for collision so players walk through it silently — the
 * trigger is purely radial via the BE tick loop, not via block collision.
 */
public class BossArenaTriggerBlock extends class_2237 {
    public static final MapCodec<BossArenaTriggerBlock> CODEC = method_54094(BossArenaTriggerBlock::new);

    /** 1=steel_swordmaster, 2=bombard_fortress, 3=thunder_sorcerer. */
    public static final class_2758 TIER = class_2758.method_11867("tier", 1, 3);

    public BossArenaTriggerBlock(class_4970.class_2251 props) {
        super(props);
        // Tier defaults to 1, so a trigger placed without an explicit tier spawns the steel
        // swordmaster. Valid tiers are 1 to 3.
        this.method_9590(this.field_10647.method_11664().method_11657(TIER, 1));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(TIER);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() { return CODEC; }

    @Override
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11455; }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        // No outline shape, so the trigger can't be targeted.
        return class_259.method_1073();
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        // Empty collision shape so the trigger doesn't actually block movement
        // — the BE detects proximity radially.
        return class_259.method_1073();
    }

    @Override
    public class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        return class_259.method_1073();
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BossArenaTriggerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(
        class_1937 level,
        class_2680 state,
        class_2591<T> type
    ) {
        // There is no ticker on the client. Detection and spawning happen only on the server, so
        // client copies of the block entity stay inert.
        if (level.method_8608()) return null;
        // This type check guards the unchecked cast below. Any other block entity type gets no
        // ticker.
        if (type != ModBlockEntities.BOSS_ARENA_TRIGGER) return null;
        return (lvl, pos, st, be) ->
            BossArenaTriggerBlockEntity.serverTick(lvl, pos, st, (BossArenaTriggerBlockEntity) be);
    }
}
