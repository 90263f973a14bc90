/*
 * Places Substation Ruins in one level, both on a tick schedule and on demand. onWorldTick,
 * registered by register(), visits chunks in a ring around each player in a shuffled order. It
 * marks each visited chunk in a per-level set and passes it to tryPlaceInChunk. That method
 * applies an origin distance, a seeded 1-in-CHUNK_RATE roll, a biome list, a separation rule and a
 * flatness test. tryForceGenerate instead samples points 500 to 1999 blocks from a position
 * through three tiers that drop tests in turn. Both paths build and then record the anchor in
 * SubstationRuinsData, which later separation checks read.
 */
package com.obnorel.world;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6908;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Organic overworld spawner for Raider Substation Ruins.
 *
 * Fires on {@link ServerTickEvents#END_WORLD_TICK}.
 * Every {@code SCAN_INTERVAL_TICKS} the placer walks shuffled chunks in a ring
 * around each player, skips chunks that were already checked, rolls a
 * 1-in-{@code CHUNK_RATE} probability, and if it passes, requires a suitable
 * biome, a site at least {@code MIN_SEPARATION_BLOCKS} away from any existing
 * ruins and flat enough ground before stamping the dungeon.
 *
 * Three-tier relaxation for forced generation:
 *   tier 1: strict biome check
 *   tier 2: biome check dropped
 *   tier 3: flatness check also dropped
 * Each tier reports its rejection histogram.
 */
public final class SubstationRuinsPlacer {
    private static final Logger LOGGER = LoggerFactory.getLogger("robot_legion/substation_ruins");

    // ---- Tunables ----
    private static final int CHUNK_RATE = 600;
    private static final int MIN_SEPARATION_BLOCKS = 1000;
    private static final int MIN_DISTANCE_FROM_ORIGIN = 600;
    private static final int SCAN_INTERVAL_TICKS = 120;  // 6s at 20tps
    private static final int MAX_CHUNKS_PER_SCAN = 16;

    private static final int CHUNK_NEIGHBOR_RADIUS = 2;
    // Ring-biased scan: only chunks between SCAN_INNER and SCAN_OUTER chunks
    // (Euclidean) from the player are considered.
    private static final int SCAN_OUTER = 18;
    private static final int SCAN_INNER = 4;
    private static final int SCAN_INNER_SQR = SCAN_INNER * SCAN_INNER;
    private static final int SCAN_OUTER_SQR = SCAN_OUTER * SCAN_OUTER;
    /**
     * Chunk keys already handed to tryPlaceInChunk, kept per level and only in memory. The weak
     * keys let an entry go when its level is no longer referenced. A fresh set re-visits chunks,
     * but the roll for a chunk depends only on level.method_8412() and its coordinates, so it
     * repeats.
     */
    private static final WeakHashMap<class_3218, Set<Long>> CHECKED = new WeakHashMap<>();
    private static final int[][] SCAN_OFFSETS = computeScanOffsets();

    /**
     * Precomputes every chunk offset inside the ring once, so each scan only shuffles indices into
     * this table.
     */
    private static int[][] computeScanOffsets() {
        List<int[]> list = new ArrayList<>();
        for (int dx = -SCAN_OUTER; dx <= SCAN_OUTER; dx++) {
            for (int dz = -SCAN_OUTER; dz <= SCAN_OUTER; dz++) {
                int distSqr = dx * dx + dz * dz;
                // Squared distances are compared against 16 and 324. For example, (3,3) gives 18
                // and is kept, (2,3) gives 13 and is dropped, and (18,1) gives 325 and is dropped.
                if (distSqr >= SCAN_INNER_SQR && distSqr <= SCAN_OUTER_SQR) {
                    list.add(new int[]{dx, dz});
                }
            }
        }
        return list.toArray(new int[0][]);
    }

    private SubstationRuinsPlacer() {
    }

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(SubstationRuinsPlacer::onWorldTick);
    }

    private static void onWorldTick(class_3218 level) {
        // Only the level equal to class_1937.field_25179 is scanned, and only when method_8510()
        // is a multiple of SCAN_INTERVAL_TICKS.
        if (level.method_27983() != class_1937.field_25179) return;
        if (level.method_8510() % SCAN_INTERVAL_TICKS != 0L) return;

        Set<Long> checked = CHECKED.computeIfAbsent(level, k -> new HashSet<>());

        // The counter is shared by all players in the level, so the MAX_CHUNKS_PER_SCAN cap
        // applies per scan rather than per player. Players later in the list may get no chunks
        // once it is reached.
        int processed = 0;
        int n = SCAN_OFFSETS.length;
        // The index array is not reset between players, so each shuffle starts from the previous
        // player's permutation. The result is still a permutation of all offsets.
        int[] indices = new int[n];
        for (int i = 0; i < n; i++) indices[i] = i;
        for (class_3222 player : level.method_18456()) {
            class_2338 at = player.method_24515();
            // The arithmetic shift floors toward negative infinity, so block x = -1 maps to chunk
            // -1, where dividing by 16 would give 0.
            int pcx = at.method_10263() >> 4;
            int pcz = at.method_10260() >> 4;
            // The seed mixes the tick value with the player's low UUID bits, so each player and
            // each scan get a different visiting order.
            java.util.Random rng = new java.util.Random(level.method_8510() ^ player.method_5667().getLeastSignificantBits());
            // Fisher-Yates shuffle of the offset table for this player and tick.
            for (int i = n - 1; i > 0; i--) {
                int j = rng.nextInt(i + 1);
                int t = indices[i];
                indices[i] = indices[j];
                indices[j] = t;
            }

            for (int i = 0; i < n && processed < MAX_CHUNKS_PER_SCAN; i++) {
                int[] off = SCAN_OFFSETS[indices[i]];
                int cx = pcx + off[0];
                int cz = pcz + off[1];
                long key = chunkKey(cx, cz);
                // A chunk is marked only after its neighborhood is ready. A chunk skipped for
                // unloaded neighbors stays unmarked and is retried on a later scan instead of
                // being lost for good.
                if (checked.contains(key)) continue;
                if (!neighborhoodReady(level, cx, cz)) continue;
                checked.add(key);
                processed++;

                tryPlaceInChunk(level, cx, cz);
            }
        }
    }

    private static long chunkKey(int cx, int cz) {
        // Masking cx keeps a negative x from sign-extending over the z half. For example, cx = -1,
        // cz = 2 gives low bits 0xFFFFFFFF and high bits 2.
        return (long) cx & 0xFFFFFFFFL | ((long) cz << 32);
    }

    /**
     * Requires a non-null chunk for each of the 5x5 positions around (cx, cz). A single null
     * result rejects the chunk.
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
        // Chunk center in world coords.
        int x = (cx << 4) + 8;
        int z = (cz << 4) + 8;

        long distSqr = (long) x * x + (long) z * z;
        // Long arithmetic keeps the squared distance from overflowing for far coordinates. Centers
        // closer than 600 blocks to the origin are skipped.
        if (distSqr < (long) MIN_DISTANCE_FROM_ORIGIN * MIN_DISTANCE_FROM_ORIGIN) return;

        int y = PlacerTerrain.findSolidGroundY(level, x, z);
        class_2338 centerTop = new class_2338(x, y, z);

        // Deterministic per-chunk rng: reroll sequence stable for the same world seed.
        long seedMix = level.method_8412() ^ ((long) cx * 829471393L + (long) cz * 374928617L);
        java.util.Random rng = new java.util.Random(seedMix);
        if (rng.nextInt(CHUNK_RATE) != 0) return;

        if (!biomeOk(level, centerTop)) return;
        if (tooCloseToExisting(level, centerTop)) return;
        if (!isPlaceableSite(level, centerTop)) return;

        class_2338 anchor = centerTop;
        SubstationRuinsBuilder.build(level, anchor, class_5819.method_43049(seedMix));
        // Recording the anchor right after building makes tooCloseToExisting reject later
        // candidates within MIN_SEPARATION_BLOCKS of it, on both paths.
        SubstationRuinsData.get(level).add(anchor);
        LOGGER.info("Placed Substation Ruins dungeon at {}", anchor);
    }

    /**
     * Tries to generate a ruins site near a specific player. Returns the anchor
     * position, or null if nothing suitable was found after three relaxation tiers.
     */
    public static class_2338 tryForceGenerate(class_3218 level, class_2338 playerPos, java.util.Random rng) {
        // The caller's rng is shared across the tiers, so each tier draws fresh candidates. The
        // first anchor found wins and later tiers are not tried.
        class_2338 pos = scanForceGen(level, playerPos, rng, true,  true);
        if (pos != null) return pos;
        pos = scanForceGen(level, playerPos, rng, false, true);
        if (pos != null) return pos;
        pos = scanForceGen(level, playerPos, rng, false, false);
        if (pos != null) return pos;
        LOGGER.warn("tryForceGenerate exhausted all tiers for Substation Ruins (player at {})", playerPos);
        return null;
    }

    private static final int FORCE_MIN_DIST = 500;
    private static final int FORCE_MAX_DIST = 2000;
    private static final int FORCE_ATTEMPTS = 200;

    private static class_2338 scanForceGen(class_3218 level, class_2338 playerPos, java.util.Random rng,
                                           boolean strictBiome, boolean checkFlatness) {
        int rejectedBiome = 0, rejectedTooClose = 0, rejectedSite = 0, rejectedBadGround = 0;
        for (int attempt = 0; attempt < FORCE_ATTEMPTS; attempt++) {
            double angle = rng.nextDouble() * Math.PI * 2.0;
            // Distance falls in 500 to 1999 and angle in 0 to 2π. For example, angle 0 and dist
            // 500 put the target 500 blocks along +x. The int casts truncate toward zero.
            int dist = FORCE_MIN_DIST + rng.nextInt(FORCE_MAX_DIST - FORCE_MIN_DIST);
            int targetX = playerPos.method_10263() + (int) (Math.cos(angle) * dist);
            int targetZ = playerPos.method_10260() + (int) (Math.sin(angle) * dist);
            int targetY = PlacerTerrain.findSolidGroundY(level, targetX, targetZ);
            class_2338 centerTop = new class_2338(targetX, targetY, targetZ);

            // Each rejected attempt counts only its first failing test, in the order biome,
            // separation, ground, flatness. The histogram therefore shows where candidates drop
            // out.
            if (strictBiome && !biomeOk(level, centerTop)) { rejectedBiome++; continue; }
            if (tooCloseToExisting(level, centerTop)) { rejectedTooClose++; continue; }
            class_2680 below = level.method_8320(centerTop.method_10074());
            // This ground test runs on every tier, so even tier 3 still requires a suitable block
            // under the anchor.
            if (below.method_51176() || below.method_26215()) { rejectedBadGround++; continue; }
            if (checkFlatness && !isPlaceableSite(level, centerTop)) { rejectedSite++; continue; }

            // Unlike the tick path, this seed uses block coordinates rather than chunk
            // coordinates.
            long seedMix = level.method_8412() ^ ((long) targetX * 829471393L + (long) targetZ * 374928617L);
            class_2338 anchor = centerTop;
            SubstationRuinsBuilder.build(level, anchor, class_5819.method_43049(seedMix));
            SubstationRuinsData.get(level).add(anchor);
            LOGGER.info("Force-generated Substation Ruins at {} (player at {}, tier strictBiome={} flatness={})",
                    anchor, playerPos, strictBiome, checkFlatness);
            return anchor;
        }
        LOGGER.info("Substation Ruins force-gen tier failed (strictBiome={} flatness={}): rejected biome={} tooClose={} badGround={} site={}",
                strictBiome, checkFlatness, rejectedBiome, rejectedTooClose, rejectedBadGround, rejectedSite);
        return null;
    }

    private static boolean biomeOk(class_3218 level, class_2338 pos) {
        class_6880<class_1959> biome = level.method_23753(pos);
        // Accepts the position if its biome entry matches any of four class_6908 values through
        // method_40220, or any of five class_1972 values through method_40225.
        return biome.method_40220(class_6908.field_36517)
                || biome.method_40220(class_6908.field_36515)
                || biome.method_40220(class_6908.field_37392)
                || biome.method_40220(class_6908.field_36516)
                || biome.method_40225(class_1972.field_9451)
                || biome.method_40225(class_1972.field_9455)
                || biome.method_40225(class_1972.field_34470)
                || biome.method_40225(class_1972.field_9414)
                || biome.method_40225(class_1972.field_9440);
    }

    private static boolean tooCloseToExisting(class_3218 level, class_2338 candidate) {
        SubstationRuinsData data = SubstationRuinsData.get(level);
        // Only horizontal distance counts; height is ignored. The test is strict, so two sites
        // exactly 1000 blocks apart are allowed. With no recorded sites the method returns false.
        long minSqr = (long) MIN_SEPARATION_BLOCKS * MIN_SEPARATION_BLOCKS;
        int x = candidate.method_10263();
        int z = candidate.method_10260();
        for (class_2338 p : data.all()) {
            long dx = p.method_10263() - x;
            long dz = p.method_10260() - z;
            if (dx * dx + dz * dz < minSqr) return true;
        }
        return false;
    }

    private static boolean isPlaceableSite(class_3218 level, class_2338 centerTop) {
        int baseY = centerTop.method_10264();
        // The ruins are built directly on the surface. Require the block
        // directly below the center anchor to be a solid ground block.
        class_2680 below = level.method_8320(centerTop.method_10074());
        // Rejects the site when method_51176() or method_26215() is true for the block under the
        // anchor.
        if (below.method_51176() || below.method_26215()) return false;

        int[][] offsets = new int[][]{
                {0, 0},
                {-30, 0}, {30, 0}, {0, -28}, {0, 28},  // edge midpoints
                {-30, -25}, {30, -25}, {-30, 25}, {30, 25}  // corners
        };
        for (int[] off : offsets) {
            int sx = centerTop.method_10263() + off[0];
            int sz = centerTop.method_10260() + off[1];
            int sy = PlacerTerrain.findSolidGroundY(level, sx, sz);
            // Each of the nine samples must lie within 5 blocks of the anchor height. For example,
            // with baseY 70, a sample at 75 passes and one at 76 rejects the site.
            if (Math.abs(sy - baseY) > 5) return false;
        }
        return true;
    }
}
