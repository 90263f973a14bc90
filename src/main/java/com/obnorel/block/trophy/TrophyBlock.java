package com.obnorel.block.trophy;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Boss trophy of one {@link TrophyLevel}, placed by {@link com.obnorel.item.TrophyItem} together
 * with a linked {@link TrophyChestBlock}. Breaking either one removes the other. Right-clicking
 * the LV2 trophy fires its barrel (a client animation only).
 */
public class TrophyBlock extends class_2383 implements class_2343 {

    public static final class_2753 FACING = class_2741.field_12481;

    private final TrophyLevel trophyLevel;
    /**
     * One codec per block, since the level is not part of the settings. It rebuilds a trophy of
     * this block's level.
     */
    private final MapCodec<TrophyBlock> codec;

    public TrophyBlock(class_4970.class_2251 props, TrophyLevel level) {
        super(props);
        this.trophyLevel = level;
        this.codec = method_54094(p -> new TrophyBlock(p, level));
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    public TrophyLevel trophyLevel() {
        return trophyLevel;
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TrophyBlockEntity(pos, state, trophyLevel);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                             class_2591<T> type) {
        // Client only: the tick just advances the barrel animation.
        if (!level.method_8608()) return null;
        if (type != ModBlockEntities.TROPHY) return null;
        return (lvl, pos, st, be) -> TrophyBlockEntity.clientTick(lvl, pos, st, (TrophyBlockEntity) be);
    }

    /**
     * Right-click on the LV2 trophy fires the barrel. The server sends the shot as a block event,
     * so every nearby client starts the animation; other levels have nothing to fire.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (trophyLevel != TrophyLevel.LV2) return class_1269.field_5811;
        if (!level.field_9236) {
            level.method_8427(pos, this, TrophyBlockEntity.EVENT_SHOT, 0);
        }
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    public boolean method_9592(class_2680 state, class_1937 level, class_2338 pos, int id, int param) {
        // Relays block events to the entity; without this the shot never reaches it.
        class_2586 be = level.method_8321(pos);
        return be != null && be.method_11004(id, param);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Only a real removal takes the linked chest along; a rotation keeps the pair.
        if (!state.method_27852(newState.method_26204())
                && level.method_8321(pos) instanceof TrophyBlockEntity be) {
            class_2338 chestPos = be.getLinkedChestPos();
            // The chest goes only if it still links back here. It is unlinked first, so its own
            // removal does not come back to this trophy.
            if (chestPos != null && level.method_8321(chestPos) instanceof TrophyChestBlockEntity chest
                    && pos.equals(chest.getLinkedTrophyPos())) {
                chest.setLinkedTrophyPos(null);
                level.method_8650(chestPos, false);
            }
        }
        super.method_9536(state, level, pos, newState, moving);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rot) {
        return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
