/*
 * Tears down a whole builder bay as one unit. cells turns the management block's position and
 * facing into the six layout positions, and findManagement maps any part's position back to its
 * management block. dismantle removes the bound drones, spills the chest, drops one kit and clears
 * the parts. Each part's removal hook leads here, and clearing the parts inside dismantle fires
 * those hooks again, so the ThreadLocal flag makes nested calls on the same thread return at once.
 */
package com.obnorel.block.builder;

import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1264;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * 建造工位的"破坏即全拆"机制。玩家破坏任意零件后整工位一次性散架:
 * <ol>
 *   <li>所有绑定本工位的 BuildDroneEntity 实体 {@code discard} 移除;</li>
 *   <li>chest 内容物落地并清空;</li>
 *   <li>在 management 位置掉落一件建造工位套组;</li>
 *   <li>management / chest / landing_pad 以不掉落的方式设为 air。</li>
 * </ol>
 *
 * 用 {@link ThreadLocal} 防重入 — 设为 air 时各部件的 onRemove 会再次调用拆除。
 */
public final class BuilderBayLayout {

    /**
     * Per-thread, so nested calls from the removal hooks see true while the outer dismantle runs;
     * it is reset in finally, so an exception cannot leave it stuck at true for this thread.
     */
    private static final ThreadLocal<Boolean> DISMANTLING = ThreadLocal.withInitial(() -> false);

    private BuilderBayLayout() {}

    /**
     * 由 management 位置 + 朝向得到整套布局的 6 个坐标。
     * 索引: 0=mgmt, 1=chest, 2=chest 侧移 1 格, 3=mgmt 侧移 1 格, 4=chest 侧移 2 格, 5=mgmt 侧移 2 格
     * (侧移方向为 facing 顺时针方向)
     */
    public static class_2338[] cells(class_2338 mgmt, class_2350 facing) {
        class_2350 toChest = facing;
        // The layout is a 2 by 3 grid, with one step along facing and up to two steps along this
        // side direction; e.g. management M gives chest M+f and pads at M+s, M+f+s, M+2s and
        // M+f+2s.
        class_2350 toPads = facing.method_10160();
        class_2338 chest = mgmt.method_10093(toChest);
        return new class_2338[] {
            mgmt,
            chest,
            chest.method_10093(toPads),
            mgmt.method_10093(toPads),
            chest.method_10079(toPads, 2),
            mgmt.method_10079(toPads, 2)
        };
    }

    @Nullable
    public static class_2338 findManagement(class_1937 level, class_2338 probe) {
        // Every cell lies at most 2 blocks from the management on each horizontal axis, so radius
        // 3 reaches all of them; all cells share the management's height, so only dy = 0 can
        // match.
        int radius = 3;
        // Scans 7 x 3 x 7 = 147 positions in ascending dx, dy, dz order; the first management
        // whose layout contains probe wins, so overlapping bays resolve to that one.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 candidate = probe.method_10069(dx, dy, dz);
                    class_2680 s = level.method_8320(candidate);
                    if (!(s.method_26204() instanceof ManagementBlock)) continue;
                    class_2350 facing = s.method_11654(ManagementBlock.FACING);
                    class_2338[] cells = cells(candidate, facing);
                    for (class_2338 c : cells) {
                        if (c.equals(probe)) return candidate;
                    }
                }
            }
        }
        // No management within reach lists probe as one of its cells; dismantleFromCell then does
        // nothing.
        return null;
    }

    public static void dismantle(class_1937 level, class_2338 mgmt, class_2350 mgmtFacing) {
        // A nested call from a part's removal hook while this thread is already dismantling.
        if (DISMANTLING.get()) return;
        DISMANTLING.set(true);
        try {
            class_2338[] cells = cells(mgmt, mgmtFacing);

            // 1. 移除所有绑定到本工位的工程无人机
            if (level instanceof class_3218 serverLevel) {
                // Client levels skip this step. The box is centered on cells[2] and grown 6 blocks
                // each way; only drones inside it whose bay position equals this exact mgmt are
                // discarded.
                class_238 search = new class_238(cells[2]).method_1014(6.0);
                for (BuildDroneEntity drone : serverLevel.method_8390(
                        BuildDroneEntity.class, search,
                        d -> mgmt.equals(d.getBayPos()))) {
                    drone.method_31472();
                }
            }

            // 2. chest 内容物落地并清空,chest 自身在下面第 4 步转 air
            class_2338 chestPos = cells[1];
            // Dropping and then clearing leaves the chest empty, so the chest's own removal hook
            // in step 4 has nothing left to spill a second time.
            if (level.method_8321(chestPos) instanceof BuilderChestBlockEntity be) {
                class_1264.method_5451(level, chestPos, be);
                be.method_5448();
            }

            // 3. 掉落一件建造工位套组
            class_1264.method_5449(
                level,
                mgmt.method_10263() + 0.5, mgmt.method_10264() + 0.5, mgmt.method_10260() + 0.5,
                new class_1799(ModItems.BUILDER_BAY_KIT));

            // 4. 各部件设为 air;标志 35 = 全量更新 + 不掉落物品
            for (class_2338 p : cells) {
                // Only cells that still hold a bay part are cleared; any other block standing in a
                // layout position is left as it is.
                var state = level.method_8320(p);
                if (state.method_26204() instanceof ManagementBlock
                        || state.method_26204() instanceof BuilderChestBlock
                        || state.method_26204() instanceof LandingPadBlock) {
                    level.method_8652(p, class_2246.field_10124.method_9564(), 35);
                }
            }
        } finally {
            DISMANTLING.set(false);
        }
    }

    /**
     * 从 block.onRemove 钩子调用 — 任何子件被破坏时由它们触发拆除。
     * 通过 getBlockState 查询 management 的状态与朝向。
     */
    public static void dismantleFromCell(class_1937 level, class_2338 cellBeingBroken) {
        // Works from any cell, including the management itself, since cells()[0] is the management
        // position.
        class_2338 mgmt = findManagement(level, cellBeingBroken);
        if (mgmt == null) return;

        class_2680 mgmtState = level.method_8320(mgmt);
        if (!(mgmtState.method_26204() instanceof ManagementBlock)) return;
        // Facing is read from the live management state, so dismantle rebuilds the same cells that
        // findManagement just tested.
        class_2350 mgmtFacing = mgmtState.method_11654(ManagementBlock.FACING);
        dismantle(level, mgmt, mgmtFacing);
    }
}
