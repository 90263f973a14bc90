/*
 * Exercises the hostile robots on a test server: tier scaling of stats, saving of the tier, drops
 * per type, the commander's speed aura, the engineer's heal, the sapper's fuse, natural spawn
 * weights and target choice. Tests share the game field set by GameTestHelper.start, which spawn,
 * dropCounts and kill read. Drops are totalled from item entities in the world after each kill,
 * and the second start inside the tier test gives the counts that follow a fresh base, since they
 * are expected without the earlier drops.
 */
package com.obnorel.entity.enemy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.ally.worker.MinerRobotEntity;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class EnemyRobotTest {
    private GameTestHelper game;

    private <T extends class_1297> T spawn(class_1299<T> type, double x) {
        return game.spawn(type, x, 64, 0);
    }

    /**
     * Sums stack counts per item over all item entities, so two stacks of one item add up; an item
     * never dropped maps to null, not 0.
     */
    private Map<class_1792, Integer> dropCounts() {
        Map<class_1792, Integer> counts = new HashMap<>();
        for (class_1297 e : game.server.method_30002().method_27909()) {
            if (e instanceof class_1542 item) counts.merge(item.method_6983().method_7909(), item.method_6983().method_7947(), Integer::sum);
        }
        return counts;
    }

    /**
     * One hit of 10000 stands in the tests for a kill, after which drops are counted.
     */
    private void kill(AbstractEnemyRobotEntity e) {
        e.method_5643(game.server.method_30002().method_48963().method_48830(), 10000f);
    }

    @Test
    void tierScalesHealthAndDamageAndDrops() {
        game = GameTestHelper.start();
        class_3218 world = game.server.method_30002();
        EnemySapperEntity high = spawn(ModEntities.ENEMY_SAPPER, 0);
        // Base values are read before setTier; after the method_5943 call HIGH must give 2.4×
        // method_6063 with method_6032 raised to match, and 1.8× field_23721, so a base of 20
        // would become 48.
        double baseHp = high.method_6063(), baseAtk = high.method_45325(class_5134.field_23721);
        high.setTier(EnemyTier.HIGH);
        high.method_5943(world, world.method_8404(class_2338.field_10980), class_3730.field_16459, null);
        assertEquals(baseHp * 2.4, high.method_6063(), 0.01);
        assertEquals(high.method_6063(), high.method_6032(), 0.01);
        assertEquals(baseAtk * 1.8, high.method_45325(class_5134.field_23721), 0.01);
        // A fresh sapper loaded from the HIGH one's NBT must report HIGH.
        EnemySapperEntity reloaded = ModEntities.ENEMY_SAPPER.method_5883(world);
        reloaded.method_5651(high.method_5647(new class_2487()));
        assertEquals(EnemyTier.HIGH, reloaded.getTier(), "the tier is saved and loaded with the entity");
        // A HIGH sapper must drop 3 scrap metal and 2 circuit boards.
        kill(high);
        assertEquals(3, dropCounts().get(ModItems.SCRAP_METAL));
        assertEquals(2, dropCounts().get(ModItems.CIRCUIT_BOARD));

        game = GameTestHelper.start();
        EnemySwordsmanEntity sword = spawn(ModEntities.ENEMY_SWORDSMAN, 0);
        sword.setTier(EnemyTier.HIGH);
        kill(sword);
        kill(spawn(ModEntities.ENEMY_TESLA_TROOPER, 0));
        kill(spawn(ModEntities.ENEMY_COMMANDER, 0));
        // Totals: swordsman 1 scrap even at HIGH, tesla trooper 2 boards, commander 2 scrap and 2
        // boards, giving 3 scrap and 4 boards.
        assertEquals(3, dropCounts().get(ModItems.SCRAP_METAL), "swordsman 1 whatever its tier, commander 2");
        assertEquals(4, dropCounts().get(ModItems.CIRCUIT_BOARD), "tesla trooper 2, commander 2");
    }

    @Test
    void commanderAuraBoostsEnemiesInRangeOnly() {
        game = GameTestHelper.start();
        EnemyCommanderEntity commander = spawn(ModEntities.ENEMY_COMMANDER, 0);
        EnemySwordsmanEntity near = spawn(ModEntities.ENEMY_SWORDSMAN, 5);
        EnemySwordsmanEntity outside = spawn(ModEntities.ENEMY_SWORDSMAN, 14);
        double speed = outside.method_45325(class_5134.field_23719), atk = outside.method_45325(class_5134.field_23721);
        commander.method_6007();
        // near is 5 blocks from the commander and outside 14; one method_6007 step must raise
        // near's field_23719 to 1.2× and leave outside's alone, and a second step must not make it
        // 1.44×.
        assertEquals(speed * 1.2, near.method_45325(class_5134.field_23719), 1e-6);
        assertEquals(speed, outside.method_45325(class_5134.field_23719), 1e-6);
        commander.method_6007();
        assertEquals(speed * 1.2, near.method_45325(class_5134.field_23719), 1e-6, "the aura does not stack");

        // At x = 40 the robot is beyond the scan box, and after 20 steps both field_23719 and
        // field_23721 must be back at base.
        near.method_5814(40, 64, 0);
        for (int i = 0; i < 20; i++) commander.method_6007();
        assertEquals(speed, near.method_45325(class_5134.field_23719), 1e-6, "a robot gone far beyond the scan box loses the boost");
        assertEquals(atk, near.method_45325(class_5134.field_23721), 1e-6);
        near.method_5814(5, 64, 0);
        for (int i = 0; i < 20; i++) commander.method_6007();
        // x = 13 must also count as outside the aura, so the boost gained back at x = 5 has to
        // drop again.
        near.method_5814(13, 64, 0);
        for (int i = 0; i < 20; i++) commander.method_6007();
        assertEquals(speed, near.method_45325(class_5134.field_23719), 1e-6, "leaving the aura drops the boost");
        near.method_5814(5, 64, 0);
        for (int i = 0; i < 20; i++) commander.method_6007();
        // Removing the commander with method_31472 must strip the boost from near at once, without
        // more steps.
        commander.method_31472();
        assertEquals(speed, near.method_45325(class_5134.field_23719), 1e-6, "the boost goes with the commander");
    }

    @Test
    void engineerHealsTheWeakestEnemyAndSapperBlowsUp() {
        game = GameTestHelper.start();
        EnemyEngineerEntity engineer = spawn(ModEntities.ENEMY_ENGINEER, 0);
        EnemySwordsmanEntity hurt = spawn(ModEntities.ENEMY_SWORDSMAN, 3);
        EnemySwordsmanEntity scratched = spawn(ModEntities.ENEMY_SWORDSMAN, -3);
        // hurt is set to 4 and scratched to one below its method_6063; one engineer step must heal
        // only the weakest, by 3 (4 → 7), and a second immediate step must not heal again.
        hurt.method_6033(4f);
        scratched.method_6033(scratched.method_6063() - 1f);
        engineer.method_6007();
        assertEquals(7f, hurt.method_6032());
        assertEquals(scratched.method_6063() - 1f, scratched.method_6032());
        engineer.method_6007();
        assertEquals(7f, hurt.method_6032(), "the heal waits for its cooldown");

        // The ally at x = 22 and the sapper at 26 are 4 apart, too far to light; moved to 23.5
        // (1.5 apart) the sapper must light on the next tick.
        SwordsmanEntity ally = spawn(ModEntities.SWORDSMAN, 22);
        EnemySapperEntity sapper = spawn(ModEntities.ENEMY_SAPPER, 26);
        float hp = ally.method_6032();
        sapper.method_5980(ally);
        sapper.method_5773();
        assertFalse(sapper.isFuseLit(), "too far to light");
        sapper.method_5814(23.5, 64, 0);
        sapper.method_5773();
        assertTrue(sapper.isFuseLit());
        // Within 30 more ticks the sapper must be removed and have dealt exactly 8 to the ally.
        for (int i = 0; i < 30; i++) sapper.method_5773();
        assertTrue(sapper.method_31481());
        assertEquals(hp - 8f, ally.method_6032());
    }

    @Test
    void enemiesSpawnNaturallyAndPickTheirTargets() {
        game = GameTestHelper.start();
        Map<class_1299<?>, Integer> weights = new HashMap<>();
        // Collects weights registered through the Fabric biome API for spawn group field_6302,
        // keyed by entity type.
        for (BiomeModifications.Spawn s : BiomeModifications.SPAWNS) if (s.group() == class_1311.field_6302) weights.put(s.type(), s.weight());
        assertEquals(100, weights.get(ModEntities.ENEMY_SWORDSMAN));
        assertEquals(70, weights.get(ModEntities.ENEMY_TESLA_TROOPER));
        assertEquals(60, weights.get(ModEntities.ENEMY_SAPPER));
        assertEquals(40, weights.get(ModEntities.ENEMY_ENGINEER));
        assertEquals(25, weights.get(ModEntities.ENEMY_COMMANDER));

        EnemySwordsmanEntity enemy = spawn(ModEntities.ENEMY_SWORDSMAN, 0);
        MinerRobotEntity worker = spawn(ModEntities.MINER, 2);
        // As the test name says, method_18395 picks targets: never another enemy robot or a worker
        // robot, always an ally combat robot or the player, and the engineer refuses even the ally
        // swordsman.
        assertFalse(enemy.method_18395(spawn(ModEntities.ENEMY_SAPPER, 1)));
        assertFalse(enemy.method_18395(worker));
        assertTrue(enemy.method_18395(spawn(ModEntities.SWORDSMAN, 3)));
        assertTrue(enemy.method_18395(game.player));
        assertFalse(spawn(ModEntities.ENEMY_ENGINEER, 4).method_18395(spawn(ModEntities.SWORDSMAN, 5)));
    }
}
