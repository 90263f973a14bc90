/*
 * Keeps packs of faction enemies near living bosses. On every 200th tick of a world that has
 * players, onTick collects the distinct living bosses within 96 blocks of any player. topUpPack
 * then counts living AbstractEnemyRobotEntity instances around each boss and spawns up to three
 * more. Each new enemy's type comes from pickWeighted and its position from pickSpawnPos. All
 * randomness comes from one shared, unseeded Random. Enemies count toward every boss whose box
 * contains them, so nearby bosses share pack members.
 */
package com.obnorel.world;

import com.obnorel.entity.boss.AbstractRobotBossEntity;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;
import com.obnorel.registry.ModEntities;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

/**
 * Boss-anchored dungeon enemy packs.
 *
 * <p>Periodically finds living bosses near players and tops up the number
 * of faction enemies within {@link #SPAWN_RADIUS} blocks of each boss to
 * {@link #DESIRED_PACK_SIZE}.
 */
public final class DungeonEnemySpawner {

    /** Ticks between pack top-up sweeps. */
    private static final int TICK_INTERVAL = 200;

    /** Radius (in blocks) around a boss that counts as "in its pack". */
    private static final double SPAWN_RADIUS = 32.0;

    /** Minimum distance from a boss when spawning replacements. */
    private static final double SPAWN_INNER_RADIUS = 12.0;

    /** Target number of faction enemies around each boss. */
    private static final int DESIRED_PACK_SIZE = 5;

    /** Max replacements spawned per boss per tick-interval. */
    private static final int MAX_SPAWN_PER_TICK = 3;

    /** Weighted pool of enemy types (first element = weight). */
    private static final Object[][] PACK_TEMPLATE = {
        { 30,  ModEntities.ENEMY_SWORDSMAN       },
        { 18,  ModEntities.ENEMY_TESLA_TROOPER   },
        { 14,  ModEntities.ENEMY_SAPPER          },
        { 10,  ModEntities.ENEMY_ENGINEER        },
        {  6,  ModEntities.ENEMY_COMMANDER       },
    };

    /**
     * Unseeded and shared by every method here, so spawn choices differ between runs.
     */
    private static final java.util.Random RNG = new java.util.Random();

    /**
     * Grows each player's bounding box by 96 on every side, so the search area is a box rather
     * than a sphere.
     */
    private static final double BOSS_SCAN_RADIUS = 96.0;

    private DungeonEnemySpawner() {}

    public static void init() {
        ServerTickEvents.END_WORLD_TICK.register(DungeonEnemySpawner::onTick);
    }

    private static void onTick(class_3218 world) {
        // Run the whole sweep once every TICK_INTERVAL ticks.
        if (world.method_8510() % TICK_INTERVAL != 0) return;
        if (world.method_18456().isEmpty()) return;
        // A set, so a boss near several players is topped up only once per sweep.
        Set<AbstractRobotBossEntity> bosses = new HashSet<>();
        for (class_3222 p : world.method_18456()) {
            class_238 area = p.method_5829().method_1014(BOSS_SCAN_RADIUS);
            bosses.addAll(world.method_8390(
                    AbstractRobotBossEntity.class, area, b -> b.method_5805()));
        }
        if (bosses.isEmpty()) return;

        for (AbstractRobotBossEntity boss : bosses) {
            topUpPack(world, boss);
        }
    }

    private static void topUpPack(class_3218 world, AbstractRobotBossEntity boss) {
        // A zero-size box at the boss position grown by 32 per axis: a 64-block cube whose corners
        // lie farther than 32 blocks away.
        class_238 area = new class_238(boss.method_19538(), boss.method_19538()).method_1014(SPAWN_RADIUS);
        List<AbstractEnemyRobotEntity> alive = world.method_8390(
                AbstractEnemyRobotEntity.class, area, e -> e.method_5805());
        // With 2 alive, missing is 3 and 3 spawn; with 0 alive, missing is 5, capped to 3, and the
        // next sweep adds the other 2.
        int missing = DESIRED_PACK_SIZE - alive.size();
        if (missing <= 0) return;
        int toSpawn = Math.min(missing, MAX_SPAWN_PER_TICK);

        for (int i = 0; i < toSpawn; i++) {
            class_1299<?> type = pickWeighted();
            class_2338 pos = pickSpawnPos(world, boss);
            // A slot with no valid position is skipped without retry; later sweeps fill the gap.
            if (pos == null) continue;
            class_1297 e = type.method_5883(world);
            // Created entities that are not class_1308 instances are discarded without being
            // placed.
            if (e instanceof class_1308 mob) {
                mob.method_5808(
                        pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                        RNG.nextFloat() * 360f, 0f);
                // method_5943 runs on the positioned mob before it is passed to method_8649.
                mob.method_5943(world, world.method_8404(pos), class_3730.field_16474, null);
                world.method_8649(mob);
            }
        }
    }

    /**
     * Tries up to 16 random points 12 to 32 blocks from the boss horizontally. For each, it scans
     * Y from +5 down to -5 and returns the first spot where the block below passes method_51367
     * and the spot and the block above pass method_26215, so the highest fit in that band wins.
     * Returns null after 16 misses.
     */
    private static class_2338 pickSpawnPos(class_3218 world, AbstractRobotBossEntity boss) {
        class_243 origin = boss.method_19538();
        for (int attempt = 0; attempt < 16; attempt++) {
            double ang = RNG.nextDouble() * Math.PI * 2.0;
            double dist = SPAWN_INNER_RADIUS + RNG.nextDouble() * (SPAWN_RADIUS - SPAWN_INNER_RADIUS);
            int dx = (int)(Math.cos(ang) * dist);
            int dz = (int)(Math.sin(ang) * dist);
            int x = (int) origin.field_1352 + dx;
            int z = (int) origin.field_1350 + dz;
            for (int dy = 5; dy >= -5; dy--) {
                int y = (int) origin.field_1351 + dy;
                class_2338 pos = new class_2338(x, y, z);
                if (world.method_8320(pos.method_10074()).method_51367()
                        && world.method_8320(pos).method_26215()
                        && world.method_8320(pos.method_10084()).method_26215()) {
                    return pos;
                }
            }
        }
        return null;
    }

    /**
     * The weights total 78 and the roll is 0..77, with cumulative bounds 30, 48, 62, 72 and 78.
     * Roll 29 picks the swordsman, 30 the tesla trooper, and 75 the commander.
     */
    private static class_1299<?> pickWeighted() {
        int total = 0;
        for (Object[] row : PACK_TEMPLATE) total += (Integer) row[0];
        int roll = RNG.nextInt(total);
        int cum = 0;
        for (Object[] row : PACK_TEMPLATE) {
            cum += (Integer) row[0];
            if (roll < cum) return (class_1299<?>) row[1];
        }
        return (class_1299<?>) PACK_TEMPLATE[0][1];
    }
}
