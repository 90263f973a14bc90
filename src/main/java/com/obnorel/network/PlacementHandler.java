package com.obnorel.network;

import com.obnorel.block.builder.ManagementBlock;
import com.obnorel.block.builder.ManagementBlockEntity;
import com.obnorel.item.DeploymentBlueprintItem;
import com.obnorel.item.RelocateWandItem;
import com.obnorel.menu.builder.BuildSession;
import com.obnorel.menu.builder.PendingPlacement;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;
import com.obnorel.util.Blueprint;
import com.obnorel.util.BlueprintRotation;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side placement logic. {@link PendingPlacement} carries the
 * {@link PendingPlacement.Source source} of the entered mode into Placement Mode;
 * {@link PlacementConfirmPayload} applies type-specific logic (bay starts a drone build,
 * wand and undo write blocks instantly).
 */
public final class PlacementHandler {

    /**
     * Farthest anchor from the player's eyes that a client's ghost can stand on: 64 blocks down
     * the look ray, 32 cells up from the hit and 16 more by the Y offset, plus one for block
     * centres.
     */
    private static final double MAX_ANCHOR_DISTANCE = 64 + 32 + 16 + 1;

    private PlacementHandler() {}

    public static void register() {
        PayloadTypeRegistry.playS2C().register(PlacementEnterPayload.TYPE, PlacementEnterPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(PlacementConfirmPayload.TYPE, PlacementConfirmPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(PlacementCancelPayload.TYPE, PlacementCancelPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(PlacementConfirmPayload.TYPE, (payload, ctx) ->
                ctx.server().execute(() -> handleConfirm(ctx.player(), payload)));
        ServerPlayNetworking.registerGlobalReceiver(PlacementCancelPayload.TYPE, (payload, ctx) ->
                ctx.server().execute(() -> handleCancel(ctx.player())));

        // 切断時の PendingPlacement cleanup — 明示的に消さないと孤児 entry が残る
        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> PendingPlacement.cancel(
                        handler.method_32311().method_5667()));
    }

    /** Confirm Apply / Place — consume the pending entry and route by source type. */
    private static void handleConfirm(class_3222 player, PlacementConfirmPayload payload) {
        class_3218 level = player.method_51469();
        class_2338 anchor = payload.anchor();
        int rot = payload.rotationSteps();
        boolean mirrored = payload.mirrored();
        // An anchor out of the ghost's reach, or where the player may not build, writes nothing.
        if (player.method_33571().method_1022(class_243.method_24953(anchor)) > MAX_ANCHOR_DISTANCE
                || !level.method_8505(player, anchor)) return;

        // Server-pushed mode: consume the stored pending entry, apply the transform and route
        // by its source.
        if (payload.hand() == PlacementConfirmPayload.HAND_SERVER_PUSHED) {
            PendingPlacement pending =
                    PendingPlacement.consume(player.method_5667());
            if (pending == null) return; // no server-pushed draft → nothing to confirm
            Blueprint rotated = BlueprintRotation.mirror(
                    BlueprintRotation.rotate(pending.blueprint(), rot), mirrored);
            PendingPlacement.Source src = pending.source();
            if (src instanceof PendingPlacement.Source.Undo u) {
                confirmUndo(player, level, u, rotated, anchor, rot);
            } else if (src instanceof PendingPlacement.Source.Bay b) {
                confirmBay(player, level, b, rotated, anchor, rot);
            } else if (src instanceof PendingPlacement.Source.Wand w) {
                confirmWand(player, level, w, rotated, anchor, null, w.wandHand());
            }
            return;
        }

        // Held mode: the blueprint comes from the item in the selected hand.
        class_1268 hand = payload.hand() == PlacementConfirmPayload.HAND_OFF
                ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960()) return;
        class_2487 bpTag = stack.method_57824(ModDataComponents.BLUEPRINT_DATA);
        if (bpTag == null) return;
        Blueprint base;
        try {
            base = Blueprint.fromTag(bpTag, level.method_30349());
        } catch (Exception ex) {
            return;
        }
        Blueprint rotated = BlueprintRotation.mirror(
                BlueprintRotation.rotate(base, rot), mirrored);

        if (stack.method_7909() instanceof DeploymentBlueprintItem) {
            // The target bay is the management block position stored on the item.
            class_2338 mgmtPos = stack.method_57824(ModDataComponents.BAY_MGMT_POS);
            if (mgmtPos == null) {
                return;
            }
            // Consume one blueprint from the stack once the build has started
            if (confirmBay(player, level,
                    new PendingPlacement.Source.Bay(mgmtPos),
                    rotated, anchor, rot)) stack.method_7934(1);
            return;
        }
        if (stack.method_7909() instanceof RelocateWandItem) {
            class_2338 minP = stack.method_57824(ModDataComponents.RANGE_CORNER_A);
            class_2338 maxP = stack.method_57824(ModDataComponents.RANGE_CORNER_B);
            if (minP == null || maxP == null) return;
            int wandHand = hand == class_1268.field_5810 ? 1 : 0;
            confirmWand(player, level,
                    new PendingPlacement.Source.Wand(minP, maxP, wandHand),
                    rotated, anchor, stack, wandHand);
            return;
        }
    }

    /** Cancel — server drops the pending entry. */
    private static void handleCancel(class_3222 player) {
        PendingPlacement.cancel(player.method_5667());
    }

    // ---------------------------------------------------------------------
    // Bay source — starts a drone build session
    // ---------------------------------------------------------------------

    /** Starts the build; false when the bay is missing or already building. */
    public static boolean confirmBay(class_3222 player, class_3218 level,
                                  PendingPlacement.Source.Bay bay,
                                  Blueprint rotated, class_2338 anchor, int rotationSteps) {
        // Verify the bay block still exists
        class_2680 mgmtState = level.method_8320(bay.mgmtPos());
        if (!(mgmtState.method_26204() instanceof ManagementBlock)) {
            feedback(player, "hud.robot_legion.builder_bay.no_bay", class_124.field_1061);
            return false;
        }
        if (!(level.method_8321(bay.mgmtPos()) instanceof ManagementBlockEntity be)) return false;
        if (be.getActiveBuild() != null) {
            feedback(player, "hud.robot_legion.builder_bay.already_building", class_124.field_1061);
            return false;
        }
        BuildSession session = new BuildSession(bay.mgmtPos(), rotated, anchor);
        be.setOwner(player);
        be.setActiveBuild(session);
        // apply 時に blueprint / anchor / rotation を記録する (Undo 用)。game time は完成時に更新される。
        be.recordLastBuild(rotated, anchor, rotationSteps, level.method_8510());
        session.activateDrone(level);
        player.method_7353(class_2561.method_43469(
                        "hud.robot_legion.builder_bay.build_started",
                        new Object[]{rotated.blockCount(), anchor.method_10263(), anchor.method_10264(),
                                anchor.method_10260()})
                .method_27692(class_124.field_1075), false);
        return true;
    }

    // ---------------------------------------------------------------------
    // Wand source — instant block write
    // ---------------------------------------------------------------------

    public static void confirmWand(class_3222 player, class_3218 level,
                                   PendingPlacement.Source.Wand wand,
                                   Blueprint rotated, class_2338 anchor,
                                   @Nullable class_1799 heldWand, int wandHandIndex) {
        // Erase source range (set to air)
        class_2338 min = wand.originMin();
        class_2338 max = wand.originMax();
        class_2338.class_2339 cur = new class_2338.class_2339();
        for (int y = min.method_10264(); y <= max.method_10264(); y++) {
            for (int z = min.method_10260(); z <= max.method_10260(); z++) {
                for (int x = min.method_10263(); x <= max.method_10263(); x++) {
                    cur.method_10103(x, y, z);
                    class_2680 s = level.method_8320(cur);
                    if (!s.method_26215()) {
                        level.method_8652(cur, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
        // Place destination
        int placed = placeInstant(level, rotated, anchor);
        // Clear wand item data
        class_1799 stack = heldWand;
        if (stack == null) {
            class_1268 hand = wandHandIndex == 1 ? class_1268.field_5810 : class_1268.field_5808;
            stack = player.method_5998(hand);
        }
        if (stack != null && stack.method_31574(ModItems.RELOCATE_WAND)) {
            stack.method_57381(ModDataComponents.BLUEPRINT_DATA);
            stack.method_57381(ModDataComponents.RANGE_CORNER_A);
            stack.method_57381(ModDataComponents.RANGE_CORNER_B);
        }
        // Report the result in chat.
        player.method_7353(class_2561.method_43469(
                        "hud.robot_legion.relocate_wand.moved",
                        new Object[]{placed, anchor.method_10263(), anchor.method_10264(), anchor.method_10260()})
                .method_27692(class_124.field_1075), false);
    }

    // ---------------------------------------------------------------------
    // Undo source — erase the previous build, place the new transform instantly
    // ---------------------------------------------------------------------

    public static void confirmUndo(class_3222 player, class_3218 level,
                                   PendingPlacement.Source.Undo undo,
                                   Blueprint rotated, class_2338 anchor, int rotationSteps) {
        // Blueprint of the last applied build
        if (!(level.method_8321(undo.mgmtPos()) instanceof ManagementBlockEntity be)) {
            feedback(player, "hud.robot_legion.builder_bay.no_bay", class_124.field_1061);
            return;
        }
        Blueprint base = be.getLastBuildBlueprint();
        if (base == null) {
            feedback(player, "hud.robot_legion.builder_bay.no_undo", class_124.field_1061);
            return;
        }
        // The stored blueprint is the previous apply as placed (already rotated and mirrored), so
        // we erase exactly the blocks it placed that are still unchanged, then place the new
        // transformed blueprint.
        class_2338 prevAnchor = undo.prevAnchor();
        for (Blueprint.Entry e : base.entries()) {
            class_2338 p = prevAnchor.method_10069(e.rel().method_10263(), e.rel().method_10264(),
                    e.rel().method_10260());
            class_2680 s = level.method_8320(p);
            if (s.equals(e.state())) {
                level.method_8652(p, class_2246.field_10124.method_9564(), 3);
            }
        }
        // Place new destination.
        int placed = placeInstant(level, rotated, anchor);
        // 次の Undo のため、新規 apply と同じく blueprint / anchor / rotation / game time を更新する。
        be.recordLastBuild(rotated, anchor, rotationSteps, level.method_8510());
        player.method_7353(class_2561.method_43469(
                        "hud.robot_legion.builder_bay.undo_moved",
                        new Object[]{placed, anchor.method_10263(), anchor.method_10264(), anchor.method_10260()})
                .method_27692(class_124.field_1075), false);
    }

    // ---------------------------------------------------------------------
    // Shared helpers
    // ---------------------------------------------------------------------

    private static int placeInstant(class_3218 level, Blueprint blueprint, class_2338 anchor) {
        int count = 0;
        for (Blueprint.Entry e : blueprint.entries()) {
            class_2338 p = anchor.method_10069(e.rel().method_10263(), e.rel().method_10264(), e.rel().method_10260());
            level.method_8652(p, e.state(), 3);
            count++;
        }
        return count;
    }

    private static void feedback(class_3222 player, String key, class_124 color) {
        player.method_7353(class_2561.method_43471(key).method_27692(color), true);
    }

    /** Stores the pending source + blueprint snapshot, then sends the enter payload. */
    public static void enterPlacement(class_3222 player, Blueprint blueprint,
                                      PendingPlacement.Source source,
                                      class_2338 hintAnchor) {
        PendingPlacement.put(player.method_5667(),
                new PendingPlacement(blueprint, source));
        class_2487 bpTag = blueprint.toTag();
        String srcKey = sourceKey(source);
        ServerPlayNetworking.send(player, new PlacementEnterPayload(bpTag, srcKey, hintAnchor));
    }

    private static String sourceKey(PendingPlacement.Source src) {
        if (src instanceof PendingPlacement.Source.Bay) return "bay";
        if (src instanceof PendingPlacement.Source.Wand) return "wand";
        if (src instanceof PendingPlacement.Source.Undo) return "undo";
        return "unknown";
    }

    /** Hint position for a bay source — 5 blocks opposite the bay's facing. */
    public static class_2338 bayHintAnchor(class_3218 level, class_2338 mgmtPos) {
        class_2680 s = level.method_8320(mgmtPos);
        if (!(s.method_26204() instanceof ManagementBlock)) return mgmtPos;
        class_2350 facing = s.method_11654(ManagementBlock.FACING);
        return mgmtPos.method_10079(facing.method_10153(), 5);
    }
}
