/*
 * Drives a test game server through hundreds or thousands of ticks to check the world-side
 * behaviour: abandoned factories and engineer huts appearing near a player, engineer villagers
 * adopted near a hut, a boss pack topped up, old robot arrows swept, chunk tickets held for tamed
 * robots, and hydrated farmland kept moist. Each test starts its own game with
 * GameTestHelper.start and works in the world from method_30002. Three shared helpers build flat
 * ground, spawn entities at ground height and advance the server. The tests then assert on the
 * saved data classes (AbandonedFactoryData, EngineerHutData, FarmlandHydrationData) and on the
 * entities found in boxes around the placed structures.
 */
package com.obnorel.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.boss.SteelSwordmasterEntity;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModVillagerProfessions;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1665;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

class DungeonWorldTest {
    /**
     * Sets a (2r+1) by (2r+1) square of blocks at y=63 around (cx, cz); r=190 fills 381 by 381
     * columns, so anything placed on this ground sits at y=64.
     */
    private static void ground(class_3218 world, int cx, int cz, int r) {
        for (int x = cx - r; x <= cx + r; x++) for (int z = cz - r; z <= cz + r; z++) {
            world.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 3);
        }
    }

    /**
     * Creates the entity, moves it to (x, 64, z), just above the ground layer, and adds it to the
     * world before returning it, so the caller can tame it or read its state.
     */
    private static <T extends class_1297> T spawn(class_1299<T> type, class_3218 world, double x, double z) {
        T e = type.method_5883(world);
        e.method_5814(x, 64, z);
        world.method_8649(e);
        return e;
    }

    /**
     * Advances the server tick by tick, so the scheduled checks run at their real tick counts
     * rather than being skipped.
     */
    private static void tick(GameTestHelper game, int n) {
        for (int i = 0; i < n; i++) game.server.tick();
    }

    @Test
    void abandonedFactoryIsPlacedNearAPlayerWithLootAndGuardsAndRecorded() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        game.player.method_5814(0, 64, 0);
        ground(world, 0, 0, 190);
        // Polls in steps of 100 ticks, up to 30 steps (3000 ticks), and stops as soon as a factory
        // is recorded, so a quick placement does not waste ticks.
        for (int i = 0; i < 30 && AbandonedFactoryData.get(world).all().isEmpty(); i++) tick(game, 100);

        List<class_2338> factories = AbandonedFactoryData.get(world).all();
        assertEquals(1, factories.size());
        class_2338 at = factories.get(0);
        // The factory must stand on the ground layer, one block above y=63.
        assertEquals(64, at.method_10264());
        // The search box reaches 24 blocks past the recorded position on every side; the chest and
        // guards must be found inside it.
        class_238 area = new class_238(at).method_1014(24);
        boolean loot = false;
        for (class_2586 be : world.blockEntities()) {
            // A chest counts only if its position lies in the box and method_5442 is false for it,
            // which the assertion below calls a filled loot chest.
            if (be instanceof class_2595 chest && area.method_1008(be.method_11016().method_10263(), be.method_11016().method_10264(),
                    be.method_11016().method_10260()) && !chest.method_5442()) loot = true;
        }
        assertTrue(loot, "a filled loot chest in the factory");
        assertFalse(world.method_18467(AbstractEnemyRobotEntity.class, area).isEmpty(), "guards");

    }

    @Test
    void engineerHutIsPlacedOnFlatGroundAndItsKeeperAdoptsVillagers() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        game.player.method_5814(0, 64, 0);
        ground(world, 0, 0, 110);
        // Same polling as the factory test, capped at 25 steps of 100 ticks.
        for (int i = 0; i < 25 && EngineerHutData.get(world).all().isEmpty(); i++) tick(game, 100);

        assertFalse(EngineerHutData.get(world).all().isEmpty());
        class_2338 hut = EngineerHutData.get(world).all().get(0);
        assertTrue(EngineerHutPlacer.isHutLikelyComplete(world, hut));
        class_238 near = new class_238(hut).method_1014(8);
        assertTrue(world.method_18467(class_1646.class, near).stream()
                .anyMatch(v -> v.method_7231().method_16924() == ModVillagerProfessions.ENGINEER));

        // The newcomer stands 1.5 blocks from the hut and should be adopted; the passerby, 12.5
        // blocks away, should not.
        class_1646 newcomer = spawn(class_1299.field_6077, world, hut.method_10263() + 1.5, hut.method_10260() + 0.5);
        class_1646 passerby = spawn(class_1299.field_6077, world, hut.method_10263() + 12.5, hut.method_10260() + 0.5);
        // Runs to the next multiple of 100 ticks: at tick 2437 it runs 63 more, and at an exact
        // multiple it runs a full 100, never 0.
        tick(game, 100 - game.server.method_3780() % 100);
        assertEquals(ModVillagerProfessions.ENGINEER, newcomer.method_7231().method_16924());
        assertTrue(newcomer.method_5752().contains(EngineerVillagerKeeper.TAG_ENGINEER));
        assertFalse(passerby.method_5752().contains(EngineerVillagerKeeper.TAG_ENGINEER));
        assertTrue(passerby.method_7231().method_16924() != ModVillagerProfessions.ENGINEER);

        // Captures the memory the engineer holds under field_18439 so the test can show it is
        // unchanged after a second hut appears 20 blocks east.
        Object site = newcomer.method_18868().method_46873(class_4140.field_18439).orElseThrow();
        EngineerHutData.get(world).add(hut.method_10069(20, 0, 0));
        tick(game, 100);
        assertEquals(site, newcomer.method_18868().method_46873(class_4140.field_18439).orElseThrow(),
                "an engineer stays bound to its own hut when a second hut is near");
    }

    @Test
    void hutIsNotPlacedOutsideItsBiomes() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        // Forces every biome lookup to the desert key, so 2500 ticks of a player on flat ground
        // must record no hut.
        world.biome = class_5321.method_29179(class_7924.field_41236, class_2960.method_60656("desert"));
        game.player.method_5814(0, 64, 0);
        ground(world, 0, 0, 110);
        tick(game, 2500);
        assertTrue(EngineerHutData.get(world).all().isEmpty());

        game.player.method_5814(504, 64, 8);
        ground(world, 504, 8, 40);
        // A hut built directly at (504, 64, 8) must still be recorded, even in the desert, and
        // must be the only entry.
        EngineerHutPlacer.rebuildHut(world, new class_2338(504, 64, 8));
        tick(game, 2500);
        assertEquals(List.of(new class_2338(504, 64, 8)), EngineerHutData.get(world).all(), "a standing hut is found again");
    }

    @Test
    void bossPackIsToppedUpAroundALivingBossNearAPlayer() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        game.player.method_5814(0, 64, 0);
        ground(world, 0, 0, 40);
        SteelSwordmasterEntity boss = spawn(ModEntities.STEEL_SWORDMASTER, world, 0.5, 0.5);
        class_238 pack = new class_238(boss.method_19538(), boss.method_19538()).method_1014(32);
        // Nothing spawns in the first 199 ticks; tick 200 brings the pack to 3, tick 400 to 5, and
        // tick 600 leaves it at 5.
        tick(game, 199);
        assertEquals(0, world.method_18467(AbstractEnemyRobotEntity.class, pack).size());
        tick(game, 1);
        assertEquals(3, world.method_18467(AbstractEnemyRobotEntity.class, pack).size());
        tick(game, 200);
        assertEquals(5, world.method_18467(AbstractEnemyRobotEntity.class, pack).size());
        tick(game, 200);
        assertEquals(5, world.method_18467(AbstractEnemyRobotEntity.class, pack).size(), "never above five");

        game.player.method_5814(500, 64, 0);
        // With the player 500 blocks away and the existing robots removed, 200 ticks must bring no
        // new ones.
        world.method_18467(AbstractEnemyRobotEntity.class, pack).forEach(class_1297::method_31472);
        tick(game, 200);
        assertEquals(0, world.method_18467(AbstractEnemyRobotEntity.class, pack).size(), "no player near the boss");
    }

    @Test
    void oldRobotArrowsAreSweptAndTamedRobotsKeepTheirChunkLoaded() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        game.player.method_5814(0, 64, 0);
        SwordsmanEntity tamed = spawn(ModEntities.SWORDSMAN, world, 40, 0);
        tamed.method_6170(game.player);
        // An untamed swordsman at x=80 and a tamed one at x=600 get no ticket; only the tamed one
        // at x=40 does.
        spawn(ModEntities.SWORDSMAN, world, 80, 0);
        SwordsmanEntity far = spawn(ModEntities.SWORDSMAN, world, 600, 0);
        far.method_6170(game.player);
        // Of the three arrows, only the one owned by a robot and aged 150 must be removed within
        // 40 ticks; the younger robot arrow and the player's arrow stay.
        class_1665 robotArrow = arrow(world, tamed, 150);
        class_1665 youngArrow = arrow(world, tamed, 20);
        class_1665 playerArrow = arrow(world, game.player, 150);

        tick(game, 40);
        assertTrue(robotArrow.method_31481());
        assertFalse(youngArrow.method_31481());
        assertFalse(playerArrow.method_31481());
        List<Object[]> tickets = world.method_14178().tickets;
        assertEquals(1, tickets.size());
        // Each ticket is read as an array holding its type at index 0 and its chunk position at
        // index 1.
        assertEquals(new class_1923(tamed.method_24515()), tickets.get(0)[1]);
        assertEquals(RobotChunkLoader.TYPE, tickets.get(0)[0]);
    }

    private static class_1665 arrow(class_3218 world, class_1297 owner, int age) {
        // An anonymous subclass with empty data and save overrides, built on the raw-cast
        // CANNONBALL type, so any owner and age can be set without the mod's arrow classes.
        class_1665 arrow = new class_1665((class_1299) ModEntities.CANNONBALL, world) {
            @Override protected void method_5693(class_2945.class_9222 builder) { }
            @Override protected void method_5749(class_2487 nbt) { }
            @Override protected void method_5652(class_2487 nbt) { }
        };
        arrow.method_7432(owner);
        // Writing the age field directly puts the arrow past or under the sweep's age limit at
        // once.
        arrow.field_6012 = age;
        world.method_8649(arrow);
        return arrow;
    }

    @Test
    void hydratedFarmlandKeepsItsMoistureUntilExpiryOrRemoval() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_2338 wet = new class_2338(0, 63, 0);
        class_2338 gone = new class_2338(2, 63, 0);
        world.method_8652(wet, class_2246.field_10362.method_9564(), 3);
        world.method_8652(gone, class_2246.field_10362.method_9564(), 3);
        FarmlandHydrationData data = FarmlandHydrationData.get(world);
        data.hydrate(wet, 0);
        data.hydrate(gone, 0);
        // Turning the tile into another block after hydrating it checks that the data drops tiles
        // that are no longer farmland.
        world.method_8652(gone, class_2246.field_10340.method_9564(), 3);

        tick(game, 200);
        assertEquals(7, world.method_8320(wet).method_11654(class_2344.field_11009));
        assertFalse(data.isHydrated(gone, 200), "a tile that is no longer farmland is forgotten");
        world.method_8652(wet, world.method_8320(wet).method_11657(class_2344.field_11009, 0), 3);
        // Hydrating at 400 - DURATION_TICKS makes the entry expire at tick 400, about when the
        // next 200 ticks end, so the tile must dry back to 0.
        data.hydrate(wet, 400 - FarmlandHydrationData.DURATION_TICKS);
        tick(game, 200);
        assertEquals(0, world.method_8320(wet).method_11654(class_2344.field_11009), "an expired tile dries");
        assertFalse(data.isHydrated(wet, 400));
    }
}
