/*
 * Scatters collapsed factory dungeons around players, but only in the world whose method_27983
 * value matches class_1937.field_25179. Every 120 ticks, onWorldTick walks a shuffled ring of
 * chunk offsets around each player and marks each fully loaded, not-yet-seen chunk as checked. It
 * hands up to 16 such chunks per scan to tryPlaceInChunk. That method filters by distance from the
 * origin, a seed-derived 1-in-250 roll, a biome whitelist, spacing from anchors recorded in
 * CollapsedFactoryData and ground flatness, then builds and records the factory. tryForceGenerate
 * is a separate path that samples random points around a given position through three looser tiers
 * and reuses the same spacing and flatness checks.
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

public final class CollapsedFactoryPlacer {

    private static final Logger LOGGER = LoggerFactory.getLogger("robot_legion/collapsed_factory");

    // One in CHUNK_RATE eligible chunks gets a factory.
    private static final int CHUNK_RATE = 250;
    /**
     * Compared as a squared horizontal distance against every recorded anchor in
     * tooCloseToExisting, so it limits both natural and forced placement.
     */
    private static final int MIN_SEPARATION_BLOCKS = 250;

    /**
     * Only natural placement checks this: the chunk's centre must be at least 100 blocks
     * horizontally from x=0, z=0; force-gen ignores it.
     */
    private static final int MIN_DISTANCE_FROM_ORIGIN = 100;
    /**
     * onWorldTick does nothing unless the value from method_8510 is a multiple of this.
     */
    private static final int SCAN_INTERVAL_TICKS = 120;
    /**
     * One budget shared by all players in a scan, so players later in the list can get no chunks
     * once earlier ones use it up.
     */
    private static final int MAX_CHUNKS_PER_SCAN = 16;
    /**
     * A chunk is examined only when every chunk in the 5x5 block around it is available, which
     * covers the ground probes that tryPlaceInChunk makes up to 22 blocks past the chunk centre.
     */
    private static final int CHUNK_NEIGHBOR_RADIUS = 2;

    // Annulus scan radii around each player, in chunks.
    private static final int SCAN_OUTER = 18;
    /**
     * Chunks fewer than 4 chunks from the player are never scanned.
     */
    private static final int SCAN_INNER = 4;

    /**
     * Squared so computeScanOffsets can compare against dx*dx + dz*dz without a square root.
     */
    private static final int SCAN_INNER_SQR = SCAN_INNER * SCAN_INNER;
    private static final int SCAN_OUTER_SQR = SCAN_OUTER * SCAN_OUTER;

    /**
     * Per-world set of chunk keys that have already been evaluated. It lives only in memory, and
     * the weak keys let an entry go once its world object is unreachable.
     */
    private static final java.util.WeakHashMap<class_3218, Set<Long>> CHECKED = new java.util.WeakHashMap<>();

    /**
     * Built once when the class loads, and read-only afterwards.
     */
    private static final int[][] SCAN_OFFSETS = computeScanOffsets();

    /**
     * Keeps every offset with 16 <= dx*dx + dz*dz <= 324, i.e. a ring in chunk units: (4,0) gives
     * 16 and is kept, (3,2) gives 13 and is dropped, (18,1) gives 325 and is dropped.
     */
    private static int[][] computeScanOffsets() {
        List<int[]> list = new ArrayList<>();
        for (int dx = -SCAN_OUTER; dx <= SCAN_OUTER; dx++) {
            for (int dz = -SCAN_OUTER; dz <= SCAN_OUTER; dz++) {
                int distSqr = dx * dx + dz * dz;
                if (distSqr < SCAN_INNER_SQR) continue;
                if (distSqr > SCAN_OUTER_SQR) continue;
                list.add(new int[]{dx, dz});
            }
        }
        return list.toArray(new int[0][]);
    }

    private CollapsedFactoryPlacer() {}

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(CollapsedFactoryPlacer::onWorldTick);
    }

    private static void onWorldTick(class_3218 level) {
        if (level.method_27983() != class_1937.field_25179) return;
        if (level.method_8510() % SCAN_INTERVAL_TICKS != 0L) return;

        Set<Long> checked = CHECKED.computeIfAbsent(level, k -> new HashSet<>());
        int processed = 0;
        int n = SCAN_OFFSETS.length;
        // One index array is reused for all players; each shuffle starts from the previous
        // player's order, which still yields a random permutation.
        int[] indices = new int[n];
        for (int i = 0; i < n; i++) indices[i] = i;

        for (class_3222 player : level.method_18456()) {
            class_2338 at = player.method_24515();
            int pcx = at.method_10263() >> 4;
            int pcz = at.method_10260() >> 4;
            // Seeded from the tick value XOR the low bits of the player's UUID, so each player
            // gets a different, reproducible order in each scan.
            Random rng = new Random(level.method_8510() ^ player.method_5667().getLeastSignificantBits());
            // A Fisher-Yates shuffle. The ring holds hundreds of offsets but only 16 are
            // processed, so without it the same corner of the ring would always be tried first.
            for (int i = n - 1; i > 0; i--) {
                int j = rng.nextInt(i + 1);
                int t = indices[i]; indices[i] = indices[j]; indices[j] = t;
            }

            for (int i = 0; i < n && processed < MAX_CHUNKS_PER_SCAN; i++) {
                int[] off = SCAN_OFFSETS[indices[i]];
                int cx = pcx + off[0];
                int cz = pcz + off[1];
                long key = chunkKey(cx, cz);
                // Already-checked chunks are skipped and do not use the budget.
                if (checked.contains(key)) continue;
                // Chunks whose surroundings are not ready are left unmarked, so a later scan
                // retries them.
                if (!neighborhoodReady(level, cx, cz)) continue;
                // Marked before the attempt, so a chunk that fails any later filter is never
                // evaluated again in this world instance.
                checked.add(key);
                processed++;
                tryPlaceInChunk(level, cx, cz);
            }
        }
    }

    /**
     * Puts x in the low 32 bits and z in the high 32. The mask stops a negative x from
     * sign-extending over z: cx=-1, cz=2 gives 0x00000002FFFFFFFF.
     */
    private static long chunkKey(int cx, int cz) {
        return ((long) cx & 0xFFFFFFFFL) | (((long) cz) << 32);
    }

    /**
     * Returns false at the first of the 25 chunks for which method_21730 returns null.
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
        // Block coordinates of the chunk's centre column; cx=3 gives x=56.
        int x = (cx << 4) + 8;
        int z = (cz << 4) + 8;

        // Computed in long because x*x overflows int once |x| exceeds 46340.
        long distSqr = (long) x * x + (long) z * z;
        // Chunk (0,0) has centre (8,8), giving 128 < 10000, so it is rejected; chunk (6,0) has
        // x=104, giving 10816, so it passes.
        if (distSqr < (long) MIN_DISTANCE_FROM_ORIGIN * MIN_DISTANCE_FROM_ORIGIN) return;

        int y = PlacerTerrain.findSolidGroundY(level, x, z);
        class_2338 centerTop = new class_2338(x, y, z);

        // Very low chance per chunk.
        long seedMix = level.method_8412() ^ (cx * 691182597L) + (cz * 178128739L);
        Random rng = new Random(seedMix);
        // Passes only when the roll is exactly 0, about 1 chunk in 250.
        if (rng.nextInt(CHUNK_RATE) != 0) return;

        class_6880<class_1959> biome = level.method_23753(centerTop);
        // Biome whitelist, the same set used by the strict force-gen tier.
        boolean ok = biome.method_40220(class_6908.field_36517)
                || biome.method_40220(class_6908.field_36515)
                || biome.method_40220(class_6908.field_37392)
                || biome.method_40225(class_1972.field_9451)
                || biome.method_40225(class_1972.field_9455)
                || biome.method_40225(class_1972.field_34470)
                || biome.method_40225(class_1972.field_9414);
        if (!ok) return;

        // The spacing check runs before isPlaceableSite, which makes nine ground lookups.
        if (tooCloseToExisting(level, centerTop)) return;
        if (!isPlaceableSite(level, centerTop)) return;

        // The anchor is the ground-top position at the chunk centre. The same seedMix seeds the
        // builder, so the layout is reproducible for that chunk.
        class_2338 anchor = centerTop;
        CollapsedFactoryBuilder.build(level, anchor, class_5819.method_43049(seedMix));
        // Recorded after building, so later tooCloseToExisting calls see this factory.
        CollapsedFactoryData.get(level).add(anchor);
        LOGGER.info("Placed Collapsed Factory dungeon at {}", anchor);
    }

    /** Distance limits and attempt count for force-gen. */
    private static final int FORCE_MIN_DIST  = 200;
    /**
     * Sampled distances lie between 200 and 1499 blocks from the player.
     */
    private static final int FORCE_MAX_DIST  = 1500;
    /**
     * Applied per tier, so a full failure costs up to 600 attempts.
     */
    private static final int FORCE_ATTEMPTS  = 200;

    /**
     * Admin force-generate. Tries progressively looser tiers: strict biome
     * with flatness check, any biome with flatness check, then any biome
     * without flatness check. Returns the anchor, or null if all tiers fail.
     */
    public static net.minecraft.class_2338 tryForceGenerate(
            class_3218 level, net.minecraft.class_2338 playerPos, java.util.Random rng) {
        class_2338 pos = scanForceGen(level, playerPos, rng, true, true);
        if (pos != null) return pos;
        pos = scanForceGen(level, playerPos, rng, false, true);
        if (pos != null) return pos;
        pos = scanForceGen(level, playerPos, rng, false, false);
        if (pos != null) return pos;
        LOGGER.warn("tryForceGenerate exhausted all tiers for Collapsed Factory (player at {})", playerPos);
        return null;
    }

    /**
     * Each attempt picks a random angle and distance, finds ground Y, then applies the optional
     * biome filter, spacing, a below-block test and optional flatness. The first candidate that
     * passes is built and returned; the counters exist only for the summary log.
     */
    private static net.minecraft.class_2338 scanForceGen(
            class_3218 level, net.minecraft.class_2338 playerPos,
            java.util.Random rng, boolean strictBiome, boolean checkFlatness) {
        int rejectedBiome = 0;
        int rejectedTooClose = 0;
        int rejectedSite = 0;
        int rejectedBadGround = 0;
        for (int attempt = 0; attempt < FORCE_ATTEMPTS; attempt++) {
            double angle = rng.nextDouble() * Math.PI * 2.0;
            // nextInt(1300) returns 0..1299, so dist ranges from 200 to 1499.
            int dist = FORCE_MIN_DIST + rng.nextInt(FORCE_MAX_DIST - FORCE_MIN_DIST);
            // The cast truncates toward zero; angle 0 with dist 500 gives targetX = px+500 and
            // targetZ = pz+0.
            int targetX = playerPos.method_10263() + (int)(Math.cos(angle) * dist);
            int targetZ = playerPos.method_10260() + (int)(Math.sin(angle) * dist);
            int targetY = PlacerTerrain.findSolidGroundY(level, targetX, targetZ);
            class_2338 centerTop = new class_2338(targetX, targetY, targetZ);
            if (strictBiome) {
                class_6880<class_1959> biome = level.method_23753(centerTop);
                boolean ok = biome.method_40220(class_6908.field_36517)
                        || biome.method_40220(class_6908.field_36515)
                        || biome.method_40220(class_6908.field_37392)
                        || biome.method_40225(class_1972.field_9451)
                        || biome.method_40225(class_1972.field_9455)
                        || biome.method_40225(class_1972.field_34470)
                        || biome.method_40225(class_1972.field_9414);
                if (!ok) { rejectedBiome++; continue; }
            }
            if (tooCloseToExisting(level, centerTop)) { rejectedTooClose++; continue; }
            // The below-block test is repeated here because the last tier skips isPlaceableSite,
            // which otherwise performs it.
            class_2680 below = level.method_8320(centerTop.method_10074());
            if (below.method_51176() || below.method_26215()) { rejectedBadGround++; continue; }
            // When checkFlatness is false, every candidate that reached this point is accepted.
            if (!checkFlatness || isPlaceableSite(level, centerTop)) {
                // Uses block coordinates rather than chunk coordinates, so the seed differs from
                // the natural path even for the same spot.
                long seedMix = level.method_8412() ^ ((long) targetX * 691182597L)
                        + ((long) targetZ * 178128739L);
                class_2338 anchor = centerTop;
                CollapsedFactoryBuilder.build(level, anchor, class_5819.method_43049(seedMix));
                CollapsedFactoryData.get(level).add(anchor);
                LOGGER.info("Force-generated Collapsed Factory at {} (player at {}, tier strictBiome={} flatness={})",
                        anchor, playerPos, strictBiome, checkFlatness);
                return anchor;
            }
            // Reached only when flatness checking is on and the site failed it.
            rejectedSite++;
        }
        LOGGER.info("Collapsed Factory force-gen tier failed (strictBiome={} flatness={}): rejected biome={} tooClose={} badGround={} site={}",
                strictBiome, checkFlatness, rejectedBiome, rejectedTooClose, rejectedBadGround, rejectedSite);
        return null;
    }

    /**
     * Linear scan over all recorded anchors using horizontal distance only; Y is ignored, and
     * anchors exactly 250 apart are allowed because the comparison is strict.
     */
    private static boolean tooCloseToExisting(class_3218 level, class_2338 candidate) {
        CollapsedFactoryData data = CollapsedFactoryData.get(level);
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

    /**
     * Rejects the site if the block below fails the method_51176 or method_26215 test, or if
     * ground at any of nine probes differs from baseY by more than 4. For example, baseY 70 with a
     * probe at 75 fails, while a probe at 74 passes. The probes span -10..+10 in x but -10..+22 in
     * z.
     */
    private static boolean isPlaceableSite(class_3218 level, class_2338 centerTop) {
        int baseY = centerTop.method_10264();
        class_2680 below = level.method_8320(centerTop.method_10074());
        if (below.method_51176() || below.method_26215()) return false;
        // Ground height must stay within 4 blocks across the factory footprint.
        int[][] offsets = {
            {  0,  0 },
            {-10, -10 }, { 10, -10 }, {-10, 10 }, { 10, 10 },
            { -8,  22 }, {  8,  22 }, {  0, -10 }, {  0, 22 },
        };
        for (int[] off : offsets) {
            int sx = centerTop.method_10263() + off[0];
            int sz = centerTop.method_10260() + off[1];
            int sy = PlacerTerrain.findSolidGroundY(level, sx, sz);
            if (Math.abs(sy - baseY) > 4) return false;
        }
        return true;
    }
}
