package com.obnorel.block.trophy;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_747;
import net.minecraft.class_9062;

/**
 * Small 27-slot chest placed beside a trophy by {@link com.obnorel.item.TrophyItem}. Drawn only
 * by its block-entity renderer (a vanilla chest at 0.6 scale). Breaking it scatters its contents
 * and removes the linked trophy.
 */
public class TrophyChestBlock extends class_2383 implements class_2343 {

    public static final MapCodec<TrophyChestBlock> CODEC = method_54094(TrophyChestBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * The vanilla chest box (1..15 wide, 14 high) scaled by 0.6 about the block centre, the size
     * the renderer draws.
     */
    private static final class_265 SHAPE = class_2248.method_9541(3.8, 0.0, 3.8, 12.2, 8.4, 12.2);

    public TrophyChestBlock(class_4970.class_2251 props) {
        super(props);
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    /** Only the block-entity renderer draws the chest. */
    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return SHAPE;
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TrophyChestBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                             class_2591<T> type) {
        // The client advances the lid animation; the server rechecks who has the chest open.
        if (type != ModBlockEntities.TROPHY_CHEST) return null;
        return level.method_8608()
            ? (lvl, pos, st, be) -> TrophyChestBlockEntity.clientTick(lvl, pos, st, (TrophyChestBlockEntity) be)
            : (lvl, pos, st, be) -> TrophyChestBlockEntity.serverTick(lvl, pos, st, (TrophyChestBlockEntity) be);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // The menu is opened on the server only; the generic chest menu counts the viewer itself.
        if (!level.method_8608() && level.method_8321(pos) instanceof TrophyChestBlockEntity be) {
            player.method_17355(menuProvider(be));
        }
        return class_9062.method_55644(level.method_8608());
    }

    private class_3908 menuProvider(TrophyChestBlockEntity be) {
        class_2561 title = class_2561.method_43471("block.robot_legion.trophy_chest");
        // A 9×3 generic chest menu backed directly by this entity, matching its 27 slots.
        return new class_747(
            (id, inv, p) -> class_1707.method_19245(id, inv, be), title);
    }

    @Override
    public boolean method_9592(class_2680 state, class_1937 level, class_2338 pos, int id, int param) {
        // Relays block events to the entity: id 1 carries the viewer count for the lid.
        class_2586 be = level.method_8321(pos);
        return be != null && be.method_11004(id, param);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Only a real removal scatters the contents and takes the linked trophy along.
        if (!state.method_27852(newState.method_26204())
                && level.method_8321(pos) instanceof TrophyChestBlockEntity be) {
            class_1264.method_5451(level, pos, be);
            be.method_5448();
            class_2338 trophyPos = be.getLinkedTrophyPos();
            // The trophy goes only if it still links back here. It is unlinked first, so its own
            // removal does not come back to this chest.
            if (trophyPos != null && level.method_8321(trophyPos) instanceof TrophyBlockEntity trophy
                    && pos.equals(trophy.getLinkedChestPos())) {
                trophy.setLinkedChestPos(null);
                level.method_8650(trophyPos, false);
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
