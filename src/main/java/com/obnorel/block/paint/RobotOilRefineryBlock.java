/*
 * Defines the refinery block: a horizontally facing block with a lit flag, whose working state
 * lives in RobotOilRefineryBlockEntity. Placement turns FACING towards the player, and rotation
 * and mirroring remap it. On the server, each tick hands the refinery entity to its static
 * serverTick, and a right-click opens that entity as a menu. When the block is replaced by a
 * different block, the entity's contents are scattered before the parent removal runs.
 */
package com.obnorel.block.paint;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * Block of the oil refinery, which turns feedstock into machine oil.
 * {@code LIT} is set by the block entity while it is working.
 */
public class RobotOilRefineryBlock extends class_2237 {

    public static final MapCodec<RobotOilRefineryBlock> CODEC = method_54094(RobotOilRefineryBlock::new);

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 LIT = class_2741.field_12548;

    public RobotOilRefineryBlock(class_4970.class_2251 props) {
        super(props);
        // Default is north and unlit. Both properties must also be added in method_9515, or
        // setting them here fails.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(LIT, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, LIT);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The opposite of the player's looking direction: a player looking south places a refinery
        // facing north, towards them. LIT starts false from the default state.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RobotOilRefineryBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Refining runs on the server only. The type check guards the cast below.
        if (level.method_8608()) {
            return null;
        }
        return type == ModBlockEntities.ROBOT_OIL_REFINERY
                ? (lvl, pos, st, be) -> RobotOilRefineryBlockEntity.serverTick(lvl, pos, st, (RobotOilRefineryBlockEntity) be)
                : null;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        if (!level.method_8608() && level.method_8321(pos) instanceof RobotOilRefineryBlockEntity be) {
            // The entity itself is the menu provider, so the menu works on the entity's own
            // contents.
            player.method_17355(be);
        }
        // The result depends only on the side; the menu is opened on the server alone.
        return class_9062.method_55644(level.method_8608());
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Blocks are compared, not states, so a change of FACING or LIT at the same position keeps
        // the contents. Only a swap to another block scatters them.
        if (!state.method_27852(newState.method_26204())) {
            if (level.method_8321(pos) instanceof RobotOilRefineryBlockEntity be) {
                class_1264.method_5451(level, pos, be);
            }
            super.method_9536(state, level, pos, newState, moved);
        }
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only FACING turns and LIT keeps its value. For example, a clockwise quarter turn takes
        // north to east.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is applied as the rotation that maps the current FACING to its mirrored
        // direction, so LIT is untouched.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
