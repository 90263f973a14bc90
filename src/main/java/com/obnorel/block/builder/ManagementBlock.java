/*
 * Control block of a builder bay: its position and FACING anchor the layout from
 * BuilderBayLayout.cells, and it owns a ManagementBlockEntity that ticks only on the server.
 * Right-click opens BuilderManagementMenu wired to the bay's chest and to the entity's selected
 * index. Removing the block calls dismantle directly, using the facing from its old state.
 */
package com.obnorel.block.builder;

import com.mojang.serialization.MapCodec;
import com.obnorel.menu.builder.BuilderManagementMenu;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3908;
import net.minecraft.class_3919;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_747;
import net.minecraft.class_9062;

public class ManagementBlock extends class_2383 implements class_2343 {

    public static final MapCodec<ManagementBlock> CODEC = method_54094(ManagementBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;

    public ManagementBlock(class_4970.class_2251 props) {
        super(props);
        // The default facing is field_11043; the placement state overrides it.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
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
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ManagementBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                             class_2591<T> type) {
        // No ticker on the client or for other entity types; the cast below relies on the type
        // check.
        if (level.method_8608()) return null;
        if (type != ModBlockEntities.BUILDER_MANAGEMENT) return null;
        return (lvl, pos, st, be) -> ManagementBlockEntity.serverTick(lvl, pos, st, (ManagementBlockEntity) be);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        if (!level.method_8608()) {
            // be may be null here; the menu still opens and receives null.
            ManagementBlockEntity be = level.method_8321(pos) instanceof ManagementBlockEntity m ? m : null;
            class_2561 title = class_2561.method_43471("block.robot_legion.builder_management");
            // A data holder of size 3: index 0 starts as the entity's selected index, or 0 without
            // an entity, and indices 1 and 2 are left unset here.
            class_3919 data = new class_3919(3);
            if (be != null) {
                data.method_17391(0, be.getSelectedIndex());
            } else {
                data.method_17391(0, 0);
            }
            // Resolved once when the menu opens, so the menu keeps this container for as long as
            // it stays open.
            class_1263 chestContainer = resolveChestContainer(level, pos);
            class_3908 provider = new class_747(
                (id, inv, p) -> new BuilderManagementMenu(id, inv, chestContainer, data, be), title);
            player.method_17355(provider);
        }
        return class_9062.method_55644(level.method_8608());
    }

    /** 取工位的 chest 容器;找不到时给一个空的 27 格临时容器。 */
    private static class_1263 resolveChestContainer(class_1937 level, class_2338 mgmtPos) {
        class_2680 s = level.method_8320(mgmtPos);
        if (!(s.method_26204() instanceof ManagementBlock)) return new class_1277(BuilderManagementMenu.CHEST_MIRROR_SIZE);
        class_2350 facing = s.method_11654(FACING);
        // Derived from the live state, so the chest is looked up at cells[1], one step from the
        // management along its facing.
        class_2338 chest = BuilderBayLayout.cells(mgmtPos, facing)[1];
        if (level.method_8321(chest) instanceof BuilderChestBlockEntity be) return be;
        return new class_1277(BuilderManagementMenu.CHEST_MIRROR_SIZE);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moving) {
        // Only a change to another block starts a teardown; the FACING check guards reading the
        // property from the old state.
        if (!state.method_27852(newState.method_26204()) && state.method_28498(FACING)) {
            class_2350 facing = state.method_11654(FACING);
            // Calls dismantle directly with the old facing, because findManagement needs a
            // ManagementBlock at the position, which a replaced management may no longer hold. The
            // parts' hooks fired inside then return at once through the ThreadLocal guard.
            BuilderBayLayout.dismantle(level, pos, facing);
        }
        super.method_9536(state, level, pos, newState, moving);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rot) {
        // Rotation and mirroring turn only FACING, so the bay layout derived from it turns along
        // with the block.
        return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
