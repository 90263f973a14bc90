/*
 * Checks the two-block trophy in a started test game. placePair uses a trophy item to put a trophy
 * at POS with a linked chest, then copies both block states into the client world so the client
 * has its own block entities to tick. The first test fires the level-2 trophy's barrel through a
 * server-side use and opens the chest lid, watching the client-side counters. The second checks
 * that other levels ignore use, that breaking either half empties the other's spot, and that
 * placement fails when the chest's spot is occupied.
 */
package com.obnorel.block.trophy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import org.junit.jupiter.api.Test;

class TrophyBlockTest {
    private static final class_2338 POS = new class_2338(0, 64, 0);

    /** Places the trophy with its chest and gives the client world the same blocks, as chunk data would. */
    private static class_2338 placePair(GameTestHelper game, class_1792 trophy) {
        class_3218 world = game.server.method_30002();
        // The trophy is placed by using the item against the block under POS, so that spot needs a
        // block first.
        world.method_8501(POS.method_10074(), class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(trophy);
        game.player.method_6122(class_1268.field_5808, stack);
        stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808,
                new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS.method_10074(), false)));
        // The chest position is decided by the trophy's placement, so it is read back from the
        // trophy's block entity instead of being assumed.
        class_2338 chest = ((TrophyBlockEntity) world.method_8321(POS)).getLinkedChestPos();
        class_638 client = class_310.method_1551().field_1687;
        // Only these two states are copied; the later casts of client.method_8321 rely on the
        // client world creating its own block entities from them.
        client.method_8501(POS, world.method_8320(POS));
        client.method_8501(chest, world.method_8320(chest));
        game.player.method_5814(0.5, 64, 2.5);
        return chest;
    }

    /**
     * Targets the given block itself at its centre, unlike placement, which targets the block
     * below POS.
     */
    private static class_3965 hit(class_2338 pos) {
        return new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
    }

    @Test
    void lv2TrophyFiresItsBarrelOnUseAndTheChestLidOpensForAViewer() {
        GameTestHelper game = GameTestHelper.start();
        class_2338 chestPos = placePair(game, ModItems.TROPHY_LV2);
        class_3218 world = game.server.method_30002();
        class_638 client = class_310.method_1551().field_1687;
        assertEquals(POS, ((TrophyChestBlockEntity) world.method_8321(chestPos)).getLinkedTrophyPos());
        TrophyBlockEntity shown = (TrophyBlockEntity) client.method_8321(POS);
        // A negative counter means no shot animation is running.
        assertTrue(shown.getClientAnimTicks() < 0);
        world.method_8320(POS).method_55781(world, game.player, hit(POS));
        // The use happened on the server, yet after 10 client ticks the client copy reads 10, so
        // each client tick adds one.
        for (int i = 0; i < 10; i++) client.method_18471();
        assertEquals(10, shown.getClientAnimTicks());
        // Ticking through the rest of SHOT_TICKS ends the shot and the counter drops back below
        // zero.
        for (int i = 0; i < TrophyBlockEntity.SHOT_TICKS - 10; i++) client.method_18471();
        assertTrue(shown.getClientAnimTicks() < 0);

        TrophyChestBlockEntity lid = (TrophyChestBlockEntity) client.method_8321(chestPos);
        // Using the chest with an empty hand makes the player a viewer; within 10 ticks the client
        // lid value, read at partial tick 1.0, reaches fully open.
        world.method_8320(chestPos).method_55780(class_1799.field_8037, world, game.player, class_1268.field_5808, hit(chestPos));
        for (int i = 0; i < 10; i++) client.method_18471();
        assertEquals(1.0f, lid.method_11274(1.0f), 1e-6);
        // Ending the player's open container removes the viewer, and the lid returns to 0 within
        // another 10 ticks.
        game.player.method_7346();
        for (int i = 0; i < 10; i++) client.method_18471();
        assertEquals(0.0f, lid.method_11274(1.0f), 1e-6);
    }

    @Test
    void otherLevelsHaveNoBarrelAndBreakingEitherHalfRemovesThePair() {
        GameTestHelper game = GameTestHelper.start();
        class_2338 chestPos = placePair(game, ModItems.TROPHY_LV1);
        class_3218 world = game.server.method_30002();
        // A level-1 trophy has no barrel, so use returns field_5811 instead of firing.
        assertEquals(class_1269.field_5811, world.method_8320(POS).method_55781(world, game.player, hit(POS)));
        world.method_8651(chestPos, false, game.player);
        assertTrue(world.method_8320(POS).method_26215());
        // The lv1 pair's chestPos is reused here, so the chest spot must come out the same for the
        // same POS and player position.
        placePair(game, ModItems.TROPHY_LV3);
        world.method_8651(POS, false, game.player);
        assertTrue(world.method_8320(chestPos).method_26215());
        // Filling the chest's spot with another block leaves no room for the pair, so placing a
        // trophy fails and POS stays empty.
        world.method_8501(chestPos, ModBlocks.ROBOT_CRAFTING_BENCH.method_9564());
        class_1799 stack = new class_1799(ModItems.TROPHY_LV1);
        game.player.method_6122(class_1268.field_5808, stack);
        assertEquals(class_1269.field_5814, stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808, hit(POS.method_10074()))));
        assertTrue(world.method_8320(POS).method_26215());
    }
}
