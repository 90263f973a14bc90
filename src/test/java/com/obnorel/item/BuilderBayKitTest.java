/*
 * Checks placement by the builder bay kit: used on the top face of GROUND it places a management
 * block, a builder chest and four landing pads, all facing back toward the player, and spawns one
 * build drone; used on a side face or into a blocked cell it places nothing and keeps the kit.
 * useKit puts the kit in the main hand and calls the item's use-on-block method with a hit at the
 * centre of GROUND. drones scans a box 10 blocks around GROUND for build drones.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.block.builder.BuilderChestBlock;
import com.obnorel.block.builder.ManagementBlock;
import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

class BuilderBayKitTest {
    private static final class_2338 GROUND = new class_2338(0, 63, 0);

    private static class_1269 useKit(class_3222 p, class_1799 kit, class_2350 face) {
        p.method_6122(class_1268.field_5808, kit);
        // The face argument says which face was clicked, which decides between placing and the
        // click_top refusal.
        class_3965 hit = new class_3965(class_243.method_24953(GROUND), face, GROUND, false);
        return ModItems.BUILDER_BAY_KIT.method_7884(new class_1838(p, class_1268.field_5808, hit));
    }

    private static List<BuildDroneEntity> drones(class_3218 world) {
        // method_1014(10) grows the one-block box by 10 on each side, enough to cover the drone
        // near the pads.
        return world.method_8390(BuildDroneEntity.class, new class_238(GROUND).method_1014(10), d -> true);
    }

    @Test
    void kitOnTopPlacesTheBayFacingThePlayerAndSpawnsItsDrone() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        // With the player at z = 3.5 and yaw 180, the bay lands on the far side of GROUND:
        // management at (0, 64, -2), chest at (0, 64, -1), pads in the 2×2 square x 1..2, z
        // -1..-2, both blocks facing field_11035.
        game.player.method_5808(0.5, 64, 3.5, 180f, 0f); // looking north
        class_1799 kit = new class_1799(ModItems.BUILDER_BAY_KIT, 2);

        assertTrue(useKit(game.player, kit, class_2350.field_11036).method_23665());
        class_2338 mgmt = new class_2338(0, 64, -2);
        var mgmtState = world.method_8320(mgmt);
        assertTrue(mgmtState.method_27852(ModBlocks.BUILDER_MANAGEMENT));
        assertEquals(class_2350.field_11035, mgmtState.method_11654(ManagementBlock.FACING));
        var chest = world.method_8320(new class_2338(0, 64, -1));
        assertTrue(chest.method_27852(ModBlocks.BUILDER_CHEST));
        assertEquals(class_2350.field_11035, chest.method_11654(BuilderChestBlock.FACING));
        for (class_2338 pad : new class_2338[]{new class_2338(1, 64, -1), new class_2338(1, 64, -2),
                new class_2338(2, 64, -1), new class_2338(2, 64, -2)}) {
            assertTrue(world.method_8320(pad).method_27852(ModBlocks.BUILDER_LANDING_PAD), pad.toString());
        }
        List<BuildDroneEntity> drones = drones(world);
        assertEquals(1, drones.size());
        assertEquals(mgmt, drones.get(0).getBayPos());
        // The drone must sit at the centre of the pad at (1, 64, -1), 0.6 up (64.6), and placing
        // one bay drops the kit from 2 to 1.
        assertEquals(new class_243(1.5, 64.6, -0.5), drones.get(0).method_19538());
        assertEquals(1, kit.method_7947());
    }

    @Test
    void kitOnASideOrOnABlockedCellPlacesNothing() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        game.player.method_5808(0.5, 64, 3.5, 180f, 0f);
        class_1799 kit = new class_1799(ModItems.BUILDER_BAY_KIT);

        // A side face must fail with field_5814 and send the click_top translation key as the
        // first message.
        assertEquals(class_1269.field_5814, useKit(game.player, kit, class_2350.field_11043));
        assertEquals("item.robot_legion.builder_bay_kit.click_top", game.player.sentMessages.get(0).getString());

        // A block at (2, 64, -2) fills one pad cell, so the whole bay must be refused with the
        // blocked key: the management and chest cells stay empty, no drone appears and the kit
        // keeps its one item.
        world.method_8652(new class_2338(2, 64, -2), class_2246.field_10340.method_9564(), 3);
        assertEquals(class_1269.field_5814, useKit(game.player, kit, class_2350.field_11036));
        assertEquals("item.robot_legion.builder_bay_kit.blocked", game.player.sentMessages.get(1).getString());
        assertTrue(world.method_8320(new class_2338(0, 64, -2)).method_26215());
        assertTrue(world.method_8320(new class_2338(0, 64, -1)).method_26215());
        assertEquals(List.of(), drones(world));
        assertEquals(1, kit.method_7947());
    }
}
