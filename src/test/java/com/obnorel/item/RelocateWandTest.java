/*
 * Exercises the relocate wand end to end. Two block clicks on the server player capture a region
 * into the wand. A client tick on a copy of the wand enters placement mode, and confirm payloads
 * then move the captured blocks to a new anchor. Other paths covered: a placement pushed by the
 * server to the off hand, the size limit, keeping or clearing the blueprint on later clicks, and
 * confirms that arrive when no blueprint is held.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.client.placement.BuilderPlacementMode;
import com.obnorel.menu.builder.PendingPlacement;
import com.obnorel.network.PlacementConfirmPayload;
import com.obnorel.network.PlacementHandler;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;
import com.obnorel.util.Blueprint;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

class RelocateWandTest {
    private static final class_2680 GRATING = ModBlocks.METAL_GRATING.method_9564();
    private static final class_2680 LANTERN = ModBlocks.BRASS_BOX_LANTERN.method_9564();

    /**
     * Sends a confirm for an anchor at the given position, marked for the main hand. The 0 and
     * false are passed as they are.
     */
    private static void confirm(int x, int y, int z) {
        ClientPlayNetworking.send(new PlacementConfirmPayload(new class_2338(x, y, z), 0, false, PlacementConfirmPayload.HAND_MAIN));
    }

    /**
     * Opens a throwaway screen, runs the end-of-tick listeners, then closes the screen again.
     * Placement mode reacts to what the client player holds at that tick.
     */
    private static void tick(class_310 client) {
        client.method_1507(new class_437(class_2561.method_43470("chat")) { });
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.method_1507(null);
    }

    @Test
    void capturedRegionIsMovedWhenPlacementIsConfirmed() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        world.method_8501(new class_2338(0, 64, 0), GRATING);
        world.method_8501(new class_2338(1, 65, 1), LANTERN);
        class_1799 wand = new class_1799(ModItems.RELOCATE_WAND);
        game.player.method_6122(class_1268.field_5808, wand);
        RangeSetterTest.click(game.player, 1, 65, 1);
        RangeSetterTest.click(game.player, 0, 64, 0);
        // Corners (1,65,1) and (0,64,0) span 2 blocks on each axis. The expected reply carries
        // four 2s.
        assertEquals("item.robot_legion.relocate_wand.captured 2 2 2 2", RobotRemoteTest.last(game.player));

        class_310 client = class_310.method_1551();
        // The client player holds a copy, so the server-side stack in the test's hand is the one
        // whose components are checked later.
        client.field_1724.method_6122(class_1268.field_5808, wand.method_7972());
        tick(client);
        try {
            assertTrue(BuilderPlacementMode.get().isActive());
            // An anchor at x 200 is out of reach, so the grating stays at its original spot.
            confirm(200, 70, 10);
            assertEquals(GRATING, world.method_8320(new class_2338(0, 64, 0)), "an anchor beyond the ghost's reach moves nothing");
            // The anchor (10,70,10) replaces corner (0,64,0), an offset of +10,+6,+10. So the
            // lantern at (1,65,1) lands at (11,71,11).
            confirm(10, 70, 10);
        } finally {
            client.field_1724.method_6122(class_1268.field_5808, class_1799.field_8037);
            tick(client);
        }
        assertTrue(world.method_8320(new class_2338(0, 64, 0)).method_26215());
        assertTrue(world.method_8320(new class_2338(1, 65, 1)).method_26215());
        assertEquals(GRATING, world.method_8320(new class_2338(10, 70, 10)));
        assertEquals(LANTERN, world.method_8320(new class_2338(11, 71, 11)));
        assertFalse(wand.method_57826(ModDataComponents.BLUEPRINT_DATA) || wand.method_57826(ModDataComponents.RANGE_CORNER_A));
        // The reply carries the moved block count and then the anchor coordinates.
        assertEquals("hud.robot_legion.relocate_wand.moved 2 10 70 10", RobotRemoteTest.last(game.player));
    }

    @Test
    void serverPushedWandConfirmClearsTheWandInTheHandItNamed() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        world.method_8501(new class_2338(0, 64, 0), GRATING);
        class_1799 wand = new class_1799(ModItems.RELOCATE_WAND);
        game.player.method_6122(class_1268.field_5808, wand);
        RangeSetterTest.click(game.player, 0, 64, 0);
        // Clicking the same block for both corners captures a one-block region.
        RangeSetterTest.click(game.player, 0, 64, 0);
        game.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // The wand is moved to the off hand, so only a confirm that finds it by the hand recorded
        // with the placement can clear it.
        game.player.method_6122(class_1268.field_5810, wand);
        // Starts placement from the server side with a wand source covering the single block,
        // bypassing the client's own placement mode.
        PlacementHandler.enterPlacement(game.player, Blueprint.capture(world, new class_2338(0, 64, 0), new class_2338(0, 64, 0)),
                new PendingPlacement.Source.Wand(new class_2338(0, 64, 0), new class_2338(0, 64, 0), 1), new class_2338(5, 64, 5));
        ClientPlayNetworking.send(new PlacementConfirmPayload(new class_2338(5, 64, 5), 0, false, PlacementConfirmPayload.HAND_SERVER_PUSHED));
        // Leaves the client mode that the server push started, so it does not carry over to other
        // tests.
        BuilderPlacementMode.get().cancelServerPushed();
        assertEquals(GRATING, world.method_8320(new class_2338(5, 64, 5)));
        assertFalse(wand.method_57826(ModDataComponents.BLUEPRINT_DATA) || wand.method_57826(ModDataComponents.RANGE_CORNER_A));
    }

    @Test
    void wandRefusesLargeRegionsKeepsOrClearsItsBlueprintAndIgnoresConfirmsWithoutOne() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        world.method_8501(new class_2338(3, 64, 3), GRATING);
        class_1799 wand = new class_1799(ModItems.RELOCATE_WAND);
        game.player.method_6122(class_1268.field_5808, wand);
        // A use in the air with nothing captured only replies that the wand is empty.
        ModItems.RELOCATE_WAND.method_7836(world, game.player, class_1268.field_5808);
        assertEquals("item.robot_legion.relocate_wand.empty", RobotRemoteTest.last(game.player));

        RangeSetterTest.click(game.player, 0, 64, 0);
        // With only corner A set, a confirm moves nothing.
        confirm(20, 64, 20);
        assertEquals(GRATING, world.method_8320(new class_2338(3, 64, 3)));
        // x 0 to 32 is 33 blocks and is refused; 0 to 31 (32 blocks on both x and z) then captures
        // a blueprint.
        assertEquals(class_1269.field_5814, RangeSetterTest.click(game.player, 32, 64, 0));
        assertEquals("item.robot_legion.relocate_wand.too_large 32", RobotRemoteTest.last(game.player));
        RangeSetterTest.click(game.player, 31, 64, 31);
        assertTrue(wand.method_57826(ModDataComponents.BLUEPRINT_DATA));

        // Clicking a block while a blueprint is held keeps both the blueprint and corner A, and
        // tells the player to use the wand in the air.
        RangeSetterTest.click(game.player, 5, 5, 5);
        assertEquals("item.robot_legion.relocate_wand.use_air", RobotRemoteTest.last(game.player));
        assertEquals(new class_2338(0, 64, 0), wand.method_57824(ModDataComponents.RANGE_CORNER_A));
        game.player.method_5660(true);
        // A sneaking click drops the blueprint and the corner together.
        RangeSetterTest.click(game.player, 5, 5, 5);
        assertFalse(wand.method_57826(ModDataComponents.BLUEPRINT_DATA) || wand.method_57826(ModDataComponents.RANGE_CORNER_A));

        game.player.method_6122(class_1268.field_5808, class_1799.field_8037);
        // With an empty hand the confirm is ignored: the grating would otherwise land at
        // (23,64,23), its offset of 3 added to the anchor 20.
        confirm(20, 64, 20);
        assertEquals(GRATING, world.method_8320(new class_2338(3, 64, 3)));
        assertTrue(world.method_8320(new class_2338(23, 64, 23)).method_26215());
    }
}
