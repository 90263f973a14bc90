/*
 * Places small engineer huts in the world and ties each to a villager. A tick hook scans the
 * chunks around each player every SCAN_INTERVAL_TICKS. It marks each chunk in CHECKED once its
 * neighbourhood is ready and passes it to tryPlaceInChunk. That method either records a hut
 * already standing there, or rolls a seeded 1-in-CHUNK_RATE chance and tests biome, ground and
 * headroom before building. placeHutInternal builds from a centre-top position, spawnEngineer adds
 * the villager and its job site, and EngineerHutData stores the centre. tryForceGenerate and
 * rebuildHut reuse the same checks and builder to place a hut near a player or repair one.
 */
package com.obnorel.world;

import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModVillagerProfessions;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2756;
import net.minecraft.class_2760;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3749;
import net.minecraft.class_3850;
import net.minecraft.class_3854;
import net.minecraft.class_4140;
import net.minecraft.class_4208;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EngineerHutPlacer {
    private static final Logger LOGGER = LoggerFactory.getLogger("robot_legion/engineer_hut");

    /**
     * Odds for the per-chunk roll in tryPlaceInChunk: a chunk passes only when nextInt(40) returns
     * 0, about one chunk in 40 before the biome and terrain checks.
     */
    private static final int CHUNK_RATE = 40;
    /**
     * Hut size in blocks: W along x, D along z, H along y. Every check and the builder put the hut
     * at origin = centre top minus 2 on x and minus 1 on z, so a centre of (100, 64, 200) gives a
     * hut covering x 98–102, z 199–204 and y 64–69.
     */
    public static final int W = 5, D = 6, H = 6;

    /**
     * onWorldTick does its work only on ticks where the counter from method_8510 is a multiple of
     * this value.
     */
    private static final int SCAN_INTERVAL_TICKS = 100;
    /**
     * Cap on chunks marked and tried in one scan, shared by all players, so a scan makes at most
     * six tryPlaceInChunk calls.
     */
    private static final int MAX_CHUNKS_PER_SCAN = 6;
    /**
     * Radius of the chunk neighbourhood neighborhoodReady demands: 1 means the 3×3 square of
     * chunks centred on the candidate.
     */
    private static final int CHUNK_NEIGHBOR_RADIUS = 1;

    /**
     * Biome ids accepted by tryPlaceInChunk and by the strict pass of scanFor; the relaxed pass
     * ignores them.
     */
    private static final Set<class_2960> ALLOWED_BIOMES = Set.of(
        class_2960.method_60654("minecraft:plains"),
        class_2960.method_60654("minecraft:sunflower_plains"),
        class_2960.method_60654("minecraft:forest"),
        class_2960.method_60654("minecraft:flower_forest"),
        class_2960.method_60654("minecraft:birch_forest"),
        class_2960.method_60654("minecraft:dark_forest"),
        class_2960.method_60654("minecraft:old_growth_birch_forest"),
        class_2960.method_60654("minecraft:old_growth_pine_taiga"),
        class_2960.method_60654("minecraft:old_growth_spruce_taiga"),
        class_2960.method_60654("minecraft:taiga"),
        class_2960.method_60654("minecraft:snowy_taiga"),
        class_2960.method_60654("minecraft:meadow"),
        class_2960.method_60654("minecraft:savanna"),
        class_2960.method_60654("minecraft:savanna_plateau"),
        class_2960.method_60654("minecraft:windswept_savanna"),
        class_2960.method_60654("minecraft:snowy_plains")
    );

    /**
     * Chunk keys already handled, per world; being a WeakHashMap, an entry does not keep its world
     * alive. Nothing here is saved, so chunks are checked again after a restart, and the seeded
     * roll then picks the same chunks; there the check for a standing hut in tryPlaceInChunk comes
     * into play.
     */
    private static final WeakHashMap<class_3218, Set<Long>> CHECKED = new WeakHashMap<>();

    private EngineerHutPlacer() {}

    /**
     * Hooks onWorldTick to the end of every world tick; call once, since each call adds another
     * listener.
     */
    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(EngineerHutPlacer::onWorldTick);
    }

    private static void onWorldTick(class_3218 world) {
        // Only the world whose key is class_1937.field_25179 is scanned; every other world returns
        // at once.
        if (world.method_27983() != class_1937.field_25179) return;
        if (world.method_8510() % SCAN_INTERVAL_TICKS != 0) return;

        // One set per world, created on the first scan of that world.
        Set<Long> checked = CHECKED.computeIfAbsent(world, k -> new HashSet<>());
        int processed = 0;

        // The label lets the cap end both the chunk loops and the player loop in one step.
        outer:
        for (class_3222 player : world.method_18456()) {
            class_2338 at = player.method_24515();
            // Shifting a block coordinate right by 4 gives its chunk index and floors negatives:
            // block x -1 gives chunk -1, block x 17 gives chunk 1.
            int pcx = at.method_10263() >> 4;
            int pcz = at.method_10260() >> 4;

            // Walks an 11×11 square of chunks (offsets -5 to 5) around the player; the cap of six
            // is shared, so players earlier in the list use the budget first.
            for (int dx = -5; dx <= 5; dx++) {
                for (int dz = -5; dz <= 5; dz++) {
                    if (processed >= MAX_CHUNKS_PER_SCAN) break outer;
                    int cx = pcx + dx;
                    int cz = pcz + dz;
                    long key = chunkKey(cx, cz);
                    if (checked.contains(key)) continue;
                    // A chunk whose neighbourhood is not ready is skipped without being marked, so
                    // a later scan tries it again.
                    if (!neighborhoodReady(world, cx, cz)) continue;
                    // Marking before the attempt means a chunk that fails the roll, biome or
                    // terrain checks is not retried while this set lives.
                    checked.add(key);
                    processed++;

                    tryPlaceInChunk(world, cx, cz);
                }
            }
        }
    }

    // Packs chunk x into the low 32 bits and chunk z into the high 32 bits.
    private static long chunkKey(int cx, int cz) {
        // Masking cx with 0xFFFFFFFFL keeps a negative x from sign-extending into the z half: cx =
        // -1, cz = 2 gives 0x00000002FFFFFFFF, distinct from cx = -1, cz = 0.
        return (cx & 0xFFFFFFFFL) | ((long) cz << 32);
    }

    /**
     * True only when method_21730 returns non-null for all nine chunks of the 3×3 neighbourhood;
     * the first null ends the search.
     */
    private static boolean neighborhoodReady(class_3218 world, int cx, int cz) {
        for (int dx = -CHUNK_NEIGHBOR_RADIUS; dx <= CHUNK_NEIGHBOR_RADIUS; dx++) {
            for (int dz = -CHUNK_NEIGHBOR_RADIUS; dz <= CHUNK_NEIGHBOR_RADIUS; dz++) {
                class_2818 ch = world.method_14178().method_21730(cx + dx, cz + dz);
                if (ch == null) return false;
            }
        }
        return true;
    }

    private static void tryPlaceInChunk(class_3218 world, int cx, int cz) {
        // The candidate column is the middle of the chunk: chunk cx = -3 gives block x -48 + 8 =
        // -40.
        int x = cx * 16 + 8;
        int z = cz * 16 + 8;
        // The hut's floor layer goes at this y, since placeHutInternal builds its origin at the
        // centre's y.
        int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
        class_2338 centerTop = new class_2338(x, y, z);

        // This is checked before the roll, so a hut found here is recorded even if this chunk
        // would fail the roll.
        // A hut standing here puts the surface on its roof, H blocks above its centre top.
        class_2338 existing = alreadyPlaced(world, centerTop) ? centerTop
            : alreadyPlaced(world, centerTop.method_10087(H)) ? centerTop.method_10087(H) : null;
        if (existing != null) {
            // addIfMissing reports whether the centre was new, so the log line appears only the
            // first time a standing hut is recorded.
            boolean added = EngineerHutData.get(world).addIfMissing(existing);
            if (added) LOGGER.info("Registered existing engineer hut near {}", existing);
            return;
        }

        // Deterministic per-chunk roll derived from the world seed.
        long seedMix = world.method_8412() ^ (cx * 341873128712L + cz * 132897987541L);
        var rng = new java.util.Random(seedMix);
        // Only the first value drawn from the seeded generator decides, so each chunk's outcome is
        // fixed.
        if (rng.nextInt(CHUNK_RATE) != 0) return;

        class_6880<class_1959> biomeHolder = world.method_23753(centerTop);
        // A biome holder with no key yields null and is rejected like a biome outside the list.
        class_2960 biomeId = biomeHolder.method_40230().map(class_5321::method_29177).orElse(null);
        if (biomeId == null || !ALLOWED_BIOMES.contains(biomeId)) return;

        // Ground and headroom are tested only after the roll and the biome check; either failure
        // ends the attempt, and the chunk stays marked.
        if (!isFlatGround(world, centerTop)) return;
        if (!hasHeadroom(world, centerTop)) return;

        placeHut(world, centerTop);
    }

    private static boolean isFlatGround(class_3218 world, class_2338 centerTop) {
        int baseY = centerTop.method_10264();
        // Origin-relative columns: the four footprint corners, matching W-1 = 4 and D-1 = 5, plus
        // the interior point (2, 3).
        int[][] offsets = {{0,0},{4,0},{0,5},{4,5},{2,3}};
        for (int[] off : offsets) {
            int x = centerTop.method_10263() - 2 + off[0];
            int z = centerTop.method_10260() - 1 + off[1];
            int y = world.method_8624(class_2902.class_2903.field_13203, x, z);
            // Each sample's surface must be within one block of the centre's: with the centre at y
            // 64, a corner at 66 fails.
            if (Math.abs(y - baseY) > 1) return false;
            class_2680 below = world.method_8320(new class_2338(x, y - 1, z));
            // The block under each sampled surface must fail both method_26215 and method_51176
            // and then pass isNaturalGround.
            if (below.method_26215() || below.method_51176()) return false;
            if (!isNaturalGround(below)) return false;
        }
        return true;
    }

    /**
     * Accepts a state carrying any of the listed tags (method_26164) or matching any of the listed
     * blocks (method_27852); anything else makes isFlatGround fail.
     */
    private static boolean isNaturalGround(class_2680 s) {
        return s.method_26164(class_3481.field_29822) ||
               s.method_27852(class_2246.field_10219) ||
               s.method_27852(class_2246.field_10520) ||
               s.method_27852(class_2246.field_10402) ||
               s.method_26164(class_3481.field_15466) ||
               s.method_27852(class_2246.field_10255) ||
               s.method_26164(class_3481.field_25806) ||
               s.method_27852(class_2246.field_10340) ||
               s.method_27852(class_2246.field_28888) ||
               s.method_26164(class_3481.field_29823) ||
               s.method_27852(class_2246.field_10491);
    }

    /**
     * Checks the whole W×D×H box, 180 positions, from the centre's surface y upward; a single
     * position that is neither method_26215 nor method_45474 rejects the site.
     */
    private static boolean hasHeadroom(class_3218 world, class_2338 centerTop) {
        class_2338.class_2339 m = new class_2338.class_2339();
        for (int dx = 0; dx < W; dx++) {
            for (int dz = 0; dz < D; dz++) {
                for (int dy = 0; dy < H; dy++) {
                    m.method_10103(centerTop.method_10263() - 2 + dx, centerTop.method_10264() + dy, centerTop.method_10260() - 1 + dz);
                    class_2680 s = world.method_8320(m);
                    if (!s.method_26215() && !s.method_45474()) return false;
                }
            }
        }
        return true;
    }

    /**
     * Looks for ROBOT_CRAFTING_BENCH in a box one block wider than the hut on each x and z side
     * (7×8 columns, H layers up from the given y). The builder puts the bench at origin (3, 1, 4),
     * so it falls inside even when the hut is shifted a few blocks from the given centre.
     */
    private static boolean alreadyPlaced(class_3218 world, class_2338 centerTop) {
        class_2338.class_2339 m = new class_2338.class_2339();
        for (int dx = -1; dx <= W; dx++) {
            for (int dz = -1; dz <= D; dz++) {
                for (int dy = 0; dy < H; dy++) {
                    m.method_10103(centerTop.method_10263() - 2 + dx, centerTop.method_10264() + dy, centerTop.method_10260() - 1 + dz);
                    var s = world.method_8320(m);
                    if (s.method_27852(ModBlocks.ROBOT_CRAFTING_BENCH)) return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks eight points: the four footprint corners on the floor layer and the same corners two
     * layers up. A point counts if it holds any of the three blocks placeHutInternal uses for
     * cobble, log and planks. A fresh hut scores 8, with cobble at the floor corners and logs
     * above. The result is true from 4 (8 / 2) upward, so a hut missing half its corners still
     * counts.
     */
    public static boolean isHutLikelyComplete(class_3218 world, class_2338 centerTop) {
        class_2338 origin = new class_2338(centerTop.method_10263() - 2, centerTop.method_10264(), centerTop.method_10260() - 1);
        int[][] signature = {{0,0,0},{4,0,0},{0,0,5},{4,0,5},{0,2,0},{4,2,0},{0,2,5},{4,2,5}};
        int present = 0;
        for (int[] s : signature) {
            var st = world.method_8320(origin.method_10069(s[0], s[1], s[2]));
            if (st.method_27852(class_2246.field_10445) || st.method_27852(class_2246.field_10431) || st.method_27852(class_2246.field_10161)) present++;
        }
        return present >= (signature.length / 2);
    }

    /**
     * Rewrites every hut block over whatever stands there, without adding the centre to
     * EngineerHutData, then calls spawnEngineer only when hasEngineerNearby finds no engineer
     * around the footprint.
     */
    public static void rebuildHut(class_3218 world, class_2338 centerTop) {
        placeHutInternal(world, centerTop, false);
        class_2338 origin = new class_2338(centerTop.method_10263() - 2, centerTop.method_10264(), centerTop.method_10260() - 1);
        if (!hasEngineerNearby(world, origin)) {
            spawnEngineer(world, origin);
        }
    }

    /**
     * Places a hut 200 to 1599 blocks from playerPos and returns its centre, or null. The first
     * pass tries up to 150 random targets and demands an allowed biome and flat ground. The second
     * pass tries 150 more without those two checks but still needs headroom and no hut already
     * there. The caller's rng picks the targets, so unlike the chunk roll the result is not tied
     * to the world seed.
     */
    public static class_2338 tryForceGenerate(class_3218 world, class_2338 playerPos, Random rng) {
        final int MIN_DIST = 200;
        final int MAX_DIST = 1600;
        final int MAX_ATTEMPTS = 150;
        class_2338 pos = scanFor(world, playerPos, rng, MIN_DIST, MAX_DIST, MAX_ATTEMPTS, true);
        if (pos != null) return pos;
        return scanFor(world, playerPos, rng, MIN_DIST, MAX_DIST, MAX_ATTEMPTS, false);
    }

    private static class_2338 scanFor(class_3218 world, class_2338 playerPos, Random rng,
                                     int minDist, int maxDist, int attempts, boolean strictBiome) {
        for (int attempt = 0; attempt < attempts; attempt++) {
            double angle = rng.nextDouble() * Math.PI * 2.0;
            // nextInt(maxDist - minDist) yields 0 to 1399, so dist runs 200 to 1599; with angle 0
            // and dist 500 the target is 500 blocks toward +x.
            int dist = minDist + rng.nextInt(maxDist - minDist);
            // The (int) casts truncate toward zero, so offsets are rounded toward the player.
            int targetX = playerPos.method_10263() + (int)(Math.cos(angle) * dist);
            int targetZ = playerPos.method_10260() + (int)(Math.sin(angle) * dist);
            int targetY = world.method_8624(class_2902.class_2903.field_13203, targetX, targetZ);
            class_2338 centerTop = new class_2338(targetX, targetY, targetZ);

            if (strictBiome) {
                class_6880<class_1959> biomeHolder = world.method_23753(centerTop);
                class_2960 biomeId = biomeHolder.method_40230().map(class_5321::method_29177).orElse(null);
                if (biomeId == null || !ALLOWED_BIOMES.contains(biomeId)) continue;
                if (!isFlatGround(world, centerTop)) continue;
            }

            if (!hasHeadroom(world, centerTop)) continue;
            // Tests the same two heights as tryPlaceInChunk, so a hut whose roof forms the surface
            // here is also found.
            if (alreadyPlaced(world, centerTop) || alreadyPlaced(world, centerTop.method_10087(H))) continue;

            // placeHut records the centre and spawns the engineer; the first success ends the
            // search.
            placeHut(world, centerTop);
            return centerTop;
        }
        return null;
    }

    private static boolean hasEngineerNearby(class_3218 world, class_2338 origin) {
        // The box reaches 16 blocks past the footprint on x and z and 8 below the floor and above
        // the top, 37 blocks across on x; any class_1646 inside with profession ENGINEER counts.
        var area = new class_238(
            origin.method_10263() - 16, origin.method_10264() - 8, origin.method_10260() - 16,
            origin.method_10263() + W + 16, origin.method_10264() + H + 8, origin.method_10260() + D + 16
        );
        var nearby = world.method_18467(class_1646.class, area);
        for (var v : nearby) {
            if (v.method_7231().method_16924().equals(ModVillagerProfessions.ENGINEER)) return true;
        }
        return false;
    }

    private static void placeHut(class_3218 world, class_2338 centerTop) {
        // New huts go through here so that the builder also spawns the engineer and records the
        // centre.
        placeHutInternal(world, centerTop, true);
    }

    /**
     * Later set calls overwrite earlier ones, so order matters. The corner posts laid after the
     * walls replace the wall planks at the corners. The roof row at y 4 then replaces each
     * corner's top post, leaving logs on y 1–3, which isHutLikelyComplete relies on.
     */
    private static void placeHutInternal(class_3218 world, class_2338 centerTop, boolean spawnEngineerAndRegister) {
        class_2338 origin = new class_2338(centerTop.method_10263() - 2, centerTop.method_10264(), centerTop.method_10260() - 1);

        class_2680 planks = class_2246.field_10161.method_9564();
        class_2680 log    = class_2246.field_10431.method_9564();
        class_2680 cobble = class_2246.field_10445.method_9564();
        class_2680 glass  = class_2246.field_10285.method_9564();
        class_2680 lantern = class_2246.field_16541.method_9564();

        // Floor layer: a 5×6 rectangle with a cobble rim and a 3×4 planks centre.
        for (int x = 0; x < W; x++) for (int z = 0; z < D; z++) {
            boolean edge = (x == 0 || x == W - 1 || z == 0 || z == D - 1);
            set(world, origin, x, 0, z, edge ? cobble : planks);
        }

        // Walls on y 1–3 around the perimeter; the side loop runs z from 1 to D-2 because the
        // front and back rows already cover the corners.
        for (int y = 1; y <= 3; y++) {
            for (int x = 0; x < W; x++) {
                set(world, origin, x, y, 0, planks);
                set(world, origin, x, y, D - 1, planks);
            }
            for (int z = 1; z < D - 1; z++) {
                set(world, origin, 0, y, z, planks);
                set(world, origin, W - 1, y, z, planks);
            }
        }

        for (int y = 1; y <= 4; y++) {
            set(world, origin, 0, y, 0, log);
            set(world, origin, W - 1, y, 0, log);
            set(world, origin, 0, y, D - 1, log);
            set(world, origin, W - 1, y, D - 1, log);
        }

        set(world, origin, 2, 1, 0, class_2246.field_10149.method_9564()
            .method_11657(class_2323.field_10938, class_2350.field_11035)
            .method_11657(class_2323.field_10946, class_2756.field_12607));
        set(world, origin, 2, 2, 0, class_2246.field_10149.method_9564()
            .method_11657(class_2323.field_10938, class_2350.field_11035)
            .method_11657(class_2323.field_10946, class_2756.field_12609));

        set(world, origin, 0, 2, 3, glass);
        set(world, origin, W - 1, 2, 3, glass);

        // Roof at y 4 along every z: the outer columns get stairs facing opposite ways and the
        // middle three get planks.
        for (int z = 0; z < D; z++) {
            set(world, origin, 0, 4, z, stairs(class_2246.field_10563, class_2350.field_11034));
            set(world, origin, W - 1, 4, z, stairs(class_2246.field_10563, class_2350.field_11039));
            for (int x = 1; x < W - 1; x++) set(world, origin, x, 4, z, planks);
        }
        // Ridge at y 5 over x 1–3: stairs at x 1 and 3 facing the same ways as the row below,
        // planks at x 2.
        for (int z = 0; z < D; z++) {
            set(world, origin, 1, 5, z, stairs(class_2246.field_10563, class_2350.field_11034));
            set(world, origin, 2, 5, z, planks);
            set(world, origin, W - 2, 5, z, stairs(class_2246.field_10563, class_2350.field_11039));
        }

        set(world, origin, 1, 1, D - 2, class_2246.field_46797.method_9564());
        set(world, origin, W - 2, 1, D - 2, ModBlocks.ROBOT_CRAFTING_BENCH.method_9564());
        set(world, origin, 1, 1, 1, class_2246.field_10034.method_9564());

        set(world, origin, W - 2, 1, 1, class_2246.field_10069.method_9564()
            .method_11657(class_2244.field_11177, class_2350.field_11043)
            .method_11657(class_2244.field_9967, class_2742.field_12560));
        set(world, origin, W - 2, 1, 2, class_2246.field_10069.method_9564()
            .method_11657(class_2244.field_11177, class_2350.field_11043)
            .method_11657(class_2244.field_9967, class_2742.field_12557));

        set(world, origin, 2, 4, 3, lantern.method_11657(class_3749.field_16545, true));

        // Only new huts store their centre, not the origin; EngineerVillagerKeeper rebuilds origin
        // and job block from it with the same -2/-1 offsets, so the two must stay in step.
        if (spawnEngineerAndRegister) {
            spawnEngineer(world, origin);
            EngineerHutData.get(world).add(centerTop);
            LOGGER.info("Engineer hut placed at {}", origin);
        } else {
            LOGGER.info("Engineer hut rebuilt at {}", origin);
        }
    }

    private static class_2680 stairs(class_2248 stair, class_2350 facing) {
        // Every roof stair shares the same value for the second property; only the facing varies.
        return stair.method_9564()
            .method_11657(class_2510.field_11571, facing)
            .method_11657(class_2510.field_11572, class_2760.field_12617);
    }

    private static void set(class_3218 world, class_2338 origin, int x, int y, int z, class_2680 state) {
        // All placement goes through here with flag 2, taking coordinates relative to origin.
        world.method_8652(origin.method_10069(x, y, z), state, 2);
    }

    private static void spawnEngineer(class_3218 world, class_2338 origin) {
        class_1646 v = class_1299.field_6077.method_5883(world);
        // With no entity created the method returns before any POI, tag or memory is set.
        if (v == null) return;

        // W / 2.0 + 0.5 = 3.0 and D / 2.0 + 0.5 = 3.5, so an origin of (98, 64, 199) gives a spawn
        // point of (101.0, 65, 202.5), one block above the floor.
        double sx = origin.method_10263() + (W / 2.0) + 0.5;
        double sy = origin.method_10264() + 1;
        double sz = origin.method_10260() + (D / 2.0) + 0.5;
        v.method_5808(sx, sy, sz, 0, 0);

        // The job block sits at the back of the hut; make sure it is registered as a POI.
        class_2338 crafterPos = origin.method_10069(1, 1, D - 2);
        // orElseThrow fails the whole spawn when ENGINEER_POI_KEY is not found, whereas
        // EngineerVillagerKeeper only skips its step in that case.
        var poiHolder = world.method_30349()
            .method_30530(class_7924.field_41212)
            .method_40264(ModVillagerProfessions.ENGINEER_POI_KEY)
            .orElseThrow();
        // The position is added only when method_19132 finds nothing there, so a rebuild does not
        // add it a second time.
        if (world.method_19494().method_19132(crafterPos).isEmpty()) {
            world.method_19494()
                .method_19115(crafterPos, poiHolder);
        }

        class_3850 data = v.method_7231()
            .method_16922(class_3854.field_17073)
            .method_16921(ModVillagerProfessions.ENGINEER)
            .method_16920(1);
        v.method_7195(data);

        v.method_5971();

        // origin + (2, 1, D-3) lies inside the hut, one row in front of the back row.
        class_2338 dock = origin.method_10069(2, 1, D - 3);
        v.method_18408(dock, 16);
        // Must match EngineerVillagerKeeper.TAG_ENGINEER; the keeper treats villagers with this
        // tag as engineers.
        v.method_5780("robot_legion_engineer");
        var jobSite = class_4208.method_19443(world.method_27983(), crafterPos);
        // Both memories point at crafterPos, the same pair EngineerVillagerKeeper rewrites on each
        // check.
        v.method_18868().method_18878(class_4140.field_18439, jobSite);
        v.method_18868().method_18878(class_4140.field_25160, jobSite);
        world.method_8649(v);

        // Reapply after spawning so the profession sticks.
        v.method_7195(data);
        // The same call the keeper makes with 1 when method_19269 returns 0.
        v.method_19625(1);
    }
}
