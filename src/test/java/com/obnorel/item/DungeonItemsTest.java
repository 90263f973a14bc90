/*
 * Drives the dungeon items (boss maps, locators, dungeon spawners, trophies, spawn eggs and the
 * tank wrench) against a GameTestHelper server. It checks their effect on blocks, on the per-world
 * site stores and on the chat messages sent to the player. The static helpers put a fresh stack in
 * the main hand and then call the item's use or use-on-block method directly. The helper last
 * reads the newest message, so each assertion on it must follow the call that sent that message.
 * Each test calls GameTestHelper.start and adds to the stores any dungeon sites it needs.
 */
package com.obnorel.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.block.dungeon.BossArenaTriggerBlock;
import com.obnorel.block.trophy.TrophyBlock;
import com.obnorel.block.trophy.TrophyBlockEntity;
import com.obnorel.block.trophy.TrophyChestBlockEntity;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.boss.SteelSwordmasterEntity;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.entity.enemy.EnemySwordsmanEntity;
import com.obnorel.entity.vehicle.PlayerTankEntity;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModVillagerProfessions;
import com.obnorel.world.AbandonedFactoryData;
import com.obnorel.world.BossMapHistory;
import com.obnorel.world.CollapsedFactoryData;
import com.obnorel.world.EngineerHutData;
import com.obnorel.world.EngineerHutPlacer;
import com.obnorel.world.PrototypeHangarData;
import com.obnorel.world.SubstationRuinsData;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1806;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class DungeonItemsTest {
    /**
     * Block under the player used as the target for the trophy, the spawn eggs and the spawner
     * context that has no player; the other targets are offsets from it.
     */
    private static final class_2338 GROUND = new class_2338(0, 63, 0);

    /**
     * Returns the text of the newest entry in sentMessages; if the player was sent nothing, the
     * get at index -1 throws.
     */
    private static String last(class_3222 p) {
        return p.sentMessages.get(p.sentMessages.size() - 1).getString();
    }

    /**
     * Replaces whatever the main hand held with a new one-item stack and returns it, so a caller
     * can watch that exact stack shrink or empty.
     */
    private static class_1799 hold(class_3222 p, class_1792 item) {
        class_1799 stack = new class_1799(item);
        p.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    /**
     * Returns method_23665 of the method_5467 part of the item's method_7836 result; the tests
     * assert true for uses that take effect and false for refusals.
     */
    private static boolean use(class_3222 p, class_1792 item) {
        hold(p, item);
        return item.method_7836(p.method_37908(), p, class_1268.field_5808).method_5467().method_23665();
    }

    /**
     * Puts the item in the main hand, then calls its method_7884 directly with a field_11036 hit
     * on pos, and returns the class_1269 it gives.
     */
    private static class_1269 useOn(class_3222 p, class_1792 item, class_2338 pos) {
        hold(p, item);
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        return item.method_7884(new class_1838(p, class_1268.field_5808, hit));
    }

    /**
     * Returns the first stack in field_7547 whose item is a class_1806, or null; this finds the
     * map that a boss map or locator hands over.
     */
    private static class_1799 mapIn(class_3222 p) {
        for (class_1799 s : p.method_31548().field_7547) if (s.method_7909() instanceof class_1806) return s;
        return null;
    }

    /** a ring of stone 200 to 260 blocks around the origin, where forced generation can land */
    private static void groundRing(class_3218 world) {
        // Squared distances avoid square roots, so a block becomes stone when 40000 ≤ x² + z² ≤
        // 67600. For example, (220, 0) gives 48400 and is set, (150, 150) gives 45000 and is set,
        // and (100, 100) gives 20000 and is left alone.
        for (int x = -260; x <= 260; x++) for (int z = -260; z <= 260; z++) {
            int d2 = x * x + z * z;
            if (d2 >= 200 * 200 && d2 <= 260 * 260) world.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 3);
        }
    }

    private static boolean hasTrigger(class_3218 world, class_2338 at, int tier) {
        // Scans an 81 by 81 by 19 box around at (x and z from -40 to 40, y from -6 to 12), about
        // 125,000 states, for a BOSS_ARENA_TRIGGER whose TIER equals tier.
        for (int x = -40; x <= 40; x++) for (int z = -40; z <= 40; z++) for (int y = -6; y <= 12; y++) {
            var s = world.method_8320(at.method_10069(x, y, z));
            if (s.method_27852(ModBlocks.BOSS_ARENA_TRIGGER) && s.method_11654(BossArenaTriggerBlock.TIER) == tier) return true;
        }
        return false;
    }

    @Test
    void bossMapPointsToUnmappedDungeonsThenForceGeneratesOne() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 steve = game.player;
        // With the player at the origin, the site at (300, 0) is nearer than the one at (0, -500),
        // so the first use names 300 and the second names -500. The last number in each message is
        // the whole part of the horizontal distance: 300 and 500.
        steve.method_5814(0, 64, 0);
        CollapsedFactoryData.get(world).add(new class_2338(300, 64, 0));
        CollapsedFactoryData.get(world).add(new class_2338(0, 64, -500));

        class_1799 held = hold(steve, ModItems.BOSS_MAP_LV1);
        // Calls method_7836 directly instead of through use, so held is the very stack that is
        // then checked for being used up.
        assertTrue(ModItems.BOSS_MAP_LV1.method_7836(world, steve, class_1268.field_5808).method_5467().method_23665());
        assertTrue(last(steve).contains("factory_ruins 300 0 300"), last(steve));
        assertTrue(held.method_7960(), "the boss map is used up");
        class_1799 map = mapIn(steve);
        assertNotNull(map);
        assertTrue(map.method_57824(class_9334.field_49631).getString().contains("boss_map.filled"));
        // History is keyed by tier string, player UUID and site; this entry is why the second use
        // skips the site at 300.
        assertTrue(BossMapHistory.get(world).isMapped("lv1", steve.method_5667(), new class_2338(300, 64, 0)));

        assertTrue(use(steve, ModItems.BOSS_MAP_LV1));
        assertTrue(last(steve).contains("0 -500 500"), last(steve));

        // Once both recorded sites are mapped, the third use has to generate a new collapsed
        // factory, and the stone ring is the ground it can land on.
        groundRing(world);
        assertTrue(use(steve, ModItems.BOSS_MAP_LV1));
        List<class_2338> all = CollapsedFactoryData.get(world).all();
        assertEquals(3, all.size());
        // The generated site is the third entry, after the two added by hand; the message names
        // its x and z, and the site is marked as mapped like the others.
        class_2338 forced = all.get(2);
        assertTrue(last(steve).contains(forced.method_10263() + " " + forced.method_10260()), last(steve));
        assertTrue(hasTrigger(world, forced, 1));
        assertTrue(BossMapHistory.get(world).isMapped("lv1", steve.method_5667(), forced));
    }

    @Test
    void bossMapFailsWithoutAnyPlaceLeftAndKeepsHistoryPerPlayerAndTier() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 steve = game.player;
        class_2338 site = new class_2338(300, 64, 0);
        CollapsedFactoryData.get(world).add(site);
        // The only lv1 site is already mapped for this player and no stone ring exists, so the lv1
        // map fails with all_visited and stays in the hand.
        BossMapHistory.get(world).markMapped("lv1", steve.method_5667(), site);

        assertFalse(use(steve, ModItems.BOSS_MAP_LV1));
        assertTrue(last(steve).contains("boss_map.all_visited"), last(steve));
        assertFalse(steve.method_6047().method_7960(), "a failed map is kept");
        // The lv2 map reads PrototypeHangarData, which is empty here, so it reports not_found and
        // leaves that store at zero entries.
        assertFalse(use(steve, ModItems.BOSS_MAP_LV2));
        assertTrue(last(steve).contains("boss_map.not_found"), "the hangar map reads its own store: " + last(steve));
        assertEquals(0, PrototypeHangarData.get(world).all().size());

        // A second player has no history of their own, so the same site at 300 is offered to Alex.
        class_3222 alex = game.server.join("Alex");
        assertTrue(use(alex, ModItems.BOSS_MAP_LV1));
        assertTrue(last(alex).contains("300"), last(alex));
    }

    @Test
    void locatorsPointToFactoryAndRebuildOrGenerateEngineerHuts() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 steve = game.player;
        AbandonedFactoryData.get(world).add(new class_2338(100, 64, 100));
        // For the factory at (100, 100) the message ends in 141, the whole part of √(100² + 100²)
        // ≈ 141.4, and a map is handed over.
        assertTrue(use(steve, ModItems.FACTORY_LOCATOR));
        assertTrue(last(steve).contains("factory_locator.found") && last(steve).contains("100 100 141"), last(steve));
        assertNotNull(mapIn(steve));

        // This hut is only recorded, with no blocks built. The first use rebuilds it and leaves an
        // ENGINEER villager within 16 blocks. anyMatch over all messages is used because the
        // repaired message is not checked to be the last one.
        class_2338 hut = new class_2338(40, 64, 0);
        EngineerHutData.get(world).add(hut);
        assertTrue(use(steve, ModItems.ENGINEER_LOCATOR));
        assertTrue(steve.sentMessages.stream().anyMatch(m -> m.getString().contains("engineer_locator.repaired")));
        assertTrue(EngineerHutPlacer.isHutLikelyComplete(world, hut));
        assertTrue(world.method_18467(class_1646.class, new class_238(hut).method_1014(16)).stream()
                .anyMatch(v -> v.method_7231().method_16924() == ModVillagerProfessions.ENGINEER));

        // With the only recorded hut now complete, the next use generates a second hut; it is
        // stored after the first and passes isHutLikelyComplete too.
        assertTrue(use(steve, ModItems.ENGINEER_LOCATOR));
        assertTrue(last(steve).contains("engineer_locator.new_generated"), last(steve));
        assertEquals(2, EngineerHutData.get(world).all().size());
        assertTrue(EngineerHutPlacer.isHutLikelyComplete(world, EngineerHutData.get(world).all().get(1)));
    }

    @Test
    void factoryLocatorKeepsItselfWithoutFactoryAndDropsMapFromFullInventory() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 steve = game.player;
        // With no factory recorded, the locator fails with not_found and is not consumed.
        assertFalse(use(steve, ModItems.FACTORY_LOCATOR));
        assertTrue(last(steve).contains("factory_locator.not_found"));
        assertFalse(steve.method_6047().method_7960());

        AbandonedFactoryData.get(world).add(new class_2338(100, 64, 100));
        // Every main-inventory slot gets a full stack of scrap, so the map cannot fit. It must
        // show up as a dropped item within 2 blocks, while one of the two locators is used up.
        for (int i = 0; i < steve.method_31548().field_7547.size(); i++) {
            steve.method_31548().field_7547.set(i, new class_1799(ModItems.SCRAP_METAL, 64));
        }
        steve.method_6122(class_1268.field_5808, new class_1799(ModItems.FACTORY_LOCATOR, 2));
        assertTrue(ModItems.FACTORY_LOCATOR.method_7836(world, steve, class_1268.field_5808).method_5467().method_23665());
        assertEquals(1, steve.method_6047().method_7947());
        assertTrue(world.method_18467(class_1542.class, steve.method_5829().method_1014(2)).stream()
                .anyMatch(e -> e.method_6983().method_7909() instanceof class_1806));
    }

    @Test
    void dungeonSpawnersBuildAndRecordEachDungeonAheadOfThePlayer() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 steve = game.player;
        class_1792[] spawners = {ModItems.DUNGEON_SPAWNER_LV1, ModItems.DUNGEON_SPAWNER_LV2, ModItems.DUNGEON_SPAWNER_LV3};
        // Distance along +z from the player's x and z to each tier's recorded origin: 27, 30 and
        // 31 blocks. The abandoned factory spawner below records its site 22 blocks out.
        int[] reach = {27, 30, 31};
        List<List<class_2338>> stores = List.of(CollapsedFactoryData.get(world).all(),
                PrototypeHangarData.get(world).all(), SubstationRuinsData.get(world).all());
        for (int i = 0; i < 3; i++) {
            // Tiers are placed 400 blocks apart on x, so the 100-block enemy search boxes around
            // each origin cannot overlap (2 × 100 < 400).
            steve.method_5814(i * 400, 64, 0);
            class_2338 at = new class_2338(i * 400, 64, reach[i]);
            assertEquals(class_1269.field_5812, useOn(steve, spawners[i], new class_2338(i * 400, 63, 0)));
            assertTrue(last(steve).contains("dungeon_spawner.placed"), last(steve));
            assertEquals(List.of(at), stores.get(i));
            assertTrue(hasTrigger(world, at, i + 1), "boss arena trigger of tier " + (i + 1));
            // Only the tier 2 hangar is checked here, at offsets (-4, 1, 8) and (4, 1, 8) from its
            // origin, for the blocks that the message calls its TNT.
            if (i == 1) assertTrue(world.method_8320(at.method_10069(-4, 1, 8)).method_27852(class_2246.field_10375)
                    && world.method_8320(at.method_10069(4, 1, 8)).method_27852(class_2246.field_10375), "the hangar's hazard crates keep their TNT");
            assertFalse(steve.method_6047().method_7960(), "a spawner is never used up");
            // Every enemy robot within 100 blocks of the origin must stand in a block whose
            // method_26228 is false; the message ties that to not suffocating.
            for (AbstractEnemyRobotEntity m : world.method_18467(AbstractEnemyRobotEntity.class, new class_238(at).method_1014(100))) {
                assertFalse(world.method_8320(m.method_24515()).method_26228(world, m.method_24515()), "enemy suffocating in a block at " + m.method_24515());
            }
        }
        steve.method_5814(1600, 64, 0);
        useOn(steve, ModItems.ABANDONED_FACTORY_SPAWNER, new class_2338(1600, 63, 0));
        assertEquals(List.of(new class_2338(1600, 64, 22)), AbandonedFactoryData.get(world).all());

        hold(steve, ModItems.DUNGEON_SPAWNER_LV1);
        // A use context with a null player; the spawner answers field_5814 for it.
        class_1838 noPlayer = new class_1838(world, null, class_1268.field_5808, new class_1799(ModItems.DUNGEON_SPAWNER_LV1),
                new class_3965(class_243.method_24953(GROUND), class_2350.field_11036, GROUND, false));
        assertEquals(class_1269.field_5814, ModItems.DUNGEON_SPAWNER_LV1.method_7884(noPlayer));
    }

    @Test
    void trophyPlacesItsBlockWithALinkedChestUnlessBlocked() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 steve = game.player;
        // Yaw 0 fixes the player's facing, so the trophy's FACING comes out as field_11043 and the
        // chest lands on method_10072 of the trophy.
        steve.method_36456(0);
        class_2338 trophy = GROUND.method_10084();
        class_2338 chest = trophy.method_10072();
        // Stone 10 blocks along x at chest height takes exactly the chest spot of a trophy used on
        // GROUND offset by 10 on x.
        world.method_8652(chest.method_10069(10, 0, 0), class_2246.field_10340.method_9564(), 3);

        assertTrue(useOn(steve, ModItems.TROPHY_LV2, GROUND).method_23665());
        assertEquals(class_2350.field_11043, world.method_8320(trophy).method_11654(TrophyBlock.FACING));
        assertTrue(world.method_8320(trophy).method_27852(ModBlocks.TROPHY_LV2));
        assertTrue(world.method_8320(chest).method_27852(ModBlocks.TROPHY_CHEST));
        // The link runs both ways: the trophy entity stores the chest position, and the chest
        // entity stores the trophy position.
        assertEquals(chest, ((TrophyBlockEntity) world.method_8321(trophy)).getLinkedChestPos());
        assertEquals(trophy, ((TrophyChestBlockEntity) world.method_8321(chest)).getLinkedTrophyPos());
        assertTrue(steve.method_6047().method_7960());

        class_2338 blocked = GROUND.method_10069(10, 0, 0);
        // With its chest spot taken, the lv1 trophy returns field_5814 and the block above blocked
        // stays empty.
        assertEquals(class_1269.field_5814, useOn(steve, ModItems.TROPHY_LV1, blocked));
        assertTrue(world.method_8320(blocked.method_10084()).method_26215(), "nothing placed when the chest spot is taken");
    }

    @Test
    void spawnEggsSpawnTheirRobotAndEnemyEggsWorkOnlyInCreative() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 steve = game.player;
        steve.method_5814(0.5, 64, 3.5);
        // The three eggs are used 8 blocks apart along x, all inside the 30-block box around
        // GROUND that is counted below.
        useOn(steve, ModItems.SWORDSMAN_SPAWN_EGG, GROUND);
        useOn(steve, ModItems.PLAYER_TANK_SPAWN_EGG, GROUND.method_10069(8, 0, 0));
        useOn(steve, ModItems.STEEL_SWORDMASTER_SPAWN_EGG, GROUND.method_10069(16, 0, 0));
        class_238 box = new class_238(GROUND).method_1014(30);
        assertEquals(1, world.method_18467(SwordsmanEntity.class, box).size());
        SwordsmanEntity swordsman = world.method_18467(SwordsmanEntity.class, box).get(0);
        // The swordsman is owned by the egg's user and holds a ROBOT_SWORD in its main hand.
        assertTrue(swordsman.method_6171(steve), "bound to the player who used its egg");
        assertTrue(swordsman.method_6047().method_31574(ModItems.ROBOT_SWORD));
        assertEquals(1, world.method_18467(PlayerTankEntity.class, box).size());
        assertEquals(1, world.method_18467(SteelSwordmasterEntity.class, box).size());

        // Outside creative, the enemy egg fails on a block with creative_only_msg, fails when used
        // in the air, and returns field_5811 on the tank, spawning no enemy in any of the three
        // cases.
        assertEquals(class_1269.field_5814, useOn(steve, ModItems.ENEMY_SWORDSMAN_SPAWN_EGG, GROUND));
        assertTrue(last(steve).contains("creative_only_msg"));
        assertFalse(use(steve, ModItems.ENEMY_SWORDSMAN_SPAWN_EGG));
        PlayerTankEntity tank = world.method_18467(PlayerTankEntity.class, box).get(0);
        assertEquals(class_1269.field_5811, ModItems.ENEMY_SWORDSMAN_SPAWN_EGG.method_7847(steve.method_6047(), steve, tank, class_1268.field_5808));
        assertEquals(0, world.method_18467(EnemySwordsmanEntity.class, box).size());

        // Setting field_7477 on the player's abilities is what lets the same egg spawn exactly one
        // enemy swordsman.
        steve.method_31549().field_7477 = true;
        useOn(steve, ModItems.ENEMY_SWORDSMAN_SPAWN_EGG, GROUND);
        assertEquals(1, world.method_18467(EnemySwordsmanEntity.class, box).size());
    }

    @Test
    void tankWrenchRepairsOrRecoversAnEmptyTank() {
        GameTestHelper game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        class_3222 steve = game.player;
        PlayerTankEntity tank = (PlayerTankEntity) com.obnorel.registry.ModEntities.PLAYER_TANK.method_5883(world);
        tank.method_5814(2, 64, 0);
        world.method_8649(tank);
        class_1799 wrench = hold(steve, ModItems.TANK_WRENCH);
        // method_5660(true) here, and false before the recovery attempts below, switches the
        // wrench between repairing the tank and recovering it.
        steve.method_5660(true);

        // The tank's own interaction returns field_5811 with the wrench in hand, so the wrench's
        // method_7847 is called directly.
        assertEquals(class_1269.field_5811, tank.method_5992(steve, class_1268.field_5808), "the tank leaves the wrench to the item");
        ModItems.TANK_WRENCH.method_7847(wrench, steve, tank, class_1268.field_5808);
        assertTrue(last(steve).contains("tank_wrench.full_hp"));
        // At full health the wrench reports full_hp and its method_7919 stays at 0.
        assertEquals(0, wrench.method_7919());
        // At 30 below max, one repair raises health by 20 to max minus 10 and adds 1 to the
        // wrench's method_7919.
        tank.method_6033(tank.method_6063() - 30);
        ModItems.TANK_WRENCH.method_7847(wrench, steve, tank, class_1268.field_5808);
        assertEquals(tank.method_6063() - 10, tank.method_6032(), 0.01);
        assertEquals(1, wrench.method_7919());

        class_3222 alex = game.server.join("Alex");
        alex.method_5804(tank);
        steve.method_5660(false);
        // While Alex is riding, recovery refuses with has_riders and the tank stays in the world.
        ModItems.TANK_WRENCH.method_7847(wrench, steve, tank, class_1268.field_5808);
        assertTrue(last(steve).contains("tank_wrench.has_riders"));
        assertFalse(tank.method_31481());
        alex.method_5848();

        // With no rider, recovery removes the tank, raises method_7919 from 1 to 9 (8 more), and
        // drops a PLAYER_TANK_SPAWN_EGG within 3 blocks.
        ModItems.TANK_WRENCH.method_7847(wrench, steve, tank, class_1268.field_5808);
        assertTrue(tank.method_31481());
        assertEquals(9, wrench.method_7919());
        List<class_1542> drops = world.method_18467(class_1542.class, new class_238(tank.method_24515()).method_1014(3));
        assertTrue(drops.stream().anyMatch(d -> d.method_6983().method_7909() == ModItems.PLAYER_TANK_SPAWN_EGG));
    }
}
