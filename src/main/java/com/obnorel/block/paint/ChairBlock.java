package com.obnorel.block.paint;

import com.mojang.serialization.MapCodec;
import com.obnorel.entity.misc.SeatEntity;
import com.obnorel.item.SolventSprayCanItem;
import com.obnorel.item.SprayCanItem;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Chair — two-block piece with the seat and legs in the LOWER half and a
 * backrest spanning both halves.
 *
 * <p>Right-clicking (without a spray can) spawns a {@link SeatEntity} seat
 * to sit on. Only one player can sit per chair at a time — re-clicking an
 * occupied seat fails silently rather than yanking the existing occupant out.
 */
public class ChairBlock extends PaintableHorizontalBlock {

    public static final class_2754<class_2756> HALF = class_2741.field_12533;

    public static final MapCodec<ChairBlock> CODEC = method_54094(ChairBlock::new);

    // Seat and 4 legs; the same for every facing.
    private static final class_265 LOWER_SHAPE = class_259.method_17786(
            // seat slab
            class_2248.method_9541(2, 6, 2, 14, 8.5, 14),
            new class_265[]{
                    // 4 legs
                    class_2248.method_9541(2.5, 0, 2.5, 4.5, 6, 4.5),
                    class_2248.method_9541(11.5, 0, 2.5, 13.5, 6, 4.5),
                    class_2248.method_9541(2.5, 0, 11.5, 4.5, 6, 13.5),
                    class_2248.method_9541(11.5, 0, 11.5, 13.5, 6, 13.5)});
    // upper part of the backrest
    private static final class_265 UPPER_SHAPE = class_2248.method_9541(2, 0, 11.5, 14, 8, 13.8);
    // Shapes per facing, with the backrest on the side behind the seat.
    private static final Map<class_2350, class_265> LOWER_SHAPES = new EnumMap<>(class_2350.class);
    private static final Map<class_2350, class_265> UPPER_SHAPES = new EnumMap<>(class_2350.class);

    static {
        for (class_2350 d : new class_2350[]{class_2350.field_11043, class_2350.field_11035,
                class_2350.field_11034, class_2350.field_11039}) {
            // backrest
            LOWER_SHAPES.put(d, class_259.method_1084(LOWER_SHAPE, rotated(d, 2, 8.5, 11.5, 14, 16, 13.8)));
            UPPER_SHAPES.put(d, rotated(d, 2, 0, 11.5, 14, 8, 13.8));
        }
    }

    // Box given for a north-facing chair, turned to the given facing.
    private static class_265 rotated(class_2350 facing, double x1, double y1, double z1,
            double x2, double y2, double z2) {
        switch (facing) {
            case field_11035:
                return class_2248.method_9541(16 - x2, y1, 16 - z2, 16 - x1, y2, 16 - z1);
            case field_11034:
                return class_2248.method_9541(16 - z2, y1, x1, 16 - z1, y2, x2);
            case field_11039:
                return class_2248.method_9541(z1, y1, 16 - x2, z2, y2, 16 - x1);
            default:
                return class_2248.method_9541(x1, y1, z1, x2, y2, z2);
        }
    }

    public ChairBlock(class_4970.class_2251 props) {
        super(props);
        // Defaults to facing north and the lower half. Placement always sets the lower half, and
        // method_9567 adds the upper one.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HALF, class_2756.field_12607));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        class_2350 facing = state.method_11654(FACING);
        return state.method_11654(HALF) == class_2756.field_12607
                ? LOWER_SHAPES.get(facing) : UPPER_SHAPES.get(facing);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        return method_9530(state, level, pos, ctx);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2338 pos = ctx.method_8037();
        class_1937 level = ctx.method_8045();
        // The block above must be below the build limit and replaceable, or placement is refused.
        if (pos.method_10264() < level.method_31600() - 1
                && level.method_8320(pos.method_10084()).method_26166(ctx)) {
            return method_9564()
                    .method_11657(FACING, ctx.method_8042().method_10153())
                    .method_11657(HALF, class_2756.field_12607);
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        class_2350 facing = state.method_11654(FACING);
        // Flags 3 notify neighbours and send the new upper half to clients.
        level.method_8652(pos.method_10084(), method_9564()
                .method_11657(FACING, facing)
                .method_11657(HALF, class_2756.field_12609), 3);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // The upper half survives only on this chair's lower half. The lower half needs a solid
        // top face below it.
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2680 below = level.method_8320(pos.method_10074());
            return below.method_27852(this) && below.method_11654(HALF) == class_2756.field_12607;
        }
        return level.method_8320(pos.method_10074()).method_26206(level, pos.method_10074(), class_2350.field_11036);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 neighbor, class_1936 level,
            class_2338 pos, class_2338 neighborPos) {
        class_2756 half = state.method_11654(HALF);
        // True when dir points at the partner half: up from the lower half, down from the upper
        // one.
        boolean vertical = (half == class_2756.field_12607) == (dir == class_2350.field_11036);
        if (dir.method_10166() == class_2350.class_2351.field_11052 && vertical) {
            // If the partner is gone or is not the opposite half, this half turns to air. This is
            // how breaking either half removes the other.
            return neighbor.method_27852(this) && neighbor.method_11654(HALF) != half
                    ? state : class_2246.field_10124.method_9564();
        }
        // The lower half also drops when the support beneath it no longer passes method_9558.
        if (half == class_2756.field_12607 && dir == class_2350.field_11033 && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, dir, neighbor, level, pos, neighborPos);
    }

    /**
     * Right-click to sit. The seat is anchored at the LOWER half of the
     * chair. Spray cans are not handled here.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        class_1799 held = player.method_6047();
        // Spray cans pass so their own use handling applies instead of seating.
        if (held.method_7909() instanceof SprayCanItem
                || held.method_7909() instanceof SolventSprayCanItem) {
            return class_1269.field_5811;
        }
        return sit(level, pos, state, player)
                ? class_1269.method_29236(level.field_9236)
                : class_1269.field_5811;
    }

    /**
     * Spawns a {@link SeatEntity} at the chair's lower half and mounts the
     * player. Returns {@code false} if an occupant is already seated
     * (re-clicking shouldn't yank someone out by accident). Side-effect
     * free on the client.
     */
    private boolean sit(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // Snap to the LOWER half regardless of which half the player clicked.
        class_2338 base = state.method_11654(HALF) == class_2756.field_12609 ? pos.method_10074() : pos;
        // The client reports success without checking occupancy. The server makes the real
        // decision and may refuse.
        if (level.field_9236) return true;
        // Single-occupant guard: look for an existing seat in the chair's lower block.
        List<SeatEntity> occupied = level.method_18467(SeatEntity.class, new class_238(base));
        // Any seat inside the lower block's box counts as an occupant, so a second player is
        // refused.
        if (!occupied.isEmpty()) return false;
        SeatEntity seat = new SeatEntity(level, base);
        level.method_8649(seat);
        // The seat is spawned before mounting. If mounting fails, the seat stays and false is
        // returned.
        return player.method_5804(seat);
    }
}
