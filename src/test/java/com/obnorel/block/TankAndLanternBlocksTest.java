/*
 * Checks lantern, light-panel and tank blocks by placing them at one position and then interacting
 * with them. `place` builds an item use aimed at the top face of the block under POS, so the new
 * block lands at POS. `use` then interacts with whatever block is at POS, using a given stack in
 * the main hand. `find` reads back an item that a pickup has put into the inventory. Each test
 * starts its own GameTestHelper session.
 */
package com.obnorel.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_9062;
import org.junit.jupiter.api.Test;

class TankAndLanternBlocksTest {
    /**
     * Every placement in this class targets this spot, with its support block directly below.
     */
    private static final class_2338 POS = new class_2338(2, 64, 0);

    /**
     * The main hand is set before the use call because the use context is built from the player
     * and that hand, and the item takes the stack from there.
     */
    private static void place(GameTestHelper game, class_1799 stack) {
        class_3218 world = game.server.method_30002();
        world.method_8501(POS.method_10074(), class_2246.field_10340.method_9564());
        game.player.method_6122(class_1268.field_5808, stack);
        // The hit names the block below POS with the up face, so placement goes into POS itself.
        class_3965 hit = new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS.method_10074(), false);
        stack.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808, hit));
    }

    /**
     * Unlike `place`, the hit names POS itself, so the block already there handles the
     * interaction; tests ignore the returned result and inspect the world and hand instead.
     */
    private static class_9062 use(GameTestHelper game, class_1799 held) {
        game.player.method_6122(class_1268.field_5808, held);
        class_3965 hit = new class_3965(class_243.method_24953(POS), class_2350.field_11036, POS, false);
        return game.server.method_30002().method_8320(POS).method_55780(held, game.server.method_30002(), game.player, class_1268.field_5808, hit);
    }

    /**
     * Scans every inventory slot in order and returns the first stack of the item, or
     * `class_1799.field_8037` when no slot matches.
     */
    private static class_1799 find(GameTestHelper game, class_1792 item) {
        for (int i = 0; i < game.player.method_31548().method_5439(); i++) {
            if (game.player.method_31548().method_5438(i).method_31574(item)) return game.player.method_31548().method_5438(i);
        }
        return class_1799.field_8037;
    }

    @Test
    void lanternsAndLightPanelGiveLight() {
        GameTestHelper game = GameTestHelper.start();
        place(game, new class_1799(ModBlocks.BRASS_BOX_LANTERN.method_8389()));
        assertEquals(14, game.server.method_30002().method_8320(POS).method_26213());
        // POS is cleared so that the light panel goes into an empty spot rather than interacting
        // with the lantern.
        game.server.method_30002().method_8650(POS, false);
        place(game, new class_1799(ModItems.LIGHT_PANEL));
        assertTrue(game.server.method_30002().method_8320(POS).method_27852(ModBlocks.LIGHT_PANEL));
        assertEquals(15, game.server.method_30002().method_8320(POS).method_26213());
    }

    @Test
    void bucketFillsTankAndEmptyHandPicksItUpWithItsLevel() {
        GameTestHelper game = GameTestHelper.start();
        class_1799 tank = new class_1799(ModBlocks.WATER_TANK_CYLINDER.method_8389());
        // The level is stored on the item stack before placing, so the block's level of 4 can only
        // have come from the item.
        tank.method_57379(ModDataComponents.WATER_LEVEL, 4);
        place(game, tank);
        assertEquals(4, game.server.method_30002().method_8320(POS).method_11654(WaterTankBlock.WATER_LEVEL));
        // A pour raises the level by one, from 4 to 5, and swaps the held item for the one that
        // the next use draws with.
        use(game, new class_1799(class_1802.field_8705));
        assertEquals(5, game.server.method_30002().method_8320(POS).method_11654(WaterTankBlock.WATER_LEVEL));
        assertTrue(game.player.method_6047().method_31574(class_1802.field_8550));
        // Reusing whatever is now in hand draws one unit back, from 5 to 4, and restores the first
        // item.
        use(game, game.player.method_6047());
        assertEquals(4, game.server.method_30002().method_8320(POS).method_11654(WaterTankBlock.WATER_LEVEL));
        assertTrue(game.player.method_6047().method_31574(class_1802.field_8705), "a plain click with the empty bucket draws");
        // An empty-hand use removes the tank, and the item then found in the inventory must still
        // carry level 4, so the level survives pickup.
        use(game, class_1799.field_8037);
        assertTrue(game.server.method_30002().method_8320(POS).method_26215());
        assertEquals(4, find(game, ModBlocks.WATER_TANK_CYLINDER.method_8389()).method_57824(ModDataComponents.WATER_LEVEL));
    }

    @Test
    void lavaTankRefusesPourWhenFullAndDrawsFromAStackOfBuckets() {
        GameTestHelper game = GameTestHelper.start();
        class_1799 tank = new class_1799(ModBlocks.LAVA_TANK_BOX.method_8389());
        // Starting at MAX_LEVEL makes the pour below hit the full case; a full tank also gives
        // light level 10.
        tank.method_57379(ModDataComponents.LAVA_LEVEL, LavaTankBlock.MAX_LEVEL);
        place(game, tank);
        assertEquals(10, game.server.method_30002().method_8320(POS).method_26213());
        class_1799 lava = new class_1799(class_1802.field_8187);
        // A pour into a full tank is refused: the same item stays in hand and the level stays at
        // 10.
        use(game, lava);
        assertTrue(game.player.method_6047().method_31574(class_1802.field_8187));
        assertEquals(10, game.server.method_30002().method_8320(POS).method_11654(LavaTankBlock.LAVA_LEVEL));
        // A stack of three is used so that drawing takes a single item from it (3 to 2) and the
        // filled one goes into the inventory separately, found there with a count of 1, while the
        // level drops from 10 to 9.
        class_1799 buckets = new class_1799(class_1802.field_8550, 3);
        use(game, buckets);
        assertEquals(9, game.server.method_30002().method_8320(POS).method_11654(LavaTankBlock.LAVA_LEVEL));
        assertEquals(2, buckets.method_7947());
        assertEquals(1, find(game, class_1802.field_8187).method_7947());
    }
}
