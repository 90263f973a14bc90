/*
 * Block for the bay's chest: a horizontally facing block with a BuilderChestBlockEntity, plus a
 * CARRIED flag that hides the block while a drone holds it. Right-click opens a chest menu over
 * the block entity unless it is carried. Block events are forwarded to the entity to drive the lid
 * and the carried sync. Replacing the block with a different one spills its items and dismantles
 * the whole bay.
 */
package com.obnorel.block.builder;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1750;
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
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_747;
import net.minecraft.class_9062;

public class BuilderChestBlock extends class_2383 implements class_2343 {

    public static final MapCodec<BuilderChestBlock> CODEC = method_54094(BuilderChestBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    /** 是否正被工程无人机携带。 */
    public static final class_2746 CARRIED = class_2746.method_11825("carried");

    public BuilderChestBlock(class_4970.class_2251 props) {
        super(props);
        // The default state faces field_11043 and is not carried; in this code CARRIED is changed
        // only through BuilderChestBlockEntity.setCarriedByDrone.
        method_9590(field_10647.method_11664()
            .method_11657(FACING, class_2350.field_11043)
            .method_11657(CARRIED, false));
    }

    /** 携带时块本身不渲染。 */
    @Override
    protected class_2464 method_9604(class_2680 state) {
        return state.method_11654(CARRIED) ? class_2464.field_11455 : class_2464.field_11456;
    }

    /** 无人机携带时:轮廓、碰撞与遮挡形状全部清空。 */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        if (state.method_11654(CARRIED)) return class_259.method_1073();
        return super.method_9530(state, level, pos, ctx);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        if (state.method_11654(CARRIED)) return class_259.method_1073();
        return super.method_9549(state, level, pos, ctx);
    }

    @Override
    public class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        if (state.method_11654(CARRIED)) return class_259.method_1073();
        return super.method_9571(state, level, pos);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or setting them in the constructor and reading
        // CARRIED in the shape methods would fail.
        builder.method_11667(FACING, CARRIED);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Only FACING is taken from the placement context; CARRIED keeps its default of false.
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BuilderChestBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                             class_2591<T> type) {
        // Any other block entity type gets no ticker; the casts below rely on this check.
        if (type != ModBlockEntities.BUILDER_CHEST) return null;
        // The client side advances the lid animation and the server side rechecks who still has
        // the menu open; see clientTick and serverTick.
        return level.method_8608()
            ? (lvl, pos, st, be) -> BuilderChestBlockEntity.clientTick(lvl, pos, st, (BuilderChestBlockEntity) be)
            : (lvl, pos, st, be) -> BuilderChestBlockEntity.serverTick(lvl, pos, st, (BuilderChestBlockEntity) be);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // The menu opens only on the server; the client returns the side-dependent result without
        // opening anything.
        if (!level.method_8608() && level.method_8321(pos) instanceof BuilderChestBlockEntity be) {
            // 已被无人机携带时不打开容器
            if (be.isCarriedByDrone()) return class_9062.field_47733;
            player.method_17355(menuProvider(be));
        }
        return class_9062.method_55644(level.method_8608());
    }

    private class_3908 menuProvider(BuilderChestBlockEntity be) {
        class_2561 title = class_2561.method_43471("block.robot_legion.builder_chest");
        // The menu is built over the block entity itself, so slot edits in the GUI go straight
        // into its items list.
        return new class_747(
            (id, inv, p) -> class_1707.method_19245(id, inv, be), title);
    }

    @Override
    public boolean method_9592(class_2680 state, class_1937 level, class_2338 pos, int id, int param) {
        // Forwards block events to the entity: id 1 carries the viewer count for the lid and id 2
        // the carried flag; with no entity the event counts as unhandled.
        class_2586 be = level.method_8321(pos);
        return be != null && be.method_11004(id, param);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Only a change to another block counts as removal; toggling CARRIED keeps the same block,
        // so setCarriedByDrone never spills the chest or dismantles the bay.
        if (!state.method_27852(newState.method_26204())) {
            if (level.method_8321(pos) instanceof BuilderChestBlockEntity be) {
                // Spilling and clearing here covers a chest broken directly; when dismantle has
                // already emptied it, nothing drops twice.
                class_1264.method_5451(level, pos, be);
                be.method_5448();
            }
            // Runs even when no chest entity was found; it locates the bay's management from this
            // position and does nothing when there is none.
            BuilderBayLayout.dismantleFromCell(level, pos);
        }
        super.method_9536(state, level, pos, newState, moving);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rot) {
        // Rotation and mirroring turn only FACING; CARRIED is kept as it is.
        return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
