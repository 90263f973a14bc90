/*
 * Chooses Overworld sites for Prototype Hangars, either from a periodic chunk scan or from an
 * on-demand search. On every 120th game tick, onWorldTick walks a ring of chunk offsets around
 * each player in shuffled order. It hands each unseen chunk with loaded surroundings to
 * tryPlaceInChunk, at most sixteen per scan across all players. tryPlaceInChunk filters by
 * distance from the origin, a seeded 1-in-400 roll, biome, spacing from hangars recorded in
 * PrototypeHangarData, and flatness, then builds and records the hangar. tryForceGenerate instead
 * samples random points around one player through up to three looser tiers.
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

/** Server-tick placer for Prototype Hangars in the Overworld. Periodically scans chunks in a ring around each
    player; each scanned chunk far enough from the origin places a hangar with a 1-in-{@link #CHUNK_RATE} chance,
    provided the biome is on the whitelist, the site is flat enough, and no other hangar lies within
    {@link #MIN_SEPARATION_BLOCKS}. */
public final class PrototypeHangarPlacer {
    private static final Logger LOGGER = LoggerFactory.getLogger("robot_legion/prototype_hangar");

    /** 1-in-N chance for a scanned chunk to spawn a hangar. */
    private static final int CHUNK_RATE = 400;
    /** Minimum distance between any two hangars. */
    private static final int MIN_SEPARATION_BLOCKS = 600;
    /**
     * Compared squared against the chunk centre's distance from x=0, z=0: chunk (25, 0) has centre
     * x=408 and 408² = 166464 ≥ 160000, so it is eligible; chunk (24, 0) at x=392 is not.
     */
    private static final int MIN_DISTANCE_FROM_ORIGIN = 400;

    private static final int SCAN_INTERVAL_TICKS = 120;
    /**
     * Cap shared by all players in one scan, so players earlier in the list can use it up; chunks
     * skipped as seen or not ready do not count.
     */
    private static final int MAX_CHUNKS_PER_SCAN = 16;
    /**
     * A chunk is only evaluated once the 5×5 chunks centred on it are available, see
     * neighborhoodReady.
     */
    private static final int CHUNK_NEIGHBOR_RADIUS = 2;
    /**
     * Ring bounds in chunks around the player's chunk, compared as squared lengths with both ends
     * inclusive.
     */
    private static final int SCAN_OUTER = 18;
    private static final int SCAN_INNER = 4;
    private static final int SCAN_INNER_SQR = SCAN_INNER * SCAN_INNER;
    private static final int SCAN_OUTER_SQR = SCAN_OUTER * SCAN_OUTER;

    /**
     * Chunk keys already evaluated, per level, held only in memory and never pruned while the
     * level lives; weak keys let a dropped level object be collected together with its set.
     */
    private static final WeakHashMap<class_3218, Set<Long>> CHECKED = new WeakHashMap<>();

    /**
     * Keeps offsets whose squared length lies in [16, 324]: (4, 0) and (18, 0) are kept, (3, 2) at
     * 13 and (13, 13) at 338 are dropped. Built once at class load.
     */
    private static int[][] computeScanOffsets() {
        List<int[]> list = new ArrayList<>();
        for (int dx = -SCAN_OUTER; dx <= SCAN_OUTER; dx++) {
            for (int dz = -SCAN_OUTER; dz <= SCAN_OUTER; dz++) {
                int distSqr = dx * dx + dz * dz;
                if (distSqr < SCAN_INNER_SQR || distSqr > SCAN_OUTER_SQR) continue;
                list.add(new int[] { dx, dz });
            }
        }
        return list.toArray(new int[0][]);
    }

    private static final int[][] SCAN_OFFSETS = computeScanOffsets();

    /** Force-generation search: random candidates at 300–1500 blocks from the player, up to 200 per tier. */
    private static final int FORCE_MIN_DIST = 300;
    private static final int FORCE_MAX_DIST = 1500;
    private static final int FORCE_ATTEMPTS = 200;

    private PrototypeHangarPlacer() {}

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(PrototypeHangarPlacer::onWorldTick);
    }

    private static void onWorldTick(class_3218 level) {
        // Only the Overworld is scanned, and only on game times divisible by 120.
        if (level.method_27983() != class_1937.field_25179) return;
        if (level.method_8510() % SCAN_INTERVAL_TICKS != 0L) return;
        Set<Long> checked = CHECKED.computeIfAbsent(level, k -> new HashSet<>());
        int processed = 0;
        int n = SCAN_OFFSETS.length;
        // Rebuilt each scan; each player's shuffle starts from the previous player's order, which
        // still yields a full permutation.
        int[] indices = new int[n];
        for (int i = 0; i < n; i++) indices[i] = i;
        for (class_3222 player : level.method_18456()) {
            class_2338 at = player.method_24515();
            int pcx = at.method_10263() >> 4;
            int pcz = at.method_10260() >> 4;
            // Mixing game time with the low UUID bits gives each player a different order on each
            // scan, so the capped scan does not keep favouring the same offsets.
            Random rng = new Random(level.method_8510() ^ player.method_5667().getLeastSignificantBits());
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
                // A chunk is marked checked only once its surroundings are ready, so chunks
                // skipped for unloaded neighbours are retried on later scans; an evaluated chunk
                // counts toward the cap whether or not a hangar results.
                if (checked.contains(key)) continue;
                if (!neighborhoodReady(level, cx, cz)) continue;
                checked.add(key);
                processed++;
                tryPlaceInChunk(level, cx, cz);
            }
        }
    }

    /**
     * Masking stops a negative cx from sign-extending over cz's half: cx = -1, cz = 2 gives
     * 0x00000002_FFFFFFFF.
     */
    private static long chunkKey(int cx, int cz) {
        return ((long) cx & 0xffff_ffffL) | ((long) cz << 32);
    }

    private static boolean neighborhoodReady(class_3218 level, int cx, int cz) {
        for (int dx = -CHUNK_NEIGHBOR_RADIUS; dx <= CHUNK_NEIGHBOR_RADIUS; dx++) {
            for (int dz = -CHUNK_NEIGHBOR_RADIUS; dz <= CHUNK_NEIGHBOR_RADIUS; dz++) {
                // A null result for any chunk in the 5×5 block rejects the centre chunk for this
                // scan.
                class_2818 ch = level.method_14178().method_21730(cx + dx, cz + dz);
                if (ch == null) return false;
            }
        }
        return true;
    }

    private static void tryPlaceInChunk(class_3218 level, int cx, int cz) {
        // Uses the chunk's centre column, e.g. cx = 25 gives x = 408.
        int x = cx * 16 + 8;
        int z = cz * 16 + 8;

        long distSqr = (long) x * (long) x + (long) z * (long) z;
        if (distSqr < (long) MIN_DISTANCE_FROM_ORIGIN * (long) MIN_DISTANCE_FROM_ORIGIN) return;

        int y = PlacerTerrain.findSolidGroundY(level, x, z);
        class_2338 centerTop = new class_2338(x, y, z);

        // Depends only on the level's seed and the chunk coordinates. A chunk therefore always
        // gets the same roll, and the builder the same randomness, even after the in-memory
        // checked set is lost.
        long seedMix = level.method_8412() ^ (cx * 521329793L + cz * 947828617L);
        Random rng = new Random(seedMix);
        if (rng.nextInt(CHUNK_RATE) != 0) return;

        // Biome whitelist.
        class_6880<class_1959> biome = level.method_23753(centerTop);
        // Accepts the biome if it carries any of four tags or equals one of five specific biome
        // keys; scanForceGen repeats the same test.
        boolean isMeadowFamily =
                biome.method_40220(class_6908.field_36517)
             || biome.method_40220(class_6908.field_36515)
             || biome.method_40220(class_6908.field_36516)
             || biome.method_40220(class_6908.field_37392)
             || biome.method_40225(class_1972.field_9451)
             || biome.method_40225(class_1972.field_9455)
             || biome.method_40225(class_1972.field_34470)
             || biome.method_40225(class_1972.field_9414)
             || biome.method_40225(class_1972.field_9440);
        if (!isMeadowFamily) return;

        if (tooCloseToExisting(level, centerTop)) return;
        if (!isPlaceableSite(level, centerTop)) return;

        class_2338 anchor = centerTop;
        PrototypeHangarBuilder.build(level, anchor, class_5819.method_43049(seedMix));
        // Recording the anchor is what lets later tooCloseToExisting calls enforce the spacing
        // against this hangar.
        PrototypeHangarData.get(level).add(anchor);
        LOGGER.info("Placed Prototype Hangar dungeon at {}", anchor);
    }

    /** Builds a hangar somewhere around the player, trying three tiers in turn: biome whitelist + flatness,
        flatness only, then neither. Returns the anchor of the built hangar, or {@code null} if every tier failed. */
    public static class_2338 tryForceGenerate(class_3218 level, class_2338 playerPos, Random rng) {
        // Each looser tier runs only after the stricter one used up its 200 attempts, so up to 600
        // candidates are tried in all.
        class_2338 pos = scanForceGen(level, playerPos, rng, true, true);
        if (pos != null) return pos;
        pos = scanForceGen(level, playerPos, rng, false, true);
        if (pos != null) return pos;
        pos = scanForceGen(level, playerPos, rng, false, false);
        if (pos != null) return pos;
        LOGGER.warn("tryForceGenerate exhausted all tiers for Prototype Hangar (player at {})", playerPos);
        return null;
    }

    /** One force-generation tier: tries random candidates and builds at the first that passes the enabled checks. */
    private static class_2338 scanForceGen(class_3218 level, class_2338 playerPos, Random rng, boolean strictBiome,
            boolean checkFlatness) {
        int rejectedBiome = 0;
        int rejectedTooClose = 0;
        int rejectedSite = 0;
        int rejectedBadGround = 0;
        for (int attempt = 0; attempt < FORCE_ATTEMPTS; attempt++) {
            double angle = rng.nextDouble() * Math.PI * 2.0;
            // nextInt's bound is exclusive, so distances span 300 to 1499 blocks; the int casts
            // truncate toward zero.
            int dist = FORCE_MIN_DIST + rng.nextInt(FORCE_MAX_DIST - FORCE_MIN_DIST);
            int targetX = playerPos.method_10263() + (int) (Math.cos(angle) * dist);
            int targetZ = playerPos.method_10260() + (int) (Math.sin(angle) * dist);
            int targetY = PlacerTerrain.findSolidGroundY(level, targetX, targetZ);
            class_2338 centerTop = new class_2338(targetX, targetY, targetZ);

            if (strictBiome) {
                class_6880<class_1959> biome = level.method_23753(centerTop);
                boolean isMeadowFamily =
                        biome.method_40220(class_6908.field_36517)
                     || biome.method_40220(class_6908.field_36515)
                     || biome.method_40220(class_6908.field_36516)
                     || biome.method_40220(class_6908.field_37392)
                     || biome.method_40225(class_1972.field_9451)
                     || biome.method_40225(class_1972.field_9455)
                     || biome.method_40225(class_1972.field_34470)
                     || biome.method_40225(class_1972.field_9414)
                     || biome.method_40225(class_1972.field_9440);
                if (!isMeadowFamily) {
                    rejectedBiome++;
                    continue;
                }
            }
            if (tooCloseToExisting(level, centerTop)) {
                rejectedTooClose++;
                continue;
            }
            // Every tier applies this under-block test, so even the loosest tier rejects a centre
            // over air or one failing method_51176.
            class_2680 below = level.method_8320(centerTop.method_10074());
            if (below.method_51176() || below.method_26215()) {
                rejectedBadGround++;
                continue;
            }
            // Only the first two tiers test flatness; isPlaceableSite repeats the under-block
            // tests already passed above.
            if (checkFlatness && !isPlaceableSite(level, centerTop)) {
                rejectedSite++;
                continue;
            }

            // Unlike the chunk path, this mixes block coordinates, so the builder's randomness
            // depends on the sampled point, not its chunk.
            long seedMix = level.method_8412() ^ (targetX * 521329793L + targetZ * 947828617L);
            class_2338 anchor = centerTop;
            PrototypeHangarBuilder.build(level, anchor, class_5819.method_43049(seedMix));
            PrototypeHangarData.get(level).add(anchor);
            LOGGER.info("Force-generated Prototype Hangar at {} (player at {}, tier strictBiome={} flatness={})",
                    anchor, playerPos, strictBiome, checkFlatness);
            return anchor;
        }
        // Reached only after all 200 attempts were rejected; each rejection bumps exactly one
        // counter, so the four sum to 200.
        LOGGER.info("Prototype Hangar force-gen tier failed (strictBiome={} flatness={}): rejected biome={} tooClose={} badGround={} site={}",
                strictBiome, checkFlatness, rejectedBiome, rejectedTooClose, rejectedBadGround, rejectedSite);
        return null;
    }

    /** True if {@code candidate} sits within {@link #MIN_SEPARATION_BLOCKS} of any existing
        Prototype Hangar (horizontal distance). */
    private static boolean tooCloseToExisting(class_3218 level, class_2338 candidate) {
        PrototypeHangarData data = PrototypeHangarData.get(level);
        // Compared squared and strictly, height ignored: an existing hangar at (600, y, 0) against
        // a candidate at (0, y, 0) gives 360000, not less than 360000, so the candidate is
        // allowed.
        long minSqr = (long) MIN_SEPARATION_BLOCKS * (long) MIN_SEPARATION_BLOCKS;
        int x = candidate.method_10263();
        int z = candidate.method_10260();
        for (class_2338 p : data.all()) {
            long dx = p.method_10263() - x;
            long dz = p.method_10260() - z;
            if (dx * dx + dz * dz < minSqr) return true;
        }
        return false;
    }

    /** Rejects the site if the block under the centre is air or fails the {@code method_51176} check, or if the
        ground height at the centre or at any of eight points 22 blocks out differs from the centre's by more than 5. */
    private static boolean isPlaceableSite(class_3218 level, class_2338 centerTop) {
        int baseY = centerTop.method_10264();
        if (level.method_8320(centerTop.method_10074()).method_51176()) return false;
        if (level.method_8320(centerTop.method_10074()).method_26215()) return false;
        // Centre plus the four corners and four edge midpoints of a 44-block square around it.
        int[][] offsets = new int[][] {
            {0, 0},
            {-22, -22}, {22, -22}, {-22, 22}, {22, 22},
            {-22, 0}, {22, 0}, {0, -22}, {0, 22}
        };
        for (int[] off : offsets) {
            int sx = centerTop.method_10263() + off[0];
            int sz = centerTop.method_10260() + off[1];
            int sy = PlacerTerrain.findSolidGroundY(level, sx, sz);
            // With baseY = 70, ground at 75 passes and 76 rejects; the {0, 0} probe re-walks the
            // centre column, which yields baseY again unless the terrain changed.
            if (Math.abs(sy - baseY) > 5) return false;
        }
        return true;
    }
}
