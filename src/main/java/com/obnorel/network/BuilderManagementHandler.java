package com.obnorel.network;

import com.obnorel.block.builder.ManagementBlock;
import com.obnorel.block.builder.ManagementBlockEntity;
import com.obnorel.menu.builder.BuilderManagementMenu;
import com.obnorel.menu.builder.PendingPlacement;
import com.obnorel.menu.builder.StructureLibrary;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;
import com.obnorel.util.Blueprint;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1542;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side handler for {@link BuilderManagementPayload}. Single entry point that
 * fans out to the Management's three actions:
 *
 * <ul>
 *   <li>{@link BuilderManagementPayload#ACTION_SELECT} — set the selected index</li>
 *   <li>{@link BuilderManagementPayload#ACTION_START} — dispense a deployment capsule for
 *       the chosen blueprint on top of the Management block.</li>
 *   <li>{@link BuilderManagementPayload#ACTION_UNDO} — open ghost placement to re-place the
 *       last build at its recorded anchor. Requires the undo window in
 *       {@link ManagementBlockEntity} to still be open.</li>
 * </ul>
 */
public final class BuilderManagementHandler {

    public static void register() {
        PayloadTypeRegistry.playC2S().register(BuilderManagementPayload.TYPE, BuilderManagementPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(BuilderManagementPayload.TYPE, (payload, ctx) ->
            ctx.server().execute(() -> handle(ctx.player(), payload)));
    }

    /**
     * Packets are acted on only while a BuilderManagementMenu is open. Action values other than
     * the three constants hit the default branch and do nothing.
     */
    private static void handle(class_3222 player, BuilderManagementPayload payload) {
        if (player == null) return;
        class_1703 menu = player.field_7512;
        if (!(menu instanceof BuilderManagementMenu mgmt)) return;
        switch (payload.action()) {
            case BuilderManagementPayload.ACTION_SELECT -> {
                // Menu data slot 0 holds the selection that startBuild reads back. The index is
                // not range-checked here, so an out-of-range value makes a later START report
                // no_blueprint_chosen.
                mgmt.getData().method_17391(BuilderManagementMenu.DATA_STRUCTURE_INDEX, payload.index());
                ManagementBlockEntity be = mgmt.getManagementBE();
                if (be != null) be.setSelectedIndex(payload.index());
            }
            case BuilderManagementPayload.ACTION_START -> startBuild(player, mgmt);
            case BuilderManagementPayload.ACTION_UNDO -> startUndo(player, mgmt);
            default -> {}
        }
    }

    /**
     * Dispense a deployment capsule for the selected blueprint on top of the
     * Management block, with a sound and particle cue.
     */
    private static void startBuild(class_3222 player, BuilderManagementMenu mgmt) {
        ManagementBlockEntity be = mgmt.getManagementBE();
        // START and UNDO share these guards. A missing block entity or a level that isn't
        // class_3218 both report no_bay.
        if (be == null || !(player.method_37908() instanceof class_3218 level)) {
            feedbackError(player, "hud.robot_legion.builder_bay.no_bay");
            return;
        }
        // Only one build may be active per Management block.
        if (be.getActiveBuild() != null) {
            feedbackError(player, "hud.robot_legion.builder_bay.already_building");
            return;
        }

        // Index -1 yields no blueprint from resolveBlueprint, so START with that selection fails
        // with no_blueprint_chosen.
        int idx = mgmt.getData().method_17390(BuilderManagementMenu.DATA_STRUCTURE_INDEX);
        Blueprint blueprint = resolveBlueprint(mgmt, idx, level);
        if (blueprint == null) {
            feedbackError(player, "hud.robot_legion.builder_bay.no_blueprint_chosen");
            return;
        }

        class_2338 mgmtPos = be.method_11016();
        class_2680 mgmtState = level.method_8320(mgmtPos);
        // Re-checks the block at the entity's position, so no capsule is dispensed unless that
        // position still holds a ManagementBlock.
        if (!(mgmtState.method_26204() instanceof ManagementBlock)) {
            feedbackError(player, "hud.robot_legion.builder_bay.no_bay");
            return;
        }

        // Stamp the capsule with the chosen blueprint, the Management block's position
        // and, if resolvable, the structure key of the selection.
        @Nullable String structureKey = resolveStructureKey(mgmt, idx);
        class_1799 capsule = new class_1799(ModItems.DEPLOYMENT_BLUEPRINT);
        capsule.method_57379(ModDataComponents.BLUEPRINT_DATA, blueprint.toTag());
        capsule.method_57379(ModDataComponents.BAY_MGMT_POS, mgmtPos);
        if (structureKey != null) {
            capsule.method_57379(ModDataComponents.STRUCTURE_KEY, structureKey);
        }

        // Centre of the block's top face, 0.1 above it. A block at (10, 64, -3) spawns the capsule
        // at (10.5, 65.1, -2.5).
        double sx = mgmtPos.method_10263() + 0.5;
        double sy = mgmtPos.method_10264() + 1.1;
        double sz = mgmtPos.method_10260() + 0.5;

        // Spawn the capsule as an item entity on top of the management block with a
        // small upward pop; the 10-tick pickup delay prevents instant re-pickup.
        class_1542 ie = new class_1542(level, sx, sy, sz, capsule);
        ie.method_18800(0.0, 0.25, 0.0);
        ie.method_6982(10);
        level.method_8649(ie);

        level.method_43128(null, sx, sy, sz, class_3417.field_26980, class_3419.field_15245, 1.0f, 1.6f);
        level.method_14199(class_2398.field_11207,
            sx, sy, sz, 14, 0.2, 0.2, 0.2, 0.05);

        player.method_7353(class_2561.method_43471("hud.robot_legion.builder_bay.capsule_dispensed")
            .method_27692(class_124.field_1075), false);
        player.method_7346();
    }

    /**
     * Resolve the structure key for the current selection. Index {@code -1} (wand)
     * maps to the wand blueprint key; any other valid index uses the display key of
     * the StructureLibrary entry at that position. Returns {@code null} if the index
     * can't be resolved.
     */
    @Nullable
    private static String resolveStructureKey(BuilderManagementMenu mgmt, int idx) {
        // -1 is tested first because the range check below would reject it.
        if (idx == -1) {
            return "structure.robot_legion.wand_blueprint";
        }
        java.util.List<StructureLibrary.Entry> entries = StructureLibrary.entries();
        if (idx >= 0 && idx < entries.size()) {
            return entries.get(idx).displayKey();
        }
        return null;
    }

    /**
     * Open ghost placement to re-place the last build's blueprint at its recorded
     * anchor and rotation.
     */
    private static void startUndo(class_3222 player, BuilderManagementMenu mgmt) {
        ManagementBlockEntity be = mgmt.getManagementBE();
        if (be == null || !(player.method_37908() instanceof class_3218 level)) {
            feedbackError(player, "hud.robot_legion.builder_bay.no_bay");
            return;
        }
        if (be.getActiveBuild() != null) {
            feedbackError(player, "hud.robot_legion.builder_bay.already_building");
            return;
        }
        // The undo window is checked against level.method_8510(), before looking for a stored
        // build. An expired window reports undo_expired even when nothing was recorded.
        if (!be.isWithinUndoWindow(level.method_8510())) {
            feedbackError(player, "hud.robot_legion.builder_bay.undo_expired");
            return;
        }

        Blueprint last = be.getLastBuildBlueprint();
        class_2338 prevAnchor = be.getLastBuildAnchor();
        // Blueprint and anchor must both be present, or there is nothing to re-place.
        if (last == null || prevAnchor == null) {
            feedbackError(player, "hud.robot_legion.builder_bay.no_undo");
            return;
        }

        // The anchor goes both into the Undo source and in as the starting ghost position, so
        // placement begins where the last build stood.
        PlacementHandler.enterPlacement(player, last,
            new PendingPlacement.Source.Undo(be.method_11016(), prevAnchor, be.getLastBuildRotation()),
            prevAnchor);
        player.method_7346();
    }

    /**
     * Pick the build target blueprint for the BUILD action: the {@link StructureLibrary}
     * entry at {@code idx}.
     *
     * @return the blueprint to dispense, or {@code null} if the index doesn't resolve.
     */
    private static Blueprint resolveBlueprint(BuilderManagementMenu mgmt, int idx, class_3218 level) {
        List<StructureLibrary.Entry> entries = StructureLibrary.entries();
        if (idx >= 0 && idx < entries.size()) {
            return entries.get(idx).blueprint().get();
        }
        return null;
    }

    /**
     * Errors pass true and use class_124.field_1061. The success message in startBuild passes
     * false with class_124.field_1075.
     */
    private static void feedbackError(class_3222 player, String i18nKey) {
        player.method_7353(class_2561.method_43471(i18nKey)
            .method_27692(class_124.field_1061), true);
    }

    private BuilderManagementHandler() {}
}
