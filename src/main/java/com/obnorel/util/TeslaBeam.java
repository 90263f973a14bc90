package com.obnorel.util;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.registry.ModMobEffects;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1675;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Shared "tesla beam" behaviour: one raycast from a hand anchor out to a
 * range cap, cosmetic lightning-bolt particles between the anchor and the
 * hit point, and a once-per-second damage + Shocked refresh on the
 * living entity that was hit.
 *
 * <p>Damage and sound cadence are anchored on the caster's tick count.
 */
public final class TeslaBeam {

    /** Default cap on the beam's range in blocks. */
    public static final double DEFAULT_RANGE = 18.0D;

    /** Damage cadence in ticks (once per second). */
    public static final int DAMAGE_INTERVAL_TICKS = 20;

    /** Shocked effect duration in ticks. */
    public static final int SHOCKED_REFRESH_TICKS = 60;

    /** Per-application damage. */
    public static final float DAMAGE_PER_HIT = 6.0F;

    /**
     * Static helpers only; the class is never instantiated.
     */
    private TeslaBeam() {
    }

    /**
     * Advance the beam one tick: raycast, draw lightning particles from
     * {@code from} to the hit position, and apply damage + Shocked at
     * the 1-second cadence.
     *
     * @param level the level (no-op unless it is a server level)
     * @param caster the casting entity
     * @param from firing origin in world space (hand anchor)
     * @param facing direction along which the beam travels (will be
     *   re-normalised internally)
     * @param maxRange cap on the beam length in blocks
     */
    public static void tick(class_1937 level, class_1309 caster, class_243 from, class_243 facing, double maxRange) {
        // Only a server level does anything here, so particles, sound and damage are all sent from
        // the server side.
        if (!(level instanceof class_3218 sl)) return;

        // A near-zero facing falls back to the +Z axis, so the beam always has a usable direction
        // and a full maxRange length.
        class_243 dir = facing.method_1027() < 1e-6 ? new class_243(0, 0, 1) : facing.method_1029();
        // The uncapped end point: with a range of 18 facing +Z from z = 0, it lies at z = 18.
        class_243 end = from.method_1019(dir.method_1021(maxRange));
        class_3965 blockHit = level.method_17742(new class_3959(
                from, end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                caster
        ));
        // The beam stops at the first block it meets. On a miss it runs the full range.
        class_243 trueEnd = blockHit.method_17783() == class_239.class_240.field_1332 ? blockHit.method_17784() : end;

        // Entities are searched only along the block-clipped segment, so a target behind a wall is
        // not hit.
        class_1309 victim = raycastFirstLivingHit(level, from, trueEnd, caster);
        // Particles end at the victim's mid-height. For a 1.8-tall target that is 0.9 above its
        // feet. Damage does not depend on this point.
        class_243 visualEnd = (victim != null)
                ? victim.method_19538().method_1031(0, victim.method_17682() * 0.5, 0)
                : trueEnd;
        drawBeamParticles(sl, from, visualEnd);

        // The sound plays on the same 20-tick cadence whether or not anything is hit.
        if (caster.field_6012 % DAMAGE_INTERVAL_TICKS == 0) {
            sl.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_14865,
                    class_3419.field_15248, 0.18F, 1.95F);
        }

        // Damage lands only when the caster's tick count is a multiple of 20. A beam held for less
        // than a second may never deal damage.
        if (victim != null && caster.field_6012 % DAMAGE_INTERVAL_TICKS == 0) {
            victim.method_5643(sl.method_48963().method_48812(caster), DAMAGE_PER_HIT);
            // Shocked lasts 60 ticks and is reapplied every 20. It stays on a held target and runs
            // out about 3 seconds after the beam leaves it.
            victim.method_37222(new class_1293(ModMobEffects.SHOCKED, SHOCKED_REFRESH_TICKS, 0, false, true, true),
                    caster);
        }
    }

    /**
     * Raycast the segment {@code from→to} against entity bounding boxes and
     * return the first living entity hit. Skips the caster, dead or
     * spectating entities, teammates and allies sharing the caster's owner.
     */
    @Nullable
    private static class_1309 raycastFirstLivingHit(class_1937 level, class_243 from, class_243 to, class_1309 caster) {
        // The search box spans the whole segment, widened by 0.3, so targets near the line are
        // still candidates.
        class_238 box = new class_238(from, to).method_1014(0.3);
        class_3966 hit = class_1675.method_18077(level, caster, from, to, box,
                e -> e instanceof class_1309 living
                        && e != caster
                        && e.method_5805()
                        && !e.method_5655()
                        && !caster.method_5722(e)
                        && !sharesAllyOwner(e, caster));
        // Returns null when no entity passes the filter.
        return hit != null && hit.method_17782() instanceof class_1309 living ? living : null;
    }

    /**
     * Skip ally robots owned by the same party as the caster. The team
     * check covers vanilla teams; this covers robots whose owner is the
     * caster itself or the caster's own owner.
     */
    private static boolean sharesAllyOwner(class_1297 candidate,
            class_1309 caster) {
        // Only ally robots are compared by owner. Every other entity falls through to false.
        if (candidate instanceof AbstractAllyRobotEntity ally) {
            // An owned tameable caster compares against its owner; any other caster compares
            // against its own UUID. This spares both a player's robots and a robot's fellow
            // robots.
            UUID casterOwnerUuid = caster instanceof class_1321 tameable
                    && tameable.method_6139() != null
                    ? tameable.method_6139()
                    : caster.method_5667();
            // An ally with no owner never matches, because equals on the non-null caster key
            // returns false for null.
            return casterOwnerUuid.equals(ally.method_6139());
        }
        return false;
    }

    /**
     * Draw branching lightning along a polyline from {@code from} to
     * {@code to}. Every interior node is displaced from the straight line
     * in a random perpendicular direction (fractal lightning), and short
     * branches occasionally fork off the main path so the beam does not
     * read as a clean rail to the target.
     */
    private static void drawBeamParticles(class_3218 sl, class_243 from, class_243 to) {
        class_243 delta = to.method_1020(from);
        double length = delta.method_1033();
        // A near-zero beam draws nothing, which avoids normalising a zero delta.
        if (length < 0.001) return;
        class_243 forward = delta.method_1029();

        // Build an orthonormal basis (forward, perpA, perpB) once per beam so we
        // can fan jitter across a plane perpendicular to the beam axis.
        class_243 perpA = Math.abs(forward.field_1351) > 0.99
                ? new class_243(1, 0, 0)
                : new class_243(-forward.field_1350, 0, forward.field_1352).method_1029();
        // perpB completes the basis, at right angles to both forward and perpA.
        class_243 perpB = forward.method_1036(perpA).method_1029();

        class_5819 rng = sl.field_9229;
        // Jitter grows with length up to a cap. At 4 blocks it is 0.22 main and 0.14 sub; at 18
        // blocks both are capped at 0.35 and 0.22.
        double mainJitter = Math.min(0.35, length * 0.055);
        double subJitter = Math.min(0.22, length * 0.035);

        // Main bolt, with occasional side branches.
        drawFractalBolt(sl, rng, from, to, perpA, perpB, mainJitter, 3, 0.20F);
        // A second, tighter bolt along the same line.
        drawFractalBolt(sl, rng, from, to, perpA, perpB, subJitter, 2, 0.12F);

        // Random halo puffs along the spine.
        int haloPuffs = Math.max(2, (int) (length * 0.3));
        // There are always at least 2 puffs. An 18-block beam gets 5 (18 × 0.3 = 5.4, truncated).
        for (int i = 0; i < haloPuffs; i++) {
            // Puffs sit at uniform random points on the straight spine, not on the jittered path.
            double t = rng.method_43058();
            class_243 base = from.method_1019(delta.method_1021(t));
            sl.method_14199(class_2398.field_11213,
                    base.field_1352, base.field_1351, base.field_1350, 1, 0.12, 0.12, 0.12, 0.0);
        }
    }

    /** Draw a midpoint-displaced bolt and fork short random branches off its interior anchors. */
    private static void drawFractalBolt(class_3218 sl, class_5819 rng, class_243 from, class_243 to,
            class_243 perpA, class_243 perpB, double initialJitter, int depth, float branchChance) {
        List<class_243> anchors = displacePath(rng, from, to, perpA, perpB, initialJitter, depth);
        drawAnchoredPath(sl, rng, anchors, true);

        // Now fork short branches off a few interior anchors. Branches drift
        // outward at a slanted angle so the original beam still reads as the
        // primary discharge — they're decoration, not alternate paths.
        class_243 mainDir = to.method_1020(from).method_1029();
        // Endpoints are excluded, so branches never start at the hand or at the hit point. Depth 3
        // gives 9 anchors, of which 7 are interior.
        for (int i = 1; i < anchors.size() - 1; i++) {
            // Each interior anchor forks with probability branchChance.
            if (rng.method_43057() >= branchChance) continue;
            class_243 origin = anchors.get(i);
            double dA = rng.method_43058() - 0.5;
            double dB = rng.method_43058() - 0.5;
            class_243 perpDir = perpA.method_1021(dA).method_1019(perpB.method_1021(dB));
            // Skipped when the two random offsets cancel and leave no direction.
            if (perpDir.method_1027() < 1e-6) continue;
            perpDir = perpDir.method_1029();
            // Branch length is random, with a small forward component so
            // branches slant along the beam direction.
            double branchLen = 0.5 + rng.method_43058() * 0.9;
            // The forward slant is 20% of branch length, so a 1.0 branch leans 0.2 along the beam.
            class_243 branchEnd = origin.method_1019(perpDir.method_1021(branchLen))
                    .method_1019(mainDir.method_1021(branchLen * 0.2));
            class_243 branchDir = branchEnd.method_1020(origin);
            if (branchDir.method_1027() < 1e-6) continue;
            branchDir = branchDir.method_1029();
            class_243 branchPerpA = Math.abs(branchDir.field_1351) > 0.99
                    ? new class_243(1, 0, 0)
                    : new class_243(-branchDir.field_1350, 0, branchDir.field_1352).method_1029();
            class_243 branchPerpB = branchDir.method_1036(branchPerpA).method_1029();
            // Branch jitter is 18% of branch length at depth 2, giving 5 anchors. Branches never
            // spawn sparks.
            List<class_243> branchAnchors = displacePath(rng, origin, branchEnd,
                    branchPerpA, branchPerpB, branchLen * 0.18, 2);
            drawAnchoredPath(sl, rng, branchAnchors, false);
        }
    }

    /** Midpoint-displacement subdivision; returns the displaced polyline. */
    private static List<class_243> displacePath(class_5819 rng, class_243 from, class_243 to,
            class_243 perpA, class_243 perpB, double initialJitter, int depth) {
        // Endpoints stay fixed. Each pass inserts one midpoint per segment, so depth d yields 2^d
        // + 1 points.
        List<class_243> path = new ArrayList<>();
        path.add(from);
        path.add(to);
        double jitter = initialJitter;
        for (int d = 0; d < depth; d++) {
            List<class_243> next = new ArrayList<>(path.size() * 2);
            for (int i = 0; i < path.size() - 1; i++) {
                class_243 left = path.get(i);
                class_243 right = path.get(i + 1);
                class_243 mid = left.method_1019(right).method_1021(0.5);
                // The offset on each perpendicular axis is uniform in [-jitter, jitter).
                double jA = (rng.method_43058() - 0.5) * 2.0 * jitter;
                double jB = (rng.method_43058() - 0.5) * 2.0 * jitter;
                mid = mid.method_1019(perpA.method_1021(jA)).method_1019(perpB.method_1021(jB));
                next.add(left);
                next.add(mid);
            }
            // The last point is appended once after the loop, so it is never duplicated.
            next.add(path.get(path.size() - 1));
            path = next;
            // Halving per level keeps fine segments from kinking more than coarse ones.
            jitter *= 0.5;
        }
        return path;
    }

    /** Stamp core particles plus occasional sparks along an already-subdivided polyline. */
    private static void drawAnchoredPath(class_3218 sl, class_5819 rng, List<class_243> anchors,
            boolean spawnSparks) {
        for (int i = 0; i < anchors.size() - 1; i++) {
            class_243 a = anchors.get(i);
            class_243 b = anchors.get(i + 1);
            class_243 segDelta = b.method_1020(a);
            double segLen = segDelta.method_1033();
            // Degenerate segments are skipped.
            if (segLen < 1e-4) continue;
            // Stamp density scales with segment length, clamped to 2..12.
            int n = class_3532.method_15340((int) Math.ceil(segLen * 3.0), 2, 12);
            // Segment lengths 0.5, 2 and 5 give 2, 6 and 12 stamps (15 clamped). Stamps use t < 1,
            // so each segment's end is left to the next segment.
            for (int k = 0; k < n; k++) {
                double t = (double) k / (double) n;
                class_243 p = a.method_1019(segDelta.method_1021(t));
                sl.method_14199(class_2398.field_11207,
                        p.field_1352, p.field_1351, p.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                // Main bolts spark on about 10% of stamps.
                if (spawnSparks && rng.method_43057() < 0.1f) {
                    sl.method_14199(class_2398.field_29644,
                            p.field_1352, p.field_1351, p.field_1350, 1, 0.05, 0.05, 0.05, 0.0);
                }
            }
        }
        // The final anchor is stamped here because the loop stops short of each segment's end.
        class_243 last = anchors.get(anchors.size() - 1);
        sl.method_14199(class_2398.field_11207,
                last.field_1352, last.field_1351, last.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * Convenience: pick the beam origin for a hand anchor on a humanoid
     * caster, slightly below and in front of the eyes. {@code rightSide}
     * selects which side of the look direction the offset goes to.
     */
    public static class_243 originForHand(class_1309 entity, boolean rightSide) {
        class_243 forward = entity.method_5720();
        // The sideways axis uses only the look direction's horizontal parts. The sign of 0.32
        // picks the side.
        class_243 leftRight = new class_243(-forward.field_1350, 0, forward.field_1352).method_1029()
                .method_1021(rightSide ? 0.32 : -0.32);
        // The origin is the eye position, 0.4 ahead and 0.25 lower.
        class_243 base = entity.method_33571().method_1019(forward.method_1021(0.4)).method_1023(0, 0.25, 0);
        return base.method_1019(leftRight);
    }
}
