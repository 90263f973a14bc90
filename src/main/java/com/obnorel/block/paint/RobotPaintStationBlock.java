/*
 * Defines the paint station block with a FACING property and a LIT property. It creates
 * RobotPaintStationBlockEntity and hooks that entity's serverTick only on the server side. Using
 * the block opens the entity's menu server-side, and replacing it with a different block drops the
 * entity's contents. On the client, each display tick of a lit station emits particles coloured
 * from the mix colour that the block entity holds.
 */
package com.obnorel.block.paint;

import com.mojang.serialization.MapCodec;
import com.obnorel.registry.ModBlockEntities;
import com.obnorel.util.PaintColors;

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
import net.minecraft.class_2390;
import net.minecraft.class_2398;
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
import net.minecraft.class_5819;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Block of the paint station, which assembles spray cans from machine oil, up to
 * three dye stacks and an empty can. While {@code LIT} (a craft is running) a
 * plume of dust tinted with the current mix colour rises from the top.
 */
public class RobotPaintStationBlock extends class_2237 {

    public static final MapCodec<RobotPaintStationBlock> CODEC = method_54094(RobotPaintStationBlock::new);

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 LIT = class_2741.field_12548;

    /**
     * The default state faces north and is unlit.
     */
    public RobotPaintStationBlock(class_4970.class_2251 props) {
        super(props);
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
        // Both properties must be registered here, or the default state set in the constructor
        // cannot include them.
        builder.method_11667(FACING, LIT);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (!state.method_11654(LIT)) {
            return;
        }
        double cx = pos.method_10263() + 0.5D;
        // The plume starts 0.12 above the top face, centred on the block.
        double y = pos.method_10264() + 1.12D;
        double cz = pos.method_10260() + 0.5D;

        int stored = 0;
        // stored stays 0 if the entity is missing.
        if (level.method_8321(pos) instanceof RobotPaintStationBlockEntity be) {
            stored = be.getMixColor();
        }
        // No mix colour known yet: a single plain particle instead of the dust plume.
        if (stored == 0) {
            level.method_8406(class_2398.field_17430, cx, y, cz, 0.0D, 0.07D, 0.0D);
            return;
        }
        // Passes game time multiplied by 50 to PaintColors.displayRgb.
        int rgb = PaintColors.displayRgb(stored, level.method_8510() * 50L);
        // Unpacks 8-bit channels into 0..1 floats; 0xFF8000 gives r=1.0, g≈0.502, b=0.
        float r = ((rgb >> 16) & 0xFF) / 255.0F;
        float g = ((rgb >> 8) & 0xFF) / 255.0F;
        float b = (rgb & 0xFF) / 255.0F;

        class_2390 dust = new class_2390(new Vector3f(r, g, b), 1.6F);
        int puffs = 7;
        for (int i = 0; i < puffs; i++) {
            // One random value sets both height and speed: frac 0 spawns at y with upward speed
            // 0.12, and frac 1 spawns 2 blocks higher with 0.07, so higher puffs rise slower.
            double frac = random.method_43058();
            // Horizontal jitter stays within ±0.13 of the centre.
            double px = cx + (random.method_43058() - 0.5D) * 0.26D;
            double py = y + frac * 2.0D;
            double pz = cz + (random.method_43058() - 0.5D) * 0.26D;
            double vy = 0.12D - frac * 0.05D;
            level.method_8406(dust, px, py, pz, 0.0D, vy, 0.0D);
        }
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Faces opposite the placer's horizontal direction, so the front points toward them.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RobotPaintStationBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // No ticker on the client, and none for other entity types.
        if (level.method_8608()) {
            return null;
        }
        return type == ModBlockEntities.ROBOT_PAINT_STATION
                ? (lvl, pos, st, be) -> RobotPaintStationBlockEntity.serverTick(lvl, pos, st, (RobotPaintStationBlockEntity) be)
                : null;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        // The menu opens only on the server; the client just returns the result.
        if (!level.method_8608() && level.method_8321(pos) instanceof RobotPaintStationBlockEntity be) {
            player.method_17355(be);
        }
        return class_9062.method_55644(level.method_8608());
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only when the block itself changes, so toggling LIT or FACING keeps the entity and
        // its items.
        if (!state.method_27852(newState.method_26204())) {
            if (level.method_8321(pos) instanceof RobotPaintStationBlockEntity be) {
                class_1264.method_5451(level, pos, be);
            }
            super.method_9536(state, level, pos, newState, moved);
        }
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rotation and mirroring act only on FACING.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
