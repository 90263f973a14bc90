/*
 * Checks the watering cans against farmland and the FarmlandHydrationData record. waterAt clicks
 * the top face of a position with a can in the main hand, and dryFarmland sets farmland with
 * moisture 0 at (x, 63, 0). The tests show that watering sets moisture to 7 and writes a hydration
 * record stamped with the world time. They show that server ticks keep recorded tiles moist, and
 * that a worn water tank is drawn from before the can's own water. The last test round-trips the
 * record through NBT and ticks it by hand to show that expired tiles and tiles that stopped being
 * farmland are dropped.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;
import com.obnorel.world.FarmlandHydrationData;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

class WateringCanTest {
    private static class_1269 waterAt(class_3222 player, class_1799 can, class_2338 pos) {
        player.method_6122(class_1268.field_5808, can);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        return can.method_7909().method_7884(new class_1838(player, class_1268.field_5808, hit));
    }

    private static class_2338 dryFarmland(class_3218 world, int x) {
        class_2338 pos = new class_2338(x, 63, 0);
        // The world is updated with flag 3, as in every setBlockState call in these tests.
        world.method_8652(pos, class_2246.field_10362.method_9564().method_11657(class_2344.field_11009, 0), 3);
        return pos;
    }

    private static int moisture(class_3218 world, class_2338 pos) {
        return world.method_8320(pos).method_11654(class_2344.field_11009);
    }

    @Test
    void canWatersFarmlandWhichStaysMoistThroughTheHydrationTick() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_2338 farm = dryFarmland(world, 0);
        WateringCanItem item = (WateringCanItem) ModItems.ROBOT_WATERING_CAN;
        class_1799 can = new class_1799(item);
        // setWater is called on the item instance here, while getWater further down is called
        // statically on WateringCanItem.
        item.setWater(can, 16);

        // The click lands on the block above the farmland, where a crop would stand, and still
        // waters the farmland below; the use reports CONSUME.
        assertEquals(class_1269.field_21466, waterAt(game.player, can, farm.method_10084()), "clicking the crop above");
        assertEquals(7, moisture(world, farm));
        // One watering takes one unit of water (16 to 15) and adds one point of damage to the can.
        assertEquals(15, WateringCanItem.getWater(can));
        assertEquals(1, can.method_7919());
        assertTrue(FarmlandHydrationData.get(world).isHydrated(farm, world.method_8510()));

        // Moisture is forced down to 2, and after 200 server ticks it is back at 7, so the
        // recorded hydration is enforced during normal ticking.
        world.method_8652(farm, world.method_8320(farm).method_11657(class_2344.field_11009, 2), 3);
        for (int i = 0; i < 200; i++) game.server.tick();
        assertEquals(7, moisture(world, farm));
    }

    @Test
    void wornTankIsDrawnFirstAndAnEmptyCanOrBareGroundDoesNothing() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_2338 farm = dryFarmland(world, 0);
        class_1799 can = new class_1799(ModItems.WOODEN_WATERING_CAN);

        // The can holds no water and no tank is worn, so the click passes, moisture stays 0 and no
        // record is written.
        assertEquals(class_1269.field_5811, waterAt(game.player, can, farm), "an empty can");
        assertEquals(0, moisture(world, farm));
        assertFalse(FarmlandHydrationData.get(world).isHydrated(farm, world.method_8510()));

        class_1799 tank = new class_1799(ModBlocks.WATER_TANK_CYLINDER);
        WaterTankBlockItem.setWater(tank, 3);
        // A worn water tank with 3 units: the empty can now waters the tile, the tank drops to 2
        // and the can's own level stays 0.
        game.player.method_5673(class_1304.field_6174, tank);
        assertEquals(class_1269.field_21466, waterAt(game.player, can, farm));
        assertEquals(7, moisture(world, farm));
        assertEquals(2, WaterTankBlockItem.getWater(game.player.method_6118(class_1304.field_6174)));
        assertEquals(0, WateringCanItem.getWater(can));

        class_2338 stone = new class_2338(3, 63, 0);
        world.method_8652(stone, class_2246.field_10340.method_9564(), 3);
        // Stone is not farmland, so the use passes before any water is taken and the tank stays at
        // 2.
        assertEquals(class_1269.field_5811, waterAt(game.player, can, stone), "not farmland");
        assertEquals(2, WaterTankBlockItem.getWater(game.player.method_6118(class_1304.field_6174)));

        // While sneaking, useOnBlock passes, and use instead starts the charged watering, which
        // makes the can the player's active item.
        game.player.method_5660(true);
        assertEquals(class_1269.field_5811, waterAt(game.player, can, farm), "sneaking leaves the click to the charged watering");
        can.method_7909().method_7836(world, game.player, class_1268.field_5808);
        assertSame(can, game.player.method_6030(), "sneak-use starts charging");
    }

    @Test
    void hydrationRecordReloadsAndForgetsExpiredOrTilledOverTiles() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        // Three dry tiles: fresh is recorded now, old is recorded exactly DURATION_TICKS ago, and
        // gone is recorded now and then turned into stone.
        class_2338 fresh = dryFarmland(world, 0), old = dryFarmland(world, 1), gone = dryFarmland(world, 2);
        FarmlandHydrationData data = FarmlandHydrationData.get(world);
        long now = world.method_8510();
        data.hydrate(fresh, now);
        // A record stamped DURATION_TICKS before now counts as expired at now, the same boundary
        // checked at the end with fresh.
        data.hydrate(old, now - FarmlandHydrationData.DURATION_TICKS);
        data.hydrate(gone, now);
        world.method_8652(gone, class_2246.field_10340.method_9564(), 3);

        // Saves to a new compound and loads it back with null registries, so the loaded copy must
        // keep every entry, including the one under stone.
        FarmlandHydrationData loaded = FarmlandHydrationData.load(data.method_75(new class_2487(), null), null);
        assertTrue(loaded.isHydrated(fresh, now));
        // isHydrated only consults the record and does not look at the block, so the tile under
        // stone still reads as hydrated.
        assertTrue(loaded.isHydrated(gone, now));
        // One tick moistens recorded live farmland to 7 and leaves the expired tile at 0.
        loaded.tick(world);
        assertEquals(7, moisture(world, fresh));
        assertEquals(0, moisture(world, old), "an expired tile dries");
        // The tile turns back into farmland with its default moisture only after the first tick
        // saw stone there, and a second tick leaves it at 0, so that tick had removed the entry.
        world.method_8652(gone, class_2246.field_10362.method_9564(), 3);
        loaded.tick(world);
        assertEquals(0, moisture(world, gone), "a tile that stopped being farmland is forgotten");
        assertFalse(loaded.isHydrated(fresh, now + FarmlandHydrationData.DURATION_TICKS));
    }
}
