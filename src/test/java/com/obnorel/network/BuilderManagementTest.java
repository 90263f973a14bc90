/*
 * Covers the builder bay end to end: laying the bay with its kit, picking a structure on the
 * management screen, taking the dispensed capsule and confirming a placement. It then runs the
 * build drones to completion, undoes and moves a finished build, and checks the refusals. bay,
 * open, press and runBuild are shared steps that the tests call in this order. runBuild is public
 * static, as is bay. Server replies are read from the player's sentMessages through last, and they
 * appear as translation keys with their arguments.
 */
package com.obnorel.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.block.builder.ManagementBlockEntity;
import com.obnorel.client.gui.BuilderManagementScreen;
import com.obnorel.client.placement.BuilderPlacementMode;
import com.obnorel.entity.ai.BuildDroneTaskGoal;
import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.menu.builder.PendingPlacement;
import com.obnorel.menu.builder.StructureLibrary;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModMenuTypes;
import com.obnorel.util.Blueprint;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2510;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_4135;
import net.minecraft.class_4185;
import org.junit.jupiter.api.Test;

public class BuilderManagementTest {
    /**
     * Fixed position where the kit places the management block for the pose set in bay, so bay's
     * cast reads null if the layout lands elsewhere.
     */
    public static final class_2338 MGMT = new class_2338(0, 64, -2);

    /** Lays a bay with the kit, as in BuilderBayKitTest, and moves the clock past tick 0. */
    public static ManagementBlockEntity bay(GameTestHelper game) {
        game.player.method_5808(0.5, 64, 3.5, 180f, 0f);
        game.player.method_6122(class_1268.field_5808, new class_1799(ModItems.BUILDER_BAY_KIT));
        class_2338 ground = new class_2338(0, 63, 0);
        ModItems.BUILDER_BAY_KIT.method_7884(new class_1838(game.player, class_1268.field_5808,
                new class_3965(class_243.method_24953(ground), class_2350.field_11036, ground, false)));
        game.server.tick();
        return (ManagementBlockEntity) game.server.method_30002().method_8321(MGMT);
    }

    private static BuilderManagementScreen open(GameTestHelper game) {
        class_3218 world = game.server.method_30002();
        // Uses the management block with an empty hand on its south face to open the menu on the
        // server, then opens the client screen directly with the sync id of the menu the player
        // now has.
        world.method_8320(MGMT).method_55780(class_1799.field_8037, world, game.player, class_1268.field_5808,
                new class_3965(class_243.method_24953(MGMT), class_2350.field_11035, MGMT, false));
        class_310 client = class_310.method_1551();
        class_3929.method_17541(ModMenuTypes.BUILDER_MANAGEMENT, client, game.player.field_7512.field_7763,
                class_2561.method_43471("block.robot_legion.builder_management"));
        return (BuilderManagementScreen) client.field_1755;
    }

    private static void press(BuilderManagementScreen screen, String key) {
        for (var child : screen.method_25396()) {
            // Every button whose label equals the key is pressed; if none matches, nothing happens
            // and no error is raised.
            if (child instanceof class_4185 b && b.method_25369().getString().equals(key)) b.method_25306();
        }
    }

    /** Ticks the server, the drones' task goals and (as the host's movement) their velocities until the build is done. */
    public static void runBuild(GameTestHelper game, ManagementBlockEntity be, List<Integer> phases) {
        class_3218 world = game.server.method_30002();
        // Stops after 20000 ticks at most. Until then it runs while a build is active or the last
        // drone phase seen is not 0, so with phases starting as [0] it also waits for the drones
        // to return to phase 0.
        for (int i = 0; i < 20000 && (be.getActiveBuild() != null || phases.get(phases.size() - 1) != 0); i++) {
            game.server.tick();
            for (BuildDroneEntity d : world.method_8390(BuildDroneEntity.class, new class_238(MGMT).method_1014(64), d -> true)) {
                for (class_4135 g : d.field_6201.method_35115()) {
                    // Each drone's BuildDroneTaskGoal is ticked directly whenever it can start.
                    if (g.method_19058() instanceof BuildDroneTaskGoal goal && goal.method_6264()) goal.method_6268();
                }
                // Adds the drone's velocity to its position by hand, as its host movement.
                d.method_29495(d.method_19538().method_1019(d.method_18798()));
                // A phase is appended only when it differs from the last one, so phases holds the
                // sequence of changes and its last element is the current phase.
                if (d.getPhase() != phases.get(phases.size() - 1)) phases.add(d.getPhase());
            }
        }
    }

    private static String last(class_3222 p) {
        // Returns the newest message the player received; with no messages, the index -1 throws.
        return p.sentMessages.get(p.sentMessages.size() - 1).getString();
    }

    private static class_2680 stairs(class_2350 facing) {
        return class_2246.field_10596.method_9564().method_11657(class_2510.field_11571, facing);
    }

    @Test
    void screenPicksAStructureStartDispensesItsCapsuleAndAMirroredPlacementIsBuilt() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        ManagementBlockEntity be = bay(game);
        BuilderManagementScreen screen = open(game);
        // The panel is 220 by 234 and centred. Rows start at top+40 and are 12 high, and +5 aims
        // at the middle of a row, so lastRowY is the seventh visible row (index 6).
        int left = (screen.field_22789 - 220) / 2, top = (screen.field_22790 - 234) / 2;
        int lastRowY = top + 38 + 2 + 6 * 12 + 5;
        // Forty downward scrolls reach the end of the list, where that row holds the last entry,
        // index entries().size() - 1.
        for (int i = 0; i < 40; i++) screen.method_25401(left + 10, lastRowY, 0, -1);
        screen.method_25402(left + 10, lastRowY, 0);
        assertEquals(StructureLibrary.entries().size() - 1, be.getSelectedIndex(), "the last row at the list's end is the last entry");
        // Forty upward scrolls return to the top, and the fifth row selects index 4, stone_well in
        // the library order.
        for (int i = 0; i < 40; i++) screen.method_25401(left + 10, lastRowY, 0, 1);
        screen.method_25402(left + 10, top + 38 + 2 + 4 * 12 + 5, 0);
        assertEquals(4, be.getSelectedIndex());

        press(screen, "gui.robot_legion.builder_bay.start");
        // Start closes the menu, which leaves the player on the inventory handler again.
        assertSame(game.player.field_7498, game.player.field_7512);
        List<class_1542> drops = world.method_8390(class_1542.class, new class_238(MGMT).method_1014(2), e -> true);
        assertEquals(1, drops.size());
        // Exactly one item entity drops near the management block; it is the capsule tagged with
        // MGMT and the chosen structure's key.
        class_1799 capsule = drops.get(0).method_6983();
        assertEquals(MGMT, capsule.method_57824(ModDataComponents.BAY_MGMT_POS));
        assertEquals("structure.robot_legion.stone_well", capsule.method_57824(ModDataComponents.STRUCTURE_KEY));

        game.player.method_6122(class_1268.field_5808, capsule);
        class_2338 anchor = new class_2338(-3, 64, 2);
        // The confirmation places at the anchor with 0 and true, the mirrored placement whose
        // stairs are checked below; it consumes the capsule and makes the build active.
        ClientPlayNetworking.send(new PlacementConfirmPayload(anchor, 0, true, PlacementConfirmPayload.HAND_MAIN));
        assertTrue(capsule.method_7960());
        assertNotNull(be.getActiveBuild());
        runBuild(game, be, new ArrayList<>(List.of(0)));
        assertNull(be.getActiveBuild());
        // The completion message carries 50, the same count of non-air blocks found in the 5×6×5
        // volume at the anchor.
        assertEquals("hud.robot_legion.builder_bay.build_complete 50", last(game.player));
        press(open(game), "gui.robot_legion.builder_bay.undo");
        // Undo becomes available as soon as the build completes, and the pushed client placement
        // is cancelled right after so the build stays for the block count.
        assertNotNull(PendingPlacement.get(game.player.method_5667()), "the undo window starts when the build completes");
        BuilderPlacementMode.get().cancelServerPushed();
        int blocks = 0;
        for (int x = 0; x < 5; x++) for (int y = 0; y < 6; y++) for (int z = 0; z < 5; z++) {
            if (!world.method_8320(anchor.method_10069(x, y, z)).method_26215()) blocks++;
        }
        assertEquals(50, blocks);
        // the stone well's south-facing stair at z=1 stands mirrored at z=3 facing north; its east one keeps east
        assertEquals(class_2350.field_11043, world.method_8320(anchor.method_10069(1, 4, 3)).method_11654(class_2510.field_11571));
        assertEquals(class_2350.field_11034, world.method_8320(anchor.method_10069(1, 4, 2)).method_11654(class_2510.field_11571));
    }

    @Test
    void undoAfterARotatedMirroredBuildMovesItWhole() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        ManagementBlockEntity be = bay(game);
        // A 3×1×2 blueprint with grating and two stairs facing different ways, so rotation and
        // mirroring move and turn the blocks.
        Blueprint bp = new Blueprint(3, 1, 2, List.of(
                new Blueprint.Entry(new class_2338(0, 0, 0), ModBlocks.METAL_GRATING.method_9564()),
                new Blueprint.Entry(new class_2338(2, 0, 0), stairs(class_2350.field_11043)),
                new Blueprint.Entry(new class_2338(2, 0, 1), stairs(class_2350.field_11034))));
        class_1799 capsule = new class_1799(ModItems.DEPLOYMENT_BLUEPRINT);
        capsule.method_57379(ModDataComponents.BLUEPRINT_DATA, bp.toTag());
        capsule.method_57379(ModDataComponents.BAY_MGMT_POS, MGMT);
        game.player.method_6122(class_1268.field_5808, capsule);
        class_2338 first = new class_2338(-4, 64, 4);
        // Rotation 1 together with mirroring.
        ClientPlayNetworking.send(new PlacementConfirmPayload(first, 1, true, PlacementConfirmPayload.HAND_MAIN));
        runBuild(game, be, new ArrayList<>(List.of(0)));
        // Compares against the bay's stored blueprint of the last build rather than bp, because
        // rotating and mirroring change both positions and facings.
        Blueprint built = be.getLastBuildBlueprint();
        for (Blueprint.Entry e : built.entries()) assertEquals(e.state(), world.method_8320(first.method_10081(e.rel())));

        press(open(game), "gui.robot_legion.builder_bay.undo");
        assertNotNull(PendingPlacement.get(game.player.method_5667()));
        assertTrue(BuilderPlacementMode.get().isActive());
        class_2338 moved = new class_2338(-4, 64, 8);
        try {
            // HAND_SERVER_PUSHED marks this confirmation as the undo move rather than a held
            // capsule; finally clears the client placement mode even if sending throws.
            ClientPlayNetworking.send(new PlacementConfirmPayload(moved, 0, false, PlacementConfirmPayload.HAND_SERVER_PUSHED));
        } finally {
            BuilderPlacementMode.get().cancelServerPushed();
        }
        // The move reports 3 blocks and the new anchor.
        assertEquals("hud.robot_legion.builder_bay.undo_moved 3 -4 64 8", last(game.player));
        for (Blueprint.Entry e : built.entries()) {
            // Each block is air at the old place and has the same state at the new place, so the
            // move keeps the already transformed states.
            assertTrue(world.method_8320(first.method_10081(e.rel())).method_26215(), "left behind at " + e.rel());
            assertEquals(e.state(), world.method_8320(moved.method_10081(e.rel())));
        }
    }

    @Test
    void startUndoAndConfirmRefuseWhatTheBayCannotDo() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        ManagementBlockEntity be = bay(game);

        // Undo with no finished build reports undo_expired and starts no pending placement.
        press(open(game), "gui.robot_legion.builder_bay.undo");
        assertEquals("hud.robot_legion.builder_bay.undo_expired", last(game.player));
        assertNull(PendingPlacement.get(game.player.method_5667()));

        open(game);
        // Index 99 lies past the end of the library, so start finds no blueprint chosen and
        // nothing is dropped.
        ClientPlayNetworking.send(new BuilderManagementPayload(BuilderManagementPayload.ACTION_SELECT, 99, ""));
        ClientPlayNetworking.send(new BuilderManagementPayload(BuilderManagementPayload.ACTION_START, 0, ""));
        assertEquals("hud.robot_legion.builder_bay.no_blueprint_chosen", last(game.player));
        assertEquals(List.of(), world.method_8390(class_1542.class, new class_238(MGMT).method_1014(2), e -> true));

        class_1799 capsule = new class_1799(ModItems.DEPLOYMENT_BLUEPRINT);
        capsule.method_57379(ModDataComponents.BLUEPRINT_DATA,
                new Blueprint(1, 1, 1, List.of(new Blueprint.Entry(class_2338.field_10980, ModBlocks.METAL_GRATING.method_9564()))).toTag());
        capsule.method_57379(ModDataComponents.BAY_MGMT_POS, MGMT);
        // Each attempt uses a copy, so the template capsule stays intact for the later
        // confirmations.
        game.player.method_6122(class_1268.field_5808, capsule.method_7972());
        ClientPlayNetworking.send(new PlacementConfirmPayload(new class_2338(-3, 64, 3), 0, false, PlacementConfirmPayload.HAND_MAIN));
        assertNotNull(be.getActiveBuild());
        game.player.method_6122(class_1268.field_5808, capsule.method_7972());
        // A second confirmation while a build is active is refused, and the held blueprint keeps
        // its count of 1.
        ClientPlayNetworking.send(new PlacementConfirmPayload(new class_2338(-3, 64, 6), 0, false, PlacementConfirmPayload.HAND_MAIN));
        assertEquals("hud.robot_legion.builder_bay.already_building", last(game.player));
        assertEquals(1, game.player.method_5998(class_1268.field_5808).method_7947(), "a refused blueprint is kept");
        press(open(game), "gui.robot_legion.builder_bay.start");
        assertEquals("hud.robot_legion.builder_bay.already_building", last(game.player));

        // With the management block replaced by air, a confirmation reports no_bay and the
        // blueprint is kept.
        world.method_8652(MGMT, class_2246.field_10124.method_9564(), 3);
        game.player.method_6122(class_1268.field_5808, capsule.method_7972());
        ClientPlayNetworking.send(new PlacementConfirmPayload(new class_2338(-3, 64, 6), 0, false, PlacementConfirmPayload.HAND_MAIN));
        assertEquals("hud.robot_legion.builder_bay.no_bay", last(game.player));
        assertEquals(1, game.player.method_5998(class_1268.field_5808).method_7947(), "a refused blueprint is kept");
    }
}
