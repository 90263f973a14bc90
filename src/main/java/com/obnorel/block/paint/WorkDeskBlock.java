package com.obnorel.block.paint;

import com.obnorel.item.SolventSprayCanItem;
import com.obnorel.item.SprayCanItem;
import com.obnorel.registry.ModBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Work desk — paintable furniture with a 9-slot storage. Right-click opens
 * the storage; the first stored item is shown on the desk top.
 */
public class WorkDeskBlock extends FurnitureBlock {

    public WorkDeskBlock(class_4970.class_2251 props, class_265 shape) {
        super(props, shape);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WorkDeskBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The desk has its own entity type, so it needs its own check. The tick is the paint
        // re-render of PaintableBlockEntity, client only.
        if (!level.method_8608()) {
            return null;
        }
        return type == ModBlockEntities.WORK_DESK
                ? (lvl, pos, st, be) -> PaintableBlockEntity.clientTick(lvl, pos, st, (WorkDeskBlockEntity) be)
                : null;
    }

    /**
     * Right-click opens the storage. Spray cans are not handled here.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        class_1799 held = player.method_6047();
        // Spray cans pass so their own use handling paints the desk instead of opening it.
        if (held.method_7909() instanceof SprayCanItem
                || held.method_7909() instanceof SolventSprayCanItem) {
            return class_1269.field_5811;
        }
        // The menu is opened on the server only; the client just reports success.
        if (!level.field_9236 && level.method_8321(pos) instanceof WorkDeskBlockEntity be) {
            player.method_17355(be);
        }
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Contents drop only when the block itself changes; a rotation keeps them.
        if (!state.method_27852(newState.method_26204())) {
            if (level.method_8321(pos) instanceof WorkDeskBlockEntity be) {
                class_1264.method_5451(level, pos, be);
                be.method_5448();
            }
        }
        super.method_9536(state, level, pos, newState, moved);
    }
}
