/*
 * Builds a walled ruin of several buildings, fills its chests and spawns mobs in it, either on
 * demand through buildAt or from a periodic scan of chunks around players. register hooks
 * onWorldTick to the end of each world tick; the scan picks chunks, tryPlaceInChunk rolls and vets
 * a site, and then clearAndFoundation, placeComplex and spawnGuards run in that order on one
 * seeded Random. Every built site is recorded in AbandonedFactoryData, which both the separation
 * check and later scans read. A static per-world set of chunk keys keeps a chunk from being rolled
 * twice while that world object lives. Every layout position is an offset from a corner derived
 * from the center column, so the constants below fix the whole plan.
 */
package com.obnorel.world;

import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2745;
import net.minecraft.class_2760;
import net.minecraft.class_2778;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * No instances are made; with a private constructor and only static members, all state sits in
 * CHECKED and in AbandonedFactoryData.
 */
public final class AbandonedFactoryPlacer {

    private static final Logger LOGGER = LoggerFactory.getLogger("robot_legion/abandoned_factory");

    /**
     * A chunk passes the roll only when nextInt(CHUNK_RATE) returns 0, so about one of every 75
     * rolled chunks goes on to the separation and site checks.
     */
    private static final int CHUNK_RATE = 75;
    /**
     * Minimum horizontal distance, compared squared, between a new center and every recorded
     * center; y plays no part.
     */
    private static final int MIN_SEPARATION_BLOCKS = 200;

    /**
     * Outer footprint: W along x, D along z, and H sizes the cleared volume above the base. The
     * corner sits W/2 = 16 and D/2 = 12 blocks from the center column, so the footprint runs from
     * center-16 to center+16 on x and from center-12 to center+12 on z.
     */
    public static final int W = 33;
    public static final int D = 25;
    public static final int H = 9;

    /**
     * Tower walls rise to TOWER_H-3 above the base, the platform sits at TOWER_H-2 and the rail
     * ring at TOWER_H-1.
     */
    private static final int TOWER_SIZE = 5;
    private static final int TOWER_H = 8;

    /**
     * The hall covers footprint offsets 9..23 on x and 6..18 on z, which contains the center
     * column at offset (16, 12).
     */
    private static final int MAIN_W = 15;
    private static final int MAIN_D = 13;
    private static final int MAIN_H = 8;
    private static final int MAIN_X = 9;
    private static final int MAIN_Z = 6;

    /**
     * Height of the 2x2 stack that starts one block above the hall roof; its top layer uses a
     * different block.
     */
    private static final int STACK_H = 5;

    /**
     * The shed covers offsets 25..31 on x and 10..14 on z, one column short of the far-x perimeter
     * wall at offset 32.
     */
    private static final int STORAGE_W = 7;
    private static final int STORAGE_D = 5;
    private static final int STORAGE_H = 5;
    private static final int STORAGE_X = 25;
    private static final int STORAGE_Z = 10;

    /**
     * The workshop covers offsets 2..7 on x and 10..14 on z, leaving offset 1 free between it and
     * the wall at offset 0.
     */
    private static final int WORKSHOP_W = 6;
    private static final int WORKSHOP_D = 5;
    private static final int WORKSHOP_H = 5;
    private static final int WORKSHOP_X = 2;
    private static final int WORKSHOP_Z = 10;

    /**
     * On the z0 wall x offsets 14..17 stay open; on the far-x wall z offsets 14..15 stay open.
     * Both lie between the towers, which end at offset 5 and start again at offset 28 on x and 20
     * on z.
     */
    private static final int SOUTH_GATE_X = 14;
    private static final int SOUTH_GATE_W = 4;
    private static final int EAST_GATE_Z = 14;
    private static final int EAST_GATE_W = 2;

    /**
     * Wall courses run from base+1 to base+PERIM_WALL_H; only the top course may have gaps.
     */
    private static final int PERIM_WALL_H = 3;

    // Scheduled scan: every SCAN_INTERVAL_TICKS game ticks, walk a small set of chunks near
    // each player and try to place a complex in any that haven't been checked yet. The
    // per-world checked set makes the rarity check run only once per chunk, so the
    // 1-in-CHUNK_RATE roll never repeats.
    private static final int SCAN_INTERVAL_TICKS = 100;
    /**
     * Cap on chunks actually rolled in one scan, shared by all players in that tick rather than
     * given to each.
     */
    private static final int MAX_CHUNKS_PER_SCAN = 12;
    /**
     * A candidate is rolled only once the 3x3 chunks around it are available. The padded footprint
     * reaches 17 blocks on x and 13 on z from block 8 of the chunk, i.e. from -9 to 25 on x, so it
     * never leaves those nine chunks.
     */
    private static final int CHUNK_NEIGHBOR_RADIUS = 1;
    /**
     * Candidates lie in a ring of chunk offsets with squared distance between SCAN_INNER_SQR and
     * SCAN_OUTER_SQR, so chunks right next to the player are never scanned; e.g. (3,4) gives 25
     * and is kept, (3,3) gives 18 and (7,8) gives 113, and both are skipped.
     */
    private static final int SCAN_OUTER = 10;
    private static final int SCAN_INNER = 5;
    private static final int SCAN_INNER_SQR = SCAN_INNER * SCAN_INNER;
    private static final int SCAN_OUTER_SQR = SCAN_OUTER * SCAN_OUTER;

    /**
     * Per-world set of chunk keys already rolled. The weak keys let a dropped world take its set
     * with it, and the set lives only in memory. After a restart a chunk rolls again with the same
     * seed, and a complex already placed there is caught by alreadyPlaced or by the separation
     * check against its saved center.
     */
    private static final WeakHashMap<class_3218, Set<Long>> CHECKED = new WeakHashMap<>();

    /**
     * Built once when the class loads; the order is fixed here and shuffled per player through an
     * index array instead of being rearranged.
     */
    private static final int[][] SCAN_OFFSETS = computeScanOffsets();

    /**
     * Collects every chunk offset (dx, dz) with 25 <= dx*dx + dz*dz <= 100, both bounds inclusive;
     * e.g. (0,5) and (6,8) are in, while (0,4) and (0,11) are out.
     */
    private static int[][] computeScanOffsets() {
        List<int[]> list = new ArrayList<>();
        for (int dx = -SCAN_OUTER; dx <= SCAN_OUTER; dx++) {
            for (int dz = -SCAN_OUTER; dz <= SCAN_OUTER; dz++) {
                int distSqr = dx * dx + dz * dz;
                if (distSqr < SCAN_INNER_SQR || distSqr > SCAN_OUTER_SQR) continue;
                list.add(new int[]{ dx, dz });
            }
        }
        return list.toArray(new int[0][]);
    }

    private AbandonedFactoryPlacer() {}

    /**
     * Call this once during mod setup. END_WORLD_TICK fires for every server world, so onWorldTick
     * does its own filtering by world key.
     */
    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(AbandonedFactoryPlacer::onWorldTick);
    }

    /**
     * Build a complex with rolled layout, parts, and guards. {@link #onWorldTick} performs the
     * per-chunk roll for natural placement.
     */
    public static void buildAt(class_3218 level, class_2338 centerTop, class_5819 source) {
        // A java.util.Random seeded from the caller's source drives every roll below. Unlike
        // natural placement there is no chance roll, separation check or site check, and
        // addIfMissing keeps a second build at the same center from adding a duplicate record.
        Random rng = new Random(source.method_43055());
        clearAndFoundation(level, centerTop);
        placeComplex(level, centerTop, rng);
        spawnGuards(level, centerTop, rng);
        AbandonedFactoryData.get(level).addIfMissing(centerTop);
    }

    /**
     * Fires after each world tick but does work only in the world whose method_27983() equals
     * class_1937.field_25179, and only when method_8510() is a multiple of SCAN_INTERVAL_TICKS;
     * e.g. 200 and 300 pass while 250 returns.
     */
    private static void onWorldTick(class_3218 level) {
        if (level.method_27983() != class_1937.field_25179) return;
        if (level.method_8510() % SCAN_INTERVAL_TICKS != 0L) return;

        // processed is shared by all players in this scan, so once 12 chunks are rolled the loops
        // of later players break on their first step.
        Set<Long> checked = CHECKED.computeIfAbsent(level, k -> new HashSet<>());
        int processed = 0;
        int n = SCAN_OFFSETS.length;
        // indices holds a permutation of SCAN_OFFSETS positions. Each player reshuffles whatever
        // order the previous player left, which is still a full shuffle.
        int[] indices = new int[n];
        for (int i = 0; i < n; i++) indices[i] = i;

        for (class_3222 player : level.method_18456()) {
            class_2338 at = player.method_24515();
            // Shifting right by 4 divides by 16 rounding toward negative infinity, so block x -1
            // maps to chunk -1 and not to 0.
            int pcx = at.method_10263() >> 4;
            int pcz = at.method_10260() >> 4;
            // Seeded from the tick value and the low bits of the player's UUID, so two players
            // scanned in the same tick walk the ring in different orders.
            Random rng = new Random(level.method_8510() ^ player.method_5667().getLeastSignificantBits());

            // Fisher-Yates shuffle so each scan walks the ring of offsets in random order.
            for (int i = n - 1; i > 0; i--) {
                int j = rng.nextInt(i + 1);
                int t = indices[i]; indices[i] = indices[j]; indices[j] = t;
            }

            for (int i = 0; i < n; i++) {
                int[] off = SCAN_OFFSETS[indices[i]];
                // The cap is tested on every step, so a player's walk can stop partway through the
                // ring.
                if (processed >= MAX_CHUNKS_PER_SCAN) break;
                int cx = pcx + off[0];
                int cz = pcz + off[1];
                long key = chunkKey(cx, cz);
                // Order matters here. A chunk whose neighborhood is not ready is skipped unmarked
                // and gets another chance in a later scan, but a marked chunk is never rolled
                // again, even if the separation or site check rejects it afterwards.
                if (checked.contains(key)) continue;
                if (!neighborhoodReady(level, cx, cz)) continue;
                checked.add(key);
                processed++;
                tryPlaceInChunk(level, cx, cz);
            }
        }
    }

    /**
     * Puts chunk x in the low 32 bits and chunk z in the high 32. Masking cx keeps its sign bits
     * out of the z half: cx = -1, cz = 2 gives 0x2FFFFFFFF.
     */
    private static long chunkKey(int cx, int cz) {
        return (cx & 0xFFFFFFFFL) | ((long) cz << 32);
    }

    /**
     * Returns true only when method_21730 returns a non-null chunk for all nine chunks of the 3x3
     * square centered on (cx, cz); the first null ends the check.
     */
    private static boolean neighborhoodReady(class_3218 level, int cx, int cz) {
        for (int dx = -CHUNK_NEIGHBOR_RADIUS; dx <= CHUNK_NEIGHBOR_RADIUS; dx++) {
            for (int dz = -CHUNK_NEIGHBOR_RADIUS; dz <= CHUNK_NEIGHBOR_RADIUS; dz++) {
                class_2818 ch = level.method_14178().method_21730(cx + dx, cz + dz);
                if (ch == null) return false;
            }
        }
        return true;
    }

    private static void tryPlaceInChunk(class_3218 level, int cx, int cz) {
        // The center column is block 8 of the chunk on both axes; e.g. chunk (2, -3) gives x = 40
        // and z = -48 + 8 = -40.
        int x = (cx << 4) + 8;
        int z = (cz << 4) + 8;
        // y comes from method_8624 with heightmap type field_13203 and becomes the base layer that
        // all floors are written into.
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
        class_2338 centerTop = new class_2338(x, y, z);

        // This runs before the roll, so a complex already standing here goes into the saved data
        // even when this chunk would fail the roll.
        if (alreadyPlaced(level, centerTop)) {
            // Ensure saved data has this location too.
            boolean added = AbandonedFactoryData.get(level).addIfMissing(centerTop);
            if (added) {
                LOGGER.info("Registered existing abandoned factory at {}", centerTop);
            }
            return;
        }

        // Depends only on the world seed from method_8412 and the chunk coordinates, so in the
        // same world a chunk gets the same roll, layout and loot every time it is evaluated.
        long seedMix = level.method_8412() ^ (cx * 411825839L) + (cz * 178128739L);
        Random rng = new Random(seedMix);
        // The roll takes the first value. The same rng then flows into placeComplex and
        // spawnGuards, and the two checks between draw nothing from it, so they don't shift the
        // sequence.
        if (rng.nextInt(CHUNK_RATE) != 0) return;

        // A list scan over recorded centers, done before isPlaceableSite reads any blocks.
        if (tooCloseToExistingFactory(level, centerTop)) return;
        // Site-suitability check: refuse to plant a 33x25 complex on cliff edges, in water,
        // or in places where the heightmap varies wildly across the footprint.
        if (!isPlaceableSite(level, centerTop)) return;
        // Clearing comes first so old blocks don't remain inside rooms, and spawnGuards follows
        // placeComplex so the mobs land in finished structures.
        clearAndFoundation(level, centerTop);
        placeComplex(level, centerTop, rng);
        spawnGuards(level, centerTop, rng);
        // The center is recorded only after a full build, so a chunk rejected by the checks never
        // counts toward later separation checks.
        AbandonedFactoryData.get(level).add(centerTop);
        LOGGER.info("Placed abandoned factory complex at {}", centerTop);
    }

    private static boolean tooCloseToExistingFactory(class_3218 level, class_2338 candidate) {
        AbandonedFactoryData data = AbandonedFactoryData.get(level);
        // Squares are taken in long so large coordinates can't overflow an int. E.g. a recorded
        // center at (0,0) and a candidate at (120,150) give 14400 + 22500 = 36900, below 40000, so
        // the candidate is too close.
        long minSqr = (long) MIN_SEPARATION_BLOCKS * MIN_SEPARATION_BLOCKS;
        int x = candidate.method_10263();
        int z = candidate.method_10260();
        // Covers every recorded center, including those recorded through buildAt.
        for (class_2338 p : data.all()) {
            long dx = p.method_10263() - x;
            long dz = p.method_10260() - z;
            if (dx * dx + dz * dz < minSqr) return true;
        }
        return false;
    }

    /**
     * Reject sites where the complex can't sit flush with the terrain: too much heightmap
     * variation across the footprint, water at the center, or too many sample points without
     * solid ground underneath.
     */
    private static boolean isPlaceableSite(class_3218 level, class_2338 centerTop) {
        int baseY = centerTop.method_10264();
        int x0 = centerTop.method_10263() - W / 2;
        // The same corner math as clearAndFoundation and placeComplex, so the samples fall on the
        // real footprint.
        int z0 = centerTop.method_10260() - D / 2;

        // Hard no on water at the factory center.
        net.minecraft.class_2680 centerSurface = level.method_8320(centerTop.method_10074());
        if (centerSurface.method_51176()) return false;

        // Sample 9 points: 4 corners + 4 edge midpoints + center.
        int[][] offsets = {
            {0, 0}, {W / 2, 0}, {W - 1, 0},
            {0, D / 2}, {W / 2, D / 2}, {W - 1, D / 2},
            {0, D - 1}, {W / 2, D - 1}, {W - 1, D - 1},
        };
        // The fifth of the nine samples that fails the ground test rejects the site at once, so up
        // to four loose columns are tolerated.
        int unstable = 0;
        for (int[] off : offsets) {
            int x = x0 + off[0];
            int z = z0 + off[1];
            // Each sample reads the surface y the same way tryPlaceInChunk read it for the center.
            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
            // Any sample more than 8 above or below the center's y rejects the site; e.g. a base
            // of 64 allows 56..72.
            if (Math.abs(y - baseY) > 8) return false;
            // Count sample columns whose surface block is air or water.
            net.minecraft.class_2680 below = level.method_8320(new class_2338(x, y - 1, z));
            if (below.method_26215() || below.method_51176()) unstable++;
            if (unstable > 4) return false;
        }
        return true;
    }

    private static boolean alreadyPlaced(class_3218 level, class_2338 centerTop) {
        // Cheap inexact check: look for the corner column blocks of the outer towers at the
        // corners of the 33x25 footprint; two hits count the site as "ours".
        int x0 = centerTop.method_10263() - W / 2;
        int z0 = centerTop.method_10260() - D / 2;
        int[][] towerCorners = {
            { 0, 0 }, { W - 1, 0 },
            { 0, D - 1 }, { W - 1, D - 1 },
        };
        int hits = 0;
        for (int[] c : towerCorners) {
            int cx = x0 + c[0];
            int cz = z0 + c[1];
            boolean found = false;
            // At each footprint corner placeWatchtower puts a field_10085 column from base+1 to
            // base+5. The scan runs from one above the sampled y to 22 below it, so it still finds
            // those columns when the sampled y comes from a roof or tower top rather than the
            // original ground.
            for (int dy = 1; dy >= -22 && !found; dy--) {
                class_2338 p = new class_2338(cx, centerTop.method_10264() + dy, cz);
                if (level.method_8320(p).method_27852(class_2246.field_10085)) found = true;
            }
            if (found) hits++;
        }
        // Two of four corners are needed, so a site still matches with two corners gone, while one
        // stray field_10085 block at one corner does not match.
        return hits >= 2;
    }

    private static void clearAndFoundation(class_3218 level, class_2338 centerTop) {
        int x0 = centerTop.method_10263() - W / 2;
        int yBase = centerTop.method_10264();
        int z0 = centerTop.method_10260() - D / 2;

        // One mutable cursor serves every read and write in both passes.
        class_2338.class_2339 cursor = new class_2338.class_2339();
        // Clear from the surface up to 11 blocks above it across the footprint padded by one block.
        for (int dx = -1; dx <= W; dx++) {
            for (int dz = -1; dz <= D; dz++) {
                for (int dy = 0; dy <= H + 2; dy++) {
                    cursor.method_10103(x0 + dx, yBase + dy, z0 + dz);
                    net.minecraft.class_2680 s = level.method_8320(cursor);
                    // Air is left alone. In the base layer and the layer above it only
                    // isHardTerrain blocks stay; placeComplex later writes the base layer over
                    // them anyway.
                    if (s.method_26215()) continue;
                    // Keep hard ground in the bottom two layers.
                    if (isHardTerrain(s) && dy < 2) continue;
                    level.method_8652(cursor, net.minecraft.class_2246.field_10124.method_9564(), 3);
                }
            }
        }

        // Fill gaps under the padded footprint, up to four blocks down, until solid ground is reached.
        class_2680 pad = net.minecraft.class_2246.field_10056.method_9564();
        for (int dx = -1; dx <= W; dx++) {
            for (int dz = -1; dz <= D; dz++) {
                int x = x0 + dx;
                int z = z0 + dz;
                // Walks down from one below the base and stops at the first block that fails all
                // three of method_26215, method_51176 and method_45474. A column with ground right
                // under the base gets nothing, and a deeper hole gets at most four pad blocks with
                // anything below left open.
                for (int dy = -1; dy >= -4; dy--) {
                    cursor.method_10103(x, yBase + dy, z);
                    net.minecraft.class_2680 s = level.method_8320(cursor);
                    if (!s.method_26215() && !s.method_51176() && !s.method_45474()) break;
                    level.method_8652(cursor, pad, 3);
                }
            }
        }
    }

    /**
     * True for blocks in tag field_25806 of class_3481 or either of the two listed blocks; only
     * the clearing pass uses this, to decide what survives in its two lowest layers.
     */
    private static boolean isHardTerrain(net.minecraft.class_2680 s) {
        if (s.method_26164(net.minecraft.class_3481.field_25806)) return true;
        if (s.method_27852(net.minecraft.class_2246.field_10340)) return true;
        if (s.method_27852(net.minecraft.class_2246.field_28888)) return true;
        return false;
    }

    /**
     * Placement is layered: the forecourt floor covers the whole footprint first, buildings
     * replace it with their own floors, the perimeter wall is added after the towers it meets, and
     * the path and debris come last. Each step draws from rng in this fixed order, so a seeded
     * build can be reproduced.
     */
    private static void placeComplex(class_3218 level, class_2338 centerTop, Random rng) {
        int x0 = centerTop.method_10263() - W / 2;
        int yBase = centerTop.method_10264();
        int z0 = centerTop.method_10260() - D / 2;

        placeForecourtFloor(level, x0, yBase, z0, rng);
        placeMainFactory(level, x0 + MAIN_X, yBase, z0 + MAIN_Z, rng);
        // Origins at x offsets 0 and 28 and z offsets 0 and 20 put each 5x5 tower flush in a
        // corner. The sign arguments point from the corner toward the center: +1 means the tower's
        // inner side is its high-coordinate side.
        placeWatchtower(level, x0,                       yBase, z0,                       +1, +1, rng);
        placeWatchtower(level, x0 + W - TOWER_SIZE,      yBase, z0,                       -1, +1, rng);
        placeWatchtower(level, x0,                       yBase, z0 + D - TOWER_SIZE,      +1, -1, rng);
        placeWatchtower(level, x0 + W - TOWER_SIZE,      yBase, z0 + D - TOWER_SIZE,      -1, -1, rng);
        placeStorageShed(level, x0 + STORAGE_X,          yBase, z0 + STORAGE_Z,           rng);
        placeWorkshop(level, x0 + WORKSHOP_X,            yBase, z0 + WORKSHOP_Z,          rng);
        placePerimeterWall(level, x0, yBase, z0, rng);
        placeSouthApproachPath(level, x0, yBase, z0);
        placeCourtyardDebris(level, x0, yBase, z0, rng);
    }

    /**
     * Each column draws nextInt(12): 0, 1 and 2 choose yardB, yardC and yardD, and the other nine
     * values choose yardA, so about three blocks in four are yardA.
     */
    private static void placeForecourtFloor(class_3218 level, int x0, int yBase, int z0, Random rng) {
        net.minecraft.class_2680 yardA = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 yardB = net.minecraft.class_2246.field_10416.method_9564();
        net.minecraft.class_2680 yardC = net.minecraft.class_2246.field_10065.method_9564();
        net.minecraft.class_2680 yardD = net.minecraft.class_2246.field_10445.method_9564();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        // Covers x offsets 0..32 and z offsets 0..24 in the base layer only.
        for (int dx = 0; dx < W; dx++) {
            for (int dz = 0; dz < D; dz++) {
                cursor.method_10103(x0 + dx, yBase, z0 + dz);
                int roll = rng.nextInt(12);
                net.minecraft.class_2680 s = roll == 0 ? yardB
                                           : roll == 1 ? yardC
                                           : roll == 2 ? yardD
                                           : yardA;
                level.method_8652(cursor, s, 3);
            }
        }
    }

    // ---------- main factory: hollow hall with roof stack and mezzanine catwalk ----------

    private static void placeMainFactory(class_3218 level, int x0, int yBase, int z0, Random rng) {
        // Builds the hall from its own low corner: floor, hollow walls and roof first, then eaves,
        // stack, catwalk, lights, furniture and debris. Later steps overwrite earlier blocks where
        // they overlap.
        net.minecraft.class_2680 floorA = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 floorB = net.minecraft.class_2246.field_10416.method_9564();
        net.minecraft.class_2680 floorC = net.minecraft.class_2246.field_10065.method_9564();
        net.minecraft.class_2680 wall    = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 wallCracked = net.minecraft.class_2246.field_10416.method_9564();
        net.minecraft.class_2680 wallMossy   = net.minecraft.class_2246.field_10065.method_9564();
        net.minecraft.class_2680 column  = net.minecraft.class_2246.field_10085.method_9564();
        net.minecraft.class_2680 chiseled = net.minecraft.class_2246.field_10552.method_9564();
        net.minecraft.class_2680 window = net.minecraft.class_2246.field_10576.method_9564();
        net.minecraft.class_2680 rim     = net.minecraft.class_2246.field_10576.method_9564();
        net.minecraft.class_2680 roof    = net.minecraft.class_2246.field_9975.method_9564();
        net.minecraft.class_2680 roofRidge = net.minecraft.class_2246.field_10436.method_9564();
        net.minecraft.class_2680 skylight = net.minecraft.class_2246.field_10033.method_9564();

        class_2338.class_2339 cursor = new class_2338.class_2339();

        // floor with cracks and patches
        for (int dx = 0; dx < MAIN_W; dx++) {
            for (int dz = 0; dz < MAIN_D; dz++) {
                cursor.method_10103(x0 + dx, yBase, z0 + dz);
                // 1 in 10 floorB, 1 in 10 floorC, otherwise floorA.
                int roll = rng.nextInt(10);
                net.minecraft.class_2680 f = roll == 0 ? floorB
                                           : roll == 1 ? floorC
                                           : floorA;
                level.method_8652(cursor, f, 3);
            }
        }

        // walls: cube outline only (interior hollow), column at corners, varied materials
        int doorX0 = MAIN_W / 2 - 1;  // front door
        // With MAIN_W = 15 the opening spans dx 6..8, three wide, on the dz 0 face, and the jambs
        // sit at dx 5 and dx 9.
        int doorX1 = MAIN_W / 2 + 1;
        // Walls fill dy 1..6, and dy 7 is the roof layer. Each perimeter block takes the first
        // rule that matches: door (dy 1..3), jamb, corner, window, rim at dy 6, random wall. So
        // corners stay column up to the rim height and keep windows and rim off them.
        for (int dy = 1; dy < MAIN_H - 1; dy++) {
            for (int dx = 0; dx < MAIN_W; dx++) {
                for (int dz = 0; dz < MAIN_D; dz++) {
                    boolean perim = dx == 0 || dx == MAIN_W - 1 || dz == 0 || dz == MAIN_D - 1;
                    if (!perim) continue;
                    boolean corner = (dx == 0 || dx == MAIN_W - 1) && (dz == 0 || dz == MAIN_D - 1);
                    boolean isDoor = dz == 0 && dy <= 3 && dx >= doorX0 && dx <= doorX1;
                    boolean doorJamb = dz == 0 && dy <= 3 && (dx == doorX0 - 1 || dx == doorX1 + 1);
                    cursor.method_10103(x0 + dx, yBase + dy, z0 + dz);
                    if (isDoor) {
                        level.method_8652(cursor, net.minecraft.class_2246.field_10124.method_9564(), 3);
                        continue;
                    }
                    if (doorJamb) {
                        level.method_8652(cursor, chiseled, 3);
                        continue;
                    }
                    if (corner) { level.method_8652(cursor, column, 3); continue; }
                    // sparse windows at odd positions along the side walls
                    boolean windowSlot = (dx == 0 || dx == MAIN_W - 1) && dy == 3 && (dz % 2 == 1) && dz != 0 && dz != MAIN_D - 1;
                    if (windowSlot) { level.method_8652(cursor, window, 3); continue; }
                    // band rim near the top
                    if (dy == MAIN_H - 2) {
                        level.method_8652(cursor, rim, 3);
                        continue;
                    }
                    net.minecraft.class_2680 s = wall;
                    // 1 in 8 wallCracked, 1 in 8 wallMossy, otherwise wall.
                    int roll = rng.nextInt(8);
                    if (roll == 0) s = wallCracked;
                    else if (roll == 1) s = wallMossy;
                    level.method_8652(cursor, s, 3);
                }
            }
        }

        // roof with a ridge line and a couple of skylights
        int ridgeZ = MAIN_D / 2;
        for (int dx = 0; dx < MAIN_W; dx++) {
            for (int dz = 0; dz < MAIN_D; dz++) {
                cursor.method_10103(x0 + dx, yBase + MAIN_H - 1, z0 + dz);
                // a few random holes punched in the roof
                if (rng.nextInt(12) == 0) {
                    level.method_8652(cursor, net.minecraft.class_2246.field_10124.method_9564(), 3);
                    continue;
                }
                net.minecraft.class_2680 s;
                if (dz == ridgeZ && dx % 3 == 1) s = roofRidge;
                else if ((dx == MAIN_W / 2 - 1 || dx == MAIN_W / 2 + 1) && (dz == MAIN_D / 3 || dz == (2 * MAIN_D) / 3)) s = skylight;
                else s = roof;
                level.method_8652(cursor, s, 3);
            }
        }

        // eaves stairs along the four roof edges
        net.minecraft.class_2680 stairN = net.minecraft.class_2246.field_10569.method_9564()
            .method_11657(class_2741.field_12481, class_2350.field_11043);
        net.minecraft.class_2680 stairS = net.minecraft.class_2246.field_10569.method_9564()
            .method_11657(class_2741.field_12481, class_2350.field_11035);
        net.minecraft.class_2680 stairE = net.minecraft.class_2246.field_10569.method_9564()
            .method_11657(class_2741.field_12481, class_2350.field_11034);
        net.minecraft.class_2680 stairW = net.minecraft.class_2246.field_10569.method_9564()
            .method_11657(class_2741.field_12481, class_2350.field_11039);
        // The eaves ring sits at roof height one block outside the hall: z0-1 and z0+MAIN_D along
        // x, and x0-1 and x0+MAIN_W along z. The four diagonal corner cells stay empty.
        for (int dx = 0; dx < MAIN_W; dx++) {
            cursor.method_10103(x0 + dx, yBase + MAIN_H - 1, z0 - 1);
            level.method_8652(cursor, stairS, 3);
            cursor.method_10103(x0 + dx, yBase + MAIN_H - 1, z0 + MAIN_D);
            level.method_8652(cursor, stairN, 3);
        }
        for (int dz = 0; dz < MAIN_D; dz++) {
            cursor.method_10103(x0 - 1, yBase + MAIN_H - 1, z0 + dz);
            level.method_8652(cursor, stairE, 3);
            cursor.method_10103(x0 + MAIN_W, yBase + MAIN_H - 1, z0 + dz);
            level.method_8652(cursor, stairW, 3);
        }

        // 2x2 stack rising from the roof, with a chiseled cap
        int stackX = x0 + MAIN_W / 2;
        int stackZ = z0 + MAIN_Z + 3;
        net.minecraft.class_2680 stackBlock = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 stackTopBlock = net.minecraft.class_2246.field_10552.method_9564();
        // Layers run from base+MAIN_H, just above the roof, up to base+MAIN_H+4, and only the top
        // layer takes stackTopBlock.
        for (int sy = 0; sy < STACK_H; sy++) {
            for (int sx = 0; sx < 2; sx++) {
                for (int sz = 0; sz < 2; sz++) {
                    cursor.method_10103(stackX + sx, yBase + MAIN_H + sy, stackZ + sz);
                    net.minecraft.class_2680 s = sy == STACK_H - 1 ? stackTopBlock : stackBlock;
                    level.method_8652(cursor, s, 3);
                }
            }
        }
        // one cap block replaced at the top of the stack
        cursor.method_10103(stackX, yBase + MAIN_H + STACK_H - 1, stackZ);
        level.method_8652(cursor, net.minecraft.class_2246.field_17350.method_9564(), 3);

        // interior mezzanine catwalk along the back wall with a rail
        int mezzY = MAIN_H / 2;
        net.minecraft.class_2680 catwalkFloor = net.minecraft.class_2246.field_10576.method_9564();
        net.minecraft.class_2680 catwalkRail  = net.minecraft.class_2246.field_10576.method_9564();
        for (int dx = 2; dx < MAIN_W - 2; dx++) {
            cursor.method_10103(x0 + dx, yBase + mezzY, z0 + MAIN_D - 2);
            level.method_8652(cursor, catwalkFloor, 3);
            cursor.method_10103(x0 + dx, yBase + mezzY, z0 + MAIN_D - 3);
            level.method_8652(cursor, catwalkFloor, 3);
        }
        // catwalk rail in front
        for (int dx = 2; dx < MAIN_W - 2; dx += 2) {
            cursor.method_10103(x0 + dx, yBase + mezzY + 1, z0 + MAIN_D - 3);
            level.method_8652(cursor, catwalkRail, 3);
        }

        // lanterns under the roof for industrial feel
        net.minecraft.class_2680 lantern = ModBlocks.IRON_INDUSTRIAL_LANTERN.method_9564();
        int[][] lanternSpots = {{2, 2}, {MAIN_W - 3, 2}, {MAIN_W / 2, 2}, {MAIN_W / 2, MAIN_D - 3},
                                {2, MAIN_D - 3}, {MAIN_W - 3, MAIN_D - 3}};
        for (int[] s : lanternSpots) {
            cursor.method_10103(x0 + s[0], yBase + MAIN_H - 2, z0 + s[1]);
            level.method_8652(cursor, lantern, 3);
        }

        // ----- furnishings along the back wall -----
        cursor.method_10103(x0 + 2, yBase + 1, z0 + MAIN_D - 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_16333.method_9564(), 3);
        cursor.method_10103(x0 + 4, yBase + 1, z0 + MAIN_D - 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_10181.method_9564(), 3);
        cursor.method_10103(x0 + 6, yBase + 1, z0 + MAIN_D - 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_16334.method_9564(), 3);
        cursor.method_10103(x0 + 8, yBase + 1, z0 + MAIN_D - 2);
        level.method_8652(cursor, ModBlocks.ROBOT_CRAFTING_BENCH.method_9564(), 3); // mod bench
        cursor.method_10103(x0 + MAIN_W - 3, yBase + 1, z0 + MAIN_D - 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_10034.method_9564(), 3); // loot chest

        // fill the chest just placed
        fillFactoryLoot(level, cursor.method_10062(), rng);

        // ----- work stations across the middle of the hall -----
        cursor.method_10103(x0 + 4, yBase + 1, z0 + MAIN_D / 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_10414.method_9564(), 3);
        cursor.method_10103(x0 + MAIN_W - 4, yBase + 1, z0 + MAIN_D / 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_10333.method_9564(), 3);
        cursor.method_10103(x0 + MAIN_W / 2, yBase + 1, z0 + MAIN_D / 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_10312.method_9564(), 3);

        // floor debris: stray column blocks
        int[][] debris = {{3, 4}, {MAIN_W - 4, 5}, {5, 4}};
        for (int[] s : debris) {
            cursor.method_10103(x0 + s[0], yBase + 1, z0 + s[1]);
            level.method_8652(cursor, net.minecraft.class_2246.field_10085.method_9564(), 3);
        }
    }

    // ---------- watchtowers at four corners ----------

    private static void placeWatchtower(class_3218 level, int x0, int yBase, int z0, int innerX, int innerZ, Random rng) {
        // Builds one 5x5 tower from its low-x, low-z corner. innerX picks both the door wall and
        // the ladder side.
        net.minecraft.class_2680 wall = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 wallCracked = net.minecraft.class_2246.field_10416.method_9564();
        net.minecraft.class_2680 wallMossy   = net.minecraft.class_2246.field_10065.method_9564();
        net.minecraft.class_2680 column  = net.minecraft.class_2246.field_10085.method_9564();
        net.minecraft.class_2680 floor   = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 rail    = net.minecraft.class_2246.field_10576.method_9564();
        net.minecraft.class_2680 window  = net.minecraft.class_2246.field_10576.method_9564();
        net.minecraft.class_2680 lantern = ModBlocks.IRON_INDUSTRIAL_LANTERN.method_9564();

        class_2338.class_2339 cursor = new class_2338.class_2339();

        // floor
        for (int dx = 0; dx < TOWER_SIZE; dx++) {
            for (int dz = 0; dz < TOWER_SIZE; dz++) {
                cursor.method_10103(x0 + dx, yBase, z0 + dz);
                level.method_8652(cursor, floor, 3);
            }
        }

        // walls with corner columns; door faces inward (toward the main factory)
        int doorEdgeX = innerX > 0 ? TOWER_SIZE - 1 : 0;
        int doorEdgeZ = innerZ > 0 ? TOWER_SIZE - 1 : 0;
        boolean doorOnXWall = true;
        int doorX = doorOnXWall ? doorEdgeX : TOWER_SIZE / 2;
        int doorZ = doorOnXWall ? TOWER_SIZE / 2 : doorEdgeZ;
        // Walls rise dy 1..5. Each perimeter block takes the first rule that matches: door,
        // window, corner column, random wall.
        for (int dy = 1; dy <= TOWER_H - 3; dy++) {
            for (int dx = 0; dx < TOWER_SIZE; dx++) {
                for (int dz = 0; dz < TOWER_SIZE; dz++) {
                    boolean perim = dx == 0 || dx == TOWER_SIZE - 1 || dz == 0 || dz == TOWER_SIZE - 1;
                    if (!perim) continue;
                    boolean isDoor = dx == doorX && dz == doorZ && dy <= 2;
                    // Windows go only at dy 4 on wall midpoints. The XOR keeps corners out; the
                    // last clause keeps the ladder-side midpoint solid, i.e. dx 0 when the door is
                    // at dx 4.
                    boolean isWindow = !isDoor && dy == TOWER_H - 4
                        && ((dx == 0 || dx == TOWER_SIZE - 1) ^ (dz == 0 || dz == TOWER_SIZE - 1))
                        && (dx == TOWER_SIZE / 2 || dz == TOWER_SIZE / 2)
                        // The ladder hangs on the wall facing the door, which keeps a solid face there.
                        && !(dz == TOWER_SIZE / 2 && dx == TOWER_SIZE - 1 - doorEdgeX);
                    boolean corner = (dx == 0 || dx == TOWER_SIZE - 1) && (dz == 0 || dz == TOWER_SIZE - 1);
                    cursor.method_10103(x0 + dx, yBase + dy, z0 + dz);
                    if (isDoor) { level.method_8652(cursor, net.minecraft.class_2246.field_10124.method_9564(), 3); continue; }
                    if (isWindow) { level.method_8652(cursor, window, 3); continue; }
                    if (corner) { level.method_8652(cursor, column, 3); continue; }
                    net.minecraft.class_2680 s = wall;
                    // 1 in 7 wallCracked, 1 in 7 wallMossy, otherwise wall.
                    int r = rng.nextInt(7);
                    if (r == 0) s = wallCracked;
                    else if (r == 1) s = wallMossy;
                    level.method_8652(cursor, s, 3);
                }
            }
        }

        // upper platform with rail around the perimeter and a hatch hole above the ladder
        int ladderX = innerX > 0 ? 1 : TOWER_SIZE - 2;
        int ladderZ = TOWER_SIZE / 2;
        for (int dx = 0; dx < TOWER_SIZE; dx++) {
            for (int dz = 0; dz < TOWER_SIZE; dz++) {
                if (dx == ladderX && dz == ladderZ) continue;
                cursor.method_10103(x0 + dx, yBase + TOWER_H - 2, z0 + dz);
                level.method_8652(cursor, floor, 3);
            }
        }
        for (int dx = 0; dx < TOWER_SIZE; dx++) {
            for (int dz = 0; dz < TOWER_SIZE; dz++) {
                boolean perim = dx == 0 || dx == TOWER_SIZE - 1 || dz == 0 || dz == TOWER_SIZE - 1;
                if (!perim) continue;
                cursor.method_10103(x0 + dx, yBase + TOWER_H - 1, z0 + dz);
                level.method_8652(cursor, rail, 3);
            }
        }

        // lantern above the ladder hatch for visibility
        cursor.method_10103(x0 + ladderX, yBase + TOWER_H - 1, z0 + ladderZ);
        level.method_8652(cursor, lantern, 3);

        // ladder up to the platform
        net.minecraft.class_2350 ladderFace = innerX > 0 ? class_2350.field_11034 : class_2350.field_11039;
        net.minecraft.class_2680 ladder = net.minecraft.class_2246.field_9983.method_9564()
            .method_11657(class_2399.field_11253, ladderFace);
        // The ladder fills dy 1..5 and stops just under the open hatch at dy 6.
        for (int dy = 1; dy <= TOWER_H - 3; dy++) {
            cursor.method_10103(x0 + ladderX, yBase + dy, z0 + ladderZ);
            level.method_8652(cursor, ladder, 3);
        }
    }

    // ---------- storage shed with four themed double chests ----------

    private static void placeStorageShed(class_3218 level, int x0, int yBase, int z0, Random rng) {
        // Builds the 7x5 shed from its low corner: floor, walls dy 1..3 with a two-high door at dx
        // 0, dz 2, roof at dy 4, then four chests and two lanterns.
        net.minecraft.class_2680 wall = net.minecraft.class_2246.field_10416.method_9564();
        net.minecraft.class_2680 wallAlt = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 column = net.minecraft.class_2246.field_10085.method_9564();
        net.minecraft.class_2680 floor = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 roof  = net.minecraft.class_2246.field_9975.method_9564();
        net.minecraft.class_2680 lantern = ModBlocks.IRON_INDUSTRIAL_LANTERN.method_9564();

        class_2338.class_2339 cursor = new class_2338.class_2339();

        for (int dx = 0; dx < STORAGE_W; dx++) {
            for (int dz = 0; dz < STORAGE_D; dz++) {
                cursor.method_10103(x0 + dx, yBase, z0 + dz);
                level.method_8652(cursor, floor, 3);
            }
        }

        int doorZ = STORAGE_D / 2;
        for (int dy = 1; dy <= STORAGE_H - 2; dy++) {
            for (int dx = 0; dx < STORAGE_W; dx++) {
                for (int dz = 0; dz < STORAGE_D; dz++) {
                    boolean perim = dx == 0 || dx == STORAGE_W - 1 || dz == 0 || dz == STORAGE_D - 1;
                    if (!perim) continue;
                    boolean corner = (dx == 0 || dx == STORAGE_W - 1) && (dz == 0 || dz == STORAGE_D - 1);
                    // door in the wall facing the main factory
                    boolean isDoor = dx == 0 && dy <= 2 && dz == doorZ;
                    cursor.method_10103(x0 + dx, yBase + dy, z0 + dz);
                    if (isDoor) { level.method_8652(cursor, net.minecraft.class_2246.field_10124.method_9564(), 3); continue; }
                    if (corner) { level.method_8652(cursor, column, 3); continue; }
                    // 1 in 5 wallAlt, otherwise wall.
                    net.minecraft.class_2680 s = rng.nextInt(5) == 0 ? wallAlt : wall;
                    level.method_8652(cursor, s, 3);
                }
            }
        }

        for (int dx = 0; dx < STORAGE_W; dx++) {
            for (int dz = 0; dz < STORAGE_D; dz++) {
                cursor.method_10103(x0 + dx, yBase + STORAGE_H - 1, z0 + dz);
                level.method_8652(cursor, roof, 3);
            }
        }

        // Four double chests, each with a distinct loot theme. Coordinates are local to x0,z0
        // (caller already passes x0 = full x0 + STORAGE_X). Front row faces south; back row faces north.
        placeDoubleChest(level, x0, yBase, z0, 1, 2, 1, class_2350.field_11035, LootTheme.FOOD, rng);
        placeDoubleChest(level, x0, yBase, z0, 4, 5, 1, class_2350.field_11035, LootTheme.ORES, rng);
        placeDoubleChest(level, x0, yBase, z0, 1, 2, STORAGE_D - 2, class_2350.field_11043, LootTheme.MOD_PARTS, rng);
        placeDoubleChest(level, x0, yBase, z0, 4, 5, STORAGE_D - 2, class_2350.field_11043,
            LootTheme.TOOLS_MISC, rng);

        // two lanterns between the chest rows
        cursor.method_10103(x0 + STORAGE_W / 2 - 1, yBase + STORAGE_H - 2, z0 + 2);
        level.method_8652(cursor, lantern, 3);
        cursor.method_10103(x0 + STORAGE_W / 2 + 1, yBase + STORAGE_H - 2, z0 + 2);
        level.method_8652(cursor, lantern, 3);
    }

    /**
     * Place a double chest. {@code xLo}/{@code xHi} and {@code zRel} are local to-the-shed coords
     * (the shed's width/depth run from 0..STORAGE_W-1 and 0..STORAGE_D-1). Each half is a
     * chest block with the proper {@link class_2741} type
     * ({@link class_2745#field_12571} on the low-x half for south-facing,
     * {@link class_2745#field_12574} on the high-x half) so they merge into one double chest.
     */
    private static void placeDoubleChest(class_3218 level, int x0, int yBase, int z0,
                                         int xLo, int xHi, int zRel,
                                         net.minecraft.class_2350 facing, LootTheme theme, Random rng) {
        // placeStorageShed passes only south and north; every other facing would take one of the
        // last two branches.
        net.minecraft.class_2745 loType;
        net.minecraft.class_2745 hiType;
        if (facing == class_2350.field_11035) { // south
            loType = class_2745.field_12571;
            hiType = class_2745.field_12574;
        } else if (facing == class_2350.field_11043) { // north (mirrored)
            loType = class_2745.field_12574;
            hiType = class_2745.field_12571;
        } else if (facing == class_2350.field_11034) { // east
            loType = class_2745.field_12574;
            hiType = class_2745.field_12571;
        } else { // west
            loType = class_2745.field_12571;
            hiType = class_2745.field_12574;
        }
        class_2338 posLo = new class_2338(x0 + xLo, yBase + 1, z0 + zRel);
        class_2338 posHi = new class_2338(x0 + xHi, yBase + 1, z0 + zRel);
        net.minecraft.class_2680 bsLo = net.minecraft.class_2246.field_10034.method_9564()
            .method_11657(class_2741.field_12481, facing)
            .method_11657(class_2741.field_12506, loType);
        net.minecraft.class_2680 bsHi = net.minecraft.class_2246.field_10034.method_9564()
            .method_11657(class_2741.field_12481, facing)
            .method_11657(class_2741.field_12506, hiType);
        level.method_8652(posLo, bsLo, 3);
        level.method_8652(posHi, bsHi, 3);
        // The halves are filled separately, each with 6..10 stacks from the same theme pool, so
        // one double chest can hold up to 20 stacks.
        fillStorageLoot(level, posLo, theme, rng);
        fillStorageLoot(level, posHi, theme, rng);
    }

    /**
     * Selects which item pool fillStorageLoot builds; the shed gives each double chest one theme.
     */
    private enum LootTheme { FOOD, ORES, MOD_PARTS, TOOLS_MISC }

    // ---------- workshop (low, cluttered) ----------

    private static void placeWorkshop(class_3218 level, int x0, int yBase, int z0, Random rng) {
        // Builds the 6x5 workshop from its low corner in the same pattern as the shed, but with
        // the door on the high-x wall at dx 5, dz 2 and a 1 in 5 mix of wallCracked.
        net.minecraft.class_2680 wall = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 wallCracked = net.minecraft.class_2246.field_10416.method_9564();
        net.minecraft.class_2680 column = net.minecraft.class_2246.field_10085.method_9564();
        net.minecraft.class_2680 floor = net.minecraft.class_2246.field_10056.method_9564();
        net.minecraft.class_2680 roof  = net.minecraft.class_2246.field_9975.method_9564();
        net.minecraft.class_2680 lantern = ModBlocks.IRON_INDUSTRIAL_LANTERN.method_9564();

        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int dx = 0; dx < WORKSHOP_W; dx++) {
            for (int dz = 0; dz < WORKSHOP_D; dz++) {
                cursor.method_10103(x0 + dx, yBase, z0 + dz);
                level.method_8652(cursor, floor, 3);
            }
        }

        int doorZ = WORKSHOP_D / 2;
        for (int dy = 1; dy <= WORKSHOP_H - 2; dy++) {
            for (int dx = 0; dx < WORKSHOP_W; dx++) {
                for (int dz = 0; dz < WORKSHOP_D; dz++) {
                    boolean perim = dx == 0 || dx == WORKSHOP_W - 1 || dz == 0 || dz == WORKSHOP_D - 1;
                    if (!perim) continue;
                    boolean corner = (dx == 0 || dx == WORKSHOP_W - 1) && (dz == 0 || dz == WORKSHOP_D - 1);
                    boolean isDoor = dx == WORKSHOP_W - 1 && dy <= 2 && dz == doorZ;
                    cursor.method_10103(x0 + dx, yBase + dy, z0 + dz);
                    if (isDoor) { level.method_8652(cursor, net.minecraft.class_2246.field_10124.method_9564(), 3); continue; }
                    if (corner) { level.method_8652(cursor, column, 3); continue; }
                    net.minecraft.class_2680 s = rng.nextInt(5) == 0 ? wallCracked : wall;
                    level.method_8652(cursor, s, 3);
                }
            }
        }

        for (int dx = 0; dx < WORKSHOP_W; dx++) {
            for (int dz = 0; dz < WORKSHOP_D; dz++) {
                cursor.method_10103(x0 + dx, yBase + WORKSHOP_H - 1, z0 + dz);
                level.method_8652(cursor, roof, 3);
            }
        }

        // cluttered work stations and a lantern
        cursor.method_10103(x0 + 1, yBase + 1, z0 + 1);
        level.method_8652(cursor, net.minecraft.class_2246.field_10414.method_9564(), 3);
        cursor.method_10103(x0 + 1, yBase + 1, z0 + WORKSHOP_D - 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_16333.method_9564(), 3);
        cursor.method_10103(x0 + 2, yBase + 1, z0 + 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_10333.method_9564(), 3);
        cursor.method_10103(x0 + 3, yBase + WORKSHOP_H - 2, z0 + 2);
        level.method_8652(cursor, lantern, 3);
    }

    // ---------- perimeter wall between the corner towers ----------

    private static void placePerimeterWall(class_3218 level, int x0, int yBase, int z0, Random rng) {
        // pickWall mixes wallA and wallB about 3 to 1.
        net.minecraft.class_2680 wallA = net.minecraft.class_2246.field_10625.method_9564();
        net.minecraft.class_2680 wallB = net.minecraft.class_2246.field_9990.method_9564();
        class_2338.class_2339 cursor = new class_2338.class_2339();

        // gated front wall and back wall; the top course is randomly broken
        for (int dx = TOWER_SIZE; dx < W - TOWER_SIZE; dx++) {
            for (int dy = 1; dy <= PERIM_WALL_H; dy++) {
                boolean inSouthGate = dx >= SOUTH_GATE_X && dx < SOUTH_GATE_X + SOUTH_GATE_W;
                if (!inSouthGate) {
                    cursor.method_10103(x0 + dx, yBase + dy, z0);
                    // nextInt(10) is drawn for every block before dy is tested, so the sequence
                    // advances by one per block on every course; only on the top course does a 0
                    // leave a gap, about one block in ten.
                    if (rng.nextInt(10) != 0 || dy != PERIM_WALL_H) {
                        level.method_8652(cursor, pickWall(rng, wallA, wallB), 3);
                    }
                }
                cursor.method_10103(x0 + dx, yBase + dy, z0 + D - 1);
                if (rng.nextInt(10) != 0 || dy != PERIM_WALL_H) {
                    level.method_8652(cursor, pickWall(rng, wallA, wallB), 3);
                }
            }
        }
        // side walls
        for (int dz = TOWER_SIZE; dz < D - TOWER_SIZE; dz++) {
            for (int dy = 1; dy <= PERIM_WALL_H; dy++) {
                cursor.method_10103(x0, yBase + dy, z0 + dz);
                if (rng.nextInt(10) != 0 || dy != PERIM_WALL_H) {
                    level.method_8652(cursor, pickWall(rng, wallA, wallB), 3);
                }
                // gate opening in the east wall
                boolean inEastGate = dz >= EAST_GATE_Z && dz < EAST_GATE_Z + EAST_GATE_W;
                if (inEastGate) continue;
                cursor.method_10103(x0 + W - 1, yBase + dy, z0 + dz);
                if (rng.nextInt(10) != 0 || dy != PERIM_WALL_H) {
                    level.method_8652(cursor, pickWall(rng, wallA, wallB), 3);
                }
            }
        }
    }

    /**
     * One draw per block: nextInt(4) == 0, one time in four, gives b, otherwise a.
     */
    private static net.minecraft.class_2680 pickWall(Random rng, net.minecraft.class_2680 a, net.minecraft.class_2680 b) {
        return rng.nextInt(4) == 0 ? b : a;
    }

    // ---------- south approach path ----------

    private static void placeSouthApproachPath(class_3218 level, int x0, int yBase, int z0) {
        net.minecraft.class_2680 path = net.minecraft.class_2246.field_10392.method_9564()
            .method_11657(class_2741.field_12481, class_2350.field_11043)
            .method_11657(class_2741.field_12518, class_2760.field_12617)
            .method_11657(class_2741.field_12503, class_2778.field_12710);
        net.minecraft.class_2680 pathBlock = net.minecraft.class_2246.field_10056.method_9564();
        class_2338.class_2339 cursor = new class_2338.class_2339();

        // Three-wide path running in from the gate, centred on the gate opening.
        int doorCenterX = SOUTH_GATE_X + SOUTH_GATE_W / 2;
        for (int dz = 0; dz < 6; dz++) {
            for (int dxOff = -1; dxOff <= 1; dxOff++) {
                cursor.method_10103(x0 + doorCenterX + dxOff, yBase, z0 + dz);
                level.method_8652(cursor, pathBlock, 3);
            }
        }
    }

    // ---------- courtyard debris ----------

    private static void placeCourtyardDebris(class_3218 level, int x0, int yBase, int z0, Random rng) {
        // Six spots: one near each tower at (6,3), (26,3), (6,21) and (26,21), and two flanking
        // the hall front at (8,4) and (24,4). Each gets iron or cobble on a coin flip.
        net.minecraft.class_2680 iron = net.minecraft.class_2246.field_10085.method_9564();
        net.minecraft.class_2680 cobble = net.minecraft.class_2246.field_10445.method_9564();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        int[][] debris = {
            {6, 3}, {W - 7, 3}, {6, D - 4}, {W - 7, D - 4},
            {MAIN_X - 1, MAIN_Z - 2}, {MAIN_X + MAIN_W, MAIN_Z - 2},
        };
        for (int[] d : debris) {
            cursor.method_10103(x0 + d[0], yBase + 1, z0 + d[1]);
            level.method_8652(cursor, rng.nextBoolean() ? iron : cobble, 3);
        }
        // one block just outside the main factory's front door
        cursor.method_10103(x0 + MAIN_X + MAIN_W / 2 + 2, yBase + 1, z0 + MAIN_Z - 2);
        level.method_8652(cursor, net.minecraft.class_2246.field_17350.method_9564(), 3);
    }

    // ---------- loot for various containers ----------

    private static void fillFactoryLoot(class_3218 level, class_2338 chestPos, Random rng) {
        // Does nothing unless the block entity at chestPos is a class_2595. Fixed slots 0, 2 and 4
        // get 4..8 SCRAP_METAL, 1..3 CIRCUIT_BOARD and 2..4 of field_8620.
        net.minecraft.class_2586 be = level.method_8321(chestPos);
        if (!(be instanceof class_2595 chest)) return;
        chest.method_5447(0, new net.minecraft.class_1799(ModItems.SCRAP_METAL, 4 + rng.nextInt(5)));
        chest.method_5447(2, new net.minecraft.class_1799(ModItems.CIRCUIT_BOARD, 1 + rng.nextInt(3)));
        chest.method_5447(4, new net.minecraft.class_1799(net.minecraft.class_1802.field_8620, 2 + rng.nextInt(3)));
    }

    private static void fillStorageLoot(class_3218 level, class_2338 chestPos, LootTheme theme, Random rng) {
        net.minecraft.class_2586 be = level.method_8321(chestPos);
        if (!(be instanceof class_2595 chest)) return;

        // Every stack in the chosen pool is built, and its count drawn from rng, even if it is
        // never picked, so each call advances the shared sequence by a fixed amount per theme.
        // Counts written as nextInt alone can come out 0.
        class_1799[] stacks = switch (theme) {
            case FOOD -> new net.minecraft.class_1799[] {
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8229, 4 + rng.nextInt(5)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8176, 3 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8261, 3 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8544, 2 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8463, 1 + rng.nextInt(2)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8071, 2 + rng.nextInt(3)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8279, 4 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8179, 4 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8567, 4 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8512, 3 + rng.nextInt(3)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_16998, 4 + rng.nextInt(5)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8497, 4 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8741, 1 + rng.nextInt(3)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8509, 2 + rng.nextInt(3)),
            };
            case ORES -> new net.minecraft.class_1799[] {
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8620, 4 + rng.nextInt(6)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8695, 2 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_27022, 4 + rng.nextInt(6)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_33400, 3 + rng.nextInt(5)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_33401, 3 + rng.nextInt(5)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_33402, 1 + rng.nextInt(3)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8725, 6 + rng.nextInt(8)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8759, 4 + rng.nextInt(6)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8477, rng.nextInt(3)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8687, 1 + rng.nextInt(3)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8155, 4 + rng.nextInt(5)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_27063, 2 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8713, 8 + rng.nextInt(8)),
            };
            case MOD_PARTS -> new net.minecraft.class_1799[] {
                new net.minecraft.class_1799(ModItems.SCRAP_METAL, 8 + rng.nextInt(8)),
                new net.minecraft.class_1799(ModItems.CIRCUIT_BOARD, 3 + rng.nextInt(5)),
                new net.minecraft.class_1799(ModItems.ROBOT_CORE_LOW, 1 + rng.nextInt(2)),
                new net.minecraft.class_1799(ModItems.ROBO_REPAIR_ITEM, 1 + rng.nextInt(3)),
                new net.minecraft.class_1799(ModItems.ROBO_GRENADE, rng.nextInt(3)),
            };
            case TOOLS_MISC -> new net.minecraft.class_1799[] {
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8403),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8475),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8699),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8371),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8255),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8407, 4 + rng.nextInt(5)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8529, 1 + rng.nextInt(3)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8276, 3 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8054, 2 + rng.nextInt(4)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8626, 1 + rng.nextInt(2)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8810, 6 + rng.nextInt(6)),
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8550),
                new net.minecraft.class_1799(ModItems.FACTORY_LOCATOR, rng.nextInt(2)),
            };
        };

        // Scatter: pick random stacks from the pool and place each in a distinct random slot.
        // Slots must not collide or the later assignments would overwrite earlier ones.
        int placed = 0;
        // Aims for 6..10 stacks over the 27 slots. safety caps the loop at 60 passes, and
        // collisions and empty picks each use a pass, so a chest can end up with fewer than
        // targetCount.
        int targetCount = 6 + rng.nextInt(5);
        java.util.Set<Integer> usedSlots = new java.util.HashSet<>();
        int safety = 0;
        while (placed < targetCount && safety++ < 60) {
            int slot = rng.nextInt(27);
            if (usedSlots.contains(slot)) continue;
            net.minecraft.class_1799 pick = stacks[rng.nextInt(stacks.length)].method_7972();
            // Skips zero-count picks, such as a FACTORY_LOCATOR, ROBO_GRENADE or field_8477 stack
            // whose nextInt rolled 0, so that slot stays free for a later pass.
            if (pick.method_7960() || pick.method_7947() <= 0) continue;
            chest.method_5447(slot, pick);
            usedSlots.add(slot);
            placed++;
        }
    }

    // ---------- guards ----------

    private static void spawnGuards(class_3218 level, class_2338 centerTop, Random rng) {
        // Makes 11 spawnAt calls with the same corner math as placeComplex, so it must run after
        // the complex is built for the mobs to land inside.
        int x0 = centerTop.method_10263() - W / 2;
        int yBase = centerTop.method_10264();
        int z0 = centerTop.method_10260() - D / 2;

        // towers: lone scouts watching the perimeter
        spawnAt(level, ModEntities.ENEMY_SWORDSMAN,    new class_2338(x0 + 2,                  yBase + TOWER_H - 1, z0 + 2));
        spawnAt(level, ModEntities.ENEMY_TESLA_TROOPER,new class_2338(x0 + W - TOWER_SIZE + 2, yBase + TOWER_H - 1, z0 + 2));
        spawnAt(level, ModEntities.ENEMY_SWORDSMAN,    new class_2338(x0 + 2,                  yBase + TOWER_H - 1, z0 + D - TOWER_SIZE + 2));
        spawnAt(level, ModEntities.ENEMY_COMMANDER,    new class_2338(x0 + W - TOWER_SIZE + 2, yBase + TOWER_H - 1, z0 + D - TOWER_SIZE + 2));

        // main factory: 5-mob garrison, plus one guard in the storage shed
        int mfx = x0 + MAIN_X;
        int mfz = z0 + MAIN_Z;
        int yIn = yBase + 1;
        // Hall guards stand one above the floor at hall cells (3,3), (11,3), (7,4), (3,9) and
        // (11,9): off the door row, the station row dz 6 and the catwalk rows 10..11.
        spawnAt(level, ModEntities.ENEMY_SWORDSMAN,    new class_2338(mfx + 3,                yIn, mfz + 3));
        spawnAt(level, ModEntities.ENEMY_SWORDSMAN,    new class_2338(mfx + MAIN_W - 4,       yIn, mfz + 3));
        spawnAt(level, ModEntities.ENEMY_TESLA_TROOPER,new class_2338(mfx + MAIN_W / 2,       yIn, mfz + 4));
        spawnAt(level, ModEntities.ENEMY_ENGINEER,     new class_2338(mfx + 3,                yIn, mfz + MAIN_D - 4));
        spawnAt(level, ModEntities.ENEMY_SAPPER,       new class_2338(mfx + MAIN_W - 4,       yIn, mfz + MAIN_D - 4));
        // Shed cell (3,2) lies in the aisle between the chest rows; the workshop guard at local
        // (3,2) stands under its lantern.
        spawnAt(level, ModEntities.ENEMY_SWORDSMAN,    new class_2338(x0 + STORAGE_X + 3,     yIn, z0 + STORAGE_Z + 2));

        // workshop: one engineer
        spawnAt(level, ModEntities.ENEMY_ENGINEER,     new class_2338(x0 + WORKSHOP_X + 3,    yIn, z0 + WORKSHOP_Z + 2));
    }

    private static <T extends class_1308> void spawnAt(class_3218 level,
                                                      class_1299<T> type,
                                                      class_2338 pos) {
        // If method_5883 returns null, this guard is skipped without any message.
        T mob = type.method_5883(level);
        if (mob == null) return;
        // Centers the mob on the block with +0.5 on x and z. Yaw comes from the world's own
        // field_9229 times 360, so unlike the layout it does not follow the seeded rng.
        mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
            level.field_9229.method_43057() * 360.0F, 0.0F);
        // The mob is positioned first, then method_5943 runs with field_16474 and the local value
        // from method_8404(pos), then method_5971, and only then does method_8649 add it to the
        // world.
        mob.method_5943(level, level.method_8404(pos), class_3730.field_16474, null);
        mob.method_5971();
        level.method_8649(mob);
    }
}
