/*
 * Runs a build drone through a whole bay build. Each test sets up a bay with
 * BuilderManagementTest.bay, binds a deployment blueprint capsule to the bay's management
 * position, sends the client's placement confirm, and then steps the bay with
 * BuilderManagementTest.runBuild, which records the drone's phases into the list it is given. The
 * first test checks the goal's priority, the phase sequence, which cells get filled from the bay
 * chest, and the completion message. The second cancels a build while the drone holds an entry and
 * checks that a later build fills only its own anchor.
 */
package com.obnorel.entity.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.block.builder.BuilderChestBlockEntity;
import com.obnorel.block.builder.ManagementBlockEntity;
import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.network.BuilderManagementTest;
import com.obnorel.network.PlacementConfirmPayload;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import com.obnorel.util.Blueprint;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_4135;
import org.junit.jupiter.api.Test;

class BuildDroneTaskGoalTest {
    @Test
    void droneRunsItsEightPhasesPlacingFromTheBayChestAndSkipsWhatItCannot() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        ManagementBlockEntity be = BuilderManagementTest.bay(game);
        // The bay is expected to have spawned a drone within 8 blocks of the management block;
        // get(0) throws if the search finds none.
        BuildDroneEntity drone = world.method_8390(BuildDroneEntity.class,
                new class_238(BuilderManagementTest.MGMT).method_1014(8), d -> true).get(0);
        List<Integer> priorities = new ArrayList<>();
        // Collects the priority of every wrapped goal that is a BuildDroneTaskGoal, so the
        // assertion fails if the goal is registered twice or at a priority other than 1.
        for (class_4135 g : drone.field_6201.method_35115()) {
            if (g.method_19058() instanceof BuildDroneTaskGoal) priorities.add(g.method_19057());
        }
        assertEquals(List.of(1), priorities);
        // A drone that has just been created and was never added to the world must report false
        // from method_6264.
        assertFalse(new BuildDroneTaskGoal(ModEntities.BUILD_DRONE.method_5883(world)).method_6264());

        // The bay's chest sits at (0,64,-1), and the test reaches it by that position.
        BuilderChestBlockEntity chest = (BuilderChestBlockEntity) world.method_8321(new class_2338(0, 64, -1));
        // Slot 5 gets one grating item, and the assertions later expect that slot to be empty.
        chest.method_5447(5, new class_1799(ModItems.METAL_GRATING));
        class_2338 anchor = new class_2338(-3, 64, 3);
        // Stone in the blueprint's middle cell is the cell the drone cannot fill, and it must
        // still be stone after the build.
        world.method_8652(anchor.method_10069(1, 0, 0), class_2246.field_10340.method_9564(), 3);
        var grating = ModBlocks.METAL_GRATING.method_9564();
        class_1799 capsule = new class_1799(ModItems.DEPLOYMENT_BLUEPRINT);
        // A 3x1x1 blueprint with grating at x offsets 0, 1 and 2, so its cells are anchor,
        // anchor+1 (holding stone) and anchor+2.
        capsule.method_57379(ModDataComponents.BLUEPRINT_DATA, new Blueprint(3, 1, 1, List.of(
                new Blueprint.Entry(new class_2338(0, 0, 0), grating), new Blueprint.Entry(new class_2338(1, 0, 0), grating),
                new Blueprint.Entry(new class_2338(2, 0, 0), grating))).toTag());
        // Binds the capsule to the bay whose management block is at MGMT.
        capsule.method_57379(ModDataComponents.BAY_MGMT_POS, BuilderManagementTest.MGMT);
        game.player.method_6122(class_1268.field_5808, capsule);
        // Sent as the client would send it after a preview; runBuild then steps the build that
        // this confirm starts on the bay.
        ClientPlayNetworking.send(new PlacementConfirmPayload(anchor, 0, false, PlacementConfirmPayload.HAND_MAIN));

        // Seeded with 0 so the record starts at the idle phase; runBuild extends the list as the
        // phase changes, and the drone must pass phases 0 to 7 once and come back to 0.
        List<Integer> phases = new ArrayList<>(List.of(0));
        BuilderManagementTest.runBuild(game, be, phases);
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7, 0), phases);
        assertEquals(grating, world.method_8320(anchor));
        assertTrue(world.method_8320(anchor.method_10069(1, 0, 0)).method_27852(class_2246.field_10340));
        assertEquals(grating, world.method_8320(anchor.method_10069(2, 0, 0)));
        // An empty slot 5 shows the drone took the grating from the chest, and the chest must no
        // longer count as carried once the build ends.
        assertTrue(chest.method_5438(5).method_7960());
        assertFalse(chest.isCarriedByDrone());
        // Only the last chat message is checked: the completion key followed by two numbers.
        assertEquals("hud.robot_legion.builder_bay.build_complete_skipped 2 1",
                game.player.sentMessages.get(game.player.sentMessages.size() - 1).getString());
    }

    @Test
    void aBuildCancelledWhileTheDroneHoldsAnEntryLeavesItsCellAndTheNextBuildGoesToItsOwnAnchor() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        ManagementBlockEntity be = BuilderManagementTest.bay(game);
        class_1799 capsule = new class_1799(ModItems.DEPLOYMENT_BLUEPRINT);
        // A one-block blueprint at the origin offset, so each build fills exactly its anchor cell.
        capsule.method_57379(ModDataComponents.BLUEPRINT_DATA,
                new Blueprint(1, 1, 1, List.of(new Blueprint.Entry(class_2338.field_10980, ModBlocks.METAL_GRATING.method_9564()))).toTag());
        capsule.method_57379(ModDataComponents.BAY_MGMT_POS, BuilderManagementTest.MGMT);
        class_2338 old = new class_2338(-3, 64, 6), next = new class_2338(3, 64, 6);
        // A copy goes into the hand each time, so the same capsule data serves the second build as
        // well.
        game.player.method_6122(class_1268.field_5808, capsule.method_7972());
        ClientPlayNetworking.send(new PlacementConfirmPayload(old, 0, false, PlacementConfirmPayload.HAND_MAIN));
        BuildDroneEntity drone = world.method_8390(BuildDroneEntity.class,
                new class_238(BuilderManagementTest.MGMT).method_1014(8), d -> true).get(0);
        BuildDroneTaskGoal goal = (BuildDroneTaskGoal) drone.field_6201.method_35115().stream()
                .map(class_4135::method_19058).filter(g -> g instanceof BuildDroneTaskGoal).findFirst().get();
        // Ticks the goal and moves the drone by its own velocity by hand until it reaches phase 4;
        // the 2000-step cap stops a stuck drone from hanging the test.
        for (int i = 0; i < 2000 && drone.getPhase() != 4; i++) {
            goal.method_6268();
            drone.method_29495(drone.method_19538().method_1019(drone.method_18798()));
        }
        goal.method_6268(); // the drone takes the entry and heads for it
        // Clearing the active build at this point is the cancellation under test; runBuild, seeded
        // with phase 4, then keeps stepping the bay from where the drone is.
        be.setActiveBuild(null);
        BuilderManagementTest.runBuild(game, be, new ArrayList<>(List.of(4)));
        game.player.method_6122(class_1268.field_5808, capsule.method_7972());
        // The second build at a different anchor must fill only that cell, even though the drone
        // held an entry for the old one.
        ClientPlayNetworking.send(new PlacementConfirmPayload(next, 0, false, PlacementConfirmPayload.HAND_MAIN));
        BuilderManagementTest.runBuild(game, be, new ArrayList<>(List.of(0)));
        assertTrue(world.method_8320(old).method_26215(), "the cancelled build's cell stays empty");
        assertEquals(ModBlocks.METAL_GRATING.method_9564(), world.method_8320(next));
    }
}
