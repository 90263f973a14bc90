/*
 * Checks the water and lava tank block items. Placing one through useOnBlock copies the level
 * stored on the stack into the placed block's level property and empties the stack. Using one in
 * the hand puts it on the chest slot with its level kept. placeOnStone lays stone at (x, 63, 0),
 * clicks its top with the tank in the main hand and returns the position above, where the tank
 * lands. The test ends by checking that an armor renderer is registered for each tank item.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.block.LavaTankBlock;
import com.obnorel.block.WaterTankBlock;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

class TankItemTest {
    private static class_2338 placeOnStone(class_3218 world, class_3222 player, class_1799 tank, int x) {
        class_2338 ground = new class_2338(x, 63, 0);
        world.method_8652(ground, class_2246.field_10340.method_9564(), 3);
        player.method_6122(class_1268.field_5808, tank);
        class_3965 hit = new class_3965(class_243.method_24953(ground), class_2350.field_11036, ground, false);
        // Calls useOnBlock on the tank's own item with a main-hand context, so the placed state
        // depends only on this stack's data.
        tank.method_7909().method_7884(new class_1838(player, class_1268.field_5808, hit));
        return ground.method_10084();
    }

    @Test
    void tanksArePlacedWithTheirLevelAndWornOnTheBack() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_1799 water = new class_1799(ModBlocks.WATER_TANK_CYLINDER);
        // Level 6 is set through the item helper, and the placed block's WATER_LEVEL reads 6 while
        // the held stack becomes empty.
        WaterTankBlockItem.setWater(water, 6);
        class_2338 at = placeOnStone(world, game.player, water, 0);
        assertEquals(ModBlocks.WATER_TANK_CYLINDER, world.method_8320(at).method_26204());
        assertEquals(6, world.method_8320(at).method_11654(WaterTankBlock.WATER_LEVEL));
        assertTrue(water.method_7960());

        class_1799 lava = new class_1799(ModBlocks.LAVA_TANK_BOX);
        // Writes the component directly with 15, bypassing setLava, to show that placement clamps
        // the level to the block property's maximum of 10.
        lava.method_57379(ModDataComponents.LAVA_LEVEL, 15);
        at = placeOnStone(world, game.player, lava, 2);
        assertEquals(10, world.method_8320(at).method_11654(LavaTankBlock.LAVA_LEVEL), "an out-of-range level is clamped");
        class_1799 plain = new class_1799(ModBlocks.LAVA_TANK_BOX);
        at = placeOnStone(world, game.player, plain, 4);
        // Compared with the whole default state, so a stack with no level component changes no
        // property of the block at all.
        assertEquals(ModBlocks.LAVA_TANK_BOX.method_9564(), world.method_8320(at), "no level keeps the default");

        class_1799 worn = new class_1799(ModBlocks.LAVA_TANK_BOX);
        LavaTankBlockItem.setLava(worn, 4);
        game.player.method_6122(class_1268.field_5808, worn);
        // Using the lava tank in the hand equips it on the chest slot, and the level 4 is read
        // back from the equipped stack.
        worn.method_7909().method_7836(world, game.player, class_1268.field_5808);
        assertEquals(4, LavaTankBlockItem.getLava(game.player.method_6118(class_1304.field_6174)));
        assertTrue(ArmorRenderer.RENDERERS.containsKey(ModBlocks.WATER_TANK_CYLINDER.method_8389()));
        assertTrue(ArmorRenderer.RENDERERS.containsKey(ModBlocks.LAVA_TANK_BOX.method_8389()));
    }
}
