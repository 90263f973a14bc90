/*
 * Deploys a Builder Bay when the top face of a block is right-clicked. The six cell positions come
 * from the player's horizontal facing, and every cell is checked before anything is placed. The
 * server then sets the management block, the chest and four landing pads, and spawns a parked
 * drone on the first pad that is tied to the management block. The face and cell checks run on
 * both client and server so both sides return the same result, but only the server places blocks,
 * spawns, plays sound and uses up the kit.
 */
package com.obnorel.item;

import com.obnorel.block.builder.BuilderChestBlock;
import com.obnorel.block.builder.ManagementBlock;
import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModEntities;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Deploys a Builder Bay (management block, chest and four landing pads in a
 * 2x3 grid) plus a build drone when clicked on top of a block.
 */
public class BuilderBayKitItem extends class_1792 {

    public BuilderBayKitItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1269 method_7884(class_1838 ctx) {
        class_1657 player = ctx.method_8036();
        if (player == null) return class_1269.field_5811;
        class_1937 level = ctx.method_8045();
        class_2338 clickedPos = ctx.method_8037();
        class_2350 face = ctx.method_8038();

        // Only the upward face is accepted, and the hint goes out from the server alone so the
        // player sees it once.
        if (face != class_2350.field_11036) {
            if (!level.method_8608()) {
                player.method_7353(
                    class_2561.method_43471("item.robot_legion.builder_bay_kit.click_top")
                        .method_27692(class_124.field_1054), true);
            }
            return class_1269.field_5814;
        }

        // The chest sits one block above the clicked block and one step toward where the player
        // faces. For example, clicking (0,64,0) while facing north puts the chest at (0,65,-1) and
        // management at (0,65,-2); east becomes the right side, so the pads land at x=1 and x=2
        // beside them.
        class_2350 forward = ctx.method_8042();          // player-facing
        class_2350 right = forward.method_10170();
        class_2338 chestCenter = clickedPos.method_10084().method_10093(forward);

        class_2338[] cells = layout(chestCenter, forward, right);
        // cells order: [0] management, [1] chest, [2..5] landing_pads

        // Validate all cells replaceable
        for (class_2338 p : cells) {
            // All six cells must pass before any block is set, so a blocked bay changes nothing in
            // the world.
            class_2680 s = level.method_8320(p);
            if (!s.method_45474()) {
                if (!level.method_8608()) {
                    player.method_7353(
                        class_2561.method_43471("item.robot_legion.builder_bay_kit.blocked")
                            .method_27692(class_124.field_1061), true);
                }
                return class_1269.field_5814;
            }
        }

        // The client stops here once checks pass; the placement below runs only on the server.
        if (level.method_8608()) return class_1269.field_5812;

        // Management block and chest face back toward the player.
        class_2350 mgmtFacing = forward.method_10153();
        level.method_8652(cells[0],
            ModBlocks.BUILDER_MANAGEMENT.method_9564()
                .method_11657(ManagementBlock.FACING, mgmtFacing),
            3);
        level.method_8652(cells[1],
            ModBlocks.BUILDER_CHEST.method_9564()
                .method_11657(BuilderChestBlock.FACING, mgmtFacing),
            3);
        // Indices 2 through 5 are the pads, in the order layout returns them.
        for (int i = 2; i < 6; i++) {
            level.method_8652(cells[i], ModBlocks.BUILDER_LANDING_PAD.method_9564(), 3);
        }

        // Spawn a drone pre-bound to this bay, anchored on the first landing pad
        if (level instanceof class_3218 serverLevel) {
            // Creating the entity can return null, in which case the bay is still built, just
            // without a drone.
            BuildDroneEntity drone = (BuildDroneEntity) ModEntities.BUILD_DRONE.method_5883(serverLevel);
            if (drone != null) {
                class_2338 pad = cells[2];
                // The drone stands 0.6 above the pad's base, centred on it, with its yaw matching
                // the management block's facing.
                drone.method_5808(pad.method_10263() + 0.5, pad.method_10264() + 0.6, pad.method_10260() + 0.5,
                    mgmtFacing.method_10144(), 0.0f);
                // Binding to cells[0] ties the drone to this bay's management block.
                drone.setBayPos(cells[0]);     // anchor to the Management block
                drone.setPhase(BuildDroneEntity.PHASE_PARKED);
                serverLevel.method_30771(drone);
            }
        }

        level.method_43128(null, chestCenter.method_10263() + 0.5, chestCenter.method_10264() + 0.5,
            chestCenter.method_10260() + 0.5,
            class_3417.field_15131, class_3419.field_15245, 1.0F, 1.0F);
        // Players with the instant-build ability keep the kit.
        if (!player.method_31549().field_7477) {
            ctx.method_8041().method_7934(1);
        }
        // Returns the server-side success result, since the client path already returned earlier.
        return class_1269.method_29236(false);
    }

    /**
     * Computes the six bay cells: [mgmt, chest, pad, pad, pad, pad].
     * The management block sits one step forward of the chest; the pads
     * extend one and two steps to the right of both.
     */
    public static class_2338[] layout(class_2338 chestCenter, class_2350 forward, class_2350 right) {
        // Cells are taken relative to the chest only; nothing here checks whether they are free,
        // so callers must do that.
        class_2338 mgmt = chestCenter.method_10093(forward);
        class_2338[] out = new class_2338[6];
        out[0] = mgmt;
        out[1] = chestCenter;
        out[2] = chestCenter.method_10093(right);
        out[3] = mgmt.method_10093(right);
        out[4] = chestCenter.method_10079(right, 2);
        out[5] = mgmt.method_10079(right, 2);
        return out;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx,
                            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("item.robot_legion.builder_bay_kit.tip_use")
            .method_27692(class_124.field_1080));
    }
}
