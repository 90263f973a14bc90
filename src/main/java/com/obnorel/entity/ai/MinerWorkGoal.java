package com.obnorel.entity.ai;

import com.obnorel.entity.ally.worker.MinerOreCategory;
import com.obnorel.entity.ally.worker.MinerRobotEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3481;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Miner work goal. Finds the closest selected ore inside the scan box and
 * digs toward it:
 * <ul>
 *   <li>digs itself free first when its feet or head cell is buried;</li>
 *   <li>climbs or digs out of liquid and seals liquid next to its body;</li>
 *   <li>tunnels through adjacent obstacles toward the ore;</li>
 *   <li>pillars up or bridges forward with scaffold blocks when stuck;</li>
 *   <li>blacklists ores it could not reach for a while.</li>
 * </ul>
 */
public class MinerWorkGoal extends WorkerWorkGoal {

    /**
     * Upper clamp for computed dig time, in ticks. Unbreakable states also get this value.
     */
    private static final int MAX_MINE_TICKS = 80;
    /**
     * Lower clamp, so even an instantly broken block shows a few ticks of cracking.
     */
    private static final int MIN_MINE_TICKS = 3;
    /**
     * Compared against squared distances, so 16.0 means 4 blocks from the robot to a block centre.
     */
    private static final double REACH_SQR = 16.0;          // 4-block interaction range
    /**
     * stuckTicks only grows on ticks that neither dig nor seal, so this is 200 ticks (10 s)
     * without progress before the ore is blacklisted.
     */
    private static final int STUCK_TIMEOUT_TICKS = 200;
    private static final int DIG_AFTER_TICKS = 12;
    /**
     * tickDigging caps its stage at this value; -1 is sent separately to clear the overlay.
     */
    private static final int CRACK_STAGES = 9;            // vanilla 0..9 destroy stages
    private static final int PILLAR_UP_AFTER_TICKS = 20;  // jump-place / pillar-up after 1s stuck below ore
    /**
     * advancePillar counts up before checking, so the pillar is cancelled on its 41st call.
     */
    private static final int PILLAR_PENDING_TIMEOUT = 40; // safety: cancel pillar after 2s
    /**
     * Single block state used for every pillar, bridge and liquid seal this goal places.
     */
    private static final class_2680 PILLAR_BLOCK = class_2246.field_10566.method_9564();
    private class_2338 targetOre;        // ore we're heading toward
    private class_2338 digTarget;        // block we're currently mining
    private int digTicks;
    private int digTicksTotal = 16;    // computed when digging starts: hardness-scaled, tool-sped lower
    private int stuckTicks;
    private class_2338 pendingPillarPos;  // cell we just jumped from; place a scaffold block here once above it
    private int pendingPillarTimer;

    /** Ore positions we couldn't reach, mapped to the tick their blacklisting expires. */
    private final Map<class_2338, Long> recentlyUnreachable = new HashMap<>();
    /**
     * 1200 ticks, one minute at 20 ticks per second. Added to robot.field_6012, which is also the
     * clock scanForOre expires against.
     */
    private static final int BLACKLIST_TTL_TICKS = 20 * 60;

    /**
     * Livelock guard: counts how many times each position has been sealed
     * against liquid since the last advance. Once one position reaches
     * {@link #SAME_POS_SEAL_LIMIT}, all ores within
     * {@link #LIVELOCK_AREA_RADIUS} of the target are blacklisted.
     * Cleared on advance.
     */
    private final Map<class_2338, Integer> sealAttemptCount = new HashMap<>();
    private static final int SAME_POS_SEAL_LIMIT = 3;
    /**
     * A radius of 3 covers a 7x7x7 cube (343 cells) centred on the target.
     */
    private static final int LIVELOCK_AREA_RADIUS = 3;

    /** Bounded memory of blocks this worker placed as scaffolding/sealing. */
    private final Set<class_2338> placedScaffolds = new LinkedHashSet<>();
    /**
     * Once a position is evicted, isMinableObstacle no longer protects it and the worker may dig
     * it out again.
     */
    private static final int MAX_SCAFFOLD_MEMORY = 256;

    public MinerWorkGoal(MinerRobotEntity robot) {
        super(robot, 12);
    }

    @Override
    protected int getScanDepthBelow() {
        return getRadius(); // scan as deep as the horizontal radius
    }

    @Override
    protected boolean tryFindTask() {
        class_2338 found = scanForOre();
        if (found == null) return false;
        this.targetOre = found;
        this.digTarget = null;
        this.digTicks = 0;
        this.stuckTicks = 0;
        // Seal counts are per target, so a new target starts with no livelock history. A pending
        // pillar is left to run.
        this.sealAttemptCount.clear();
        return true;
    }

    @Override
    protected boolean hasTask() {
        return targetOre != null;
    }

    @Override
    protected void clearTask() {
        clearProgressOverlay();
        targetOre = null;
        digTarget = null;
        digTicks = 0;
        stuckTicks = 0;
        sealAttemptCount.clear();
        // Unlike advance(), this also drops a pending pillar.
        cancelPillar();
    }

    @Override
    public void method_6268() {
        // Escaping burial comes before everything else; while buried, no pillar, seal or target
        // step runs.
        if (escapeBuriedIfNeeded()) {
            return;
        }

        // If we were mid-pillar on the previous tick, keep
        // advancing until placement completes.
        if (pendingPillarPos != null) {
            // If the pillar is cancelled or its block is placed, advancePillar returns false and
            // the rest of this tick runs as normal.
            if (advancePillar()) return;
        }

        // Liquid threats outrank target work, so this runs before the
        // "no target" early-return below.
        if (containLiquidThreats()) {
            return;
        }

        if (targetOre == null) {
            return;
        }

        // Drop the target if it is no longer a selected ore (e.g. already mined).
        class_1937 level = robot.method_37908();
        // Re-read each tick because the block can change under the target between ticks.
        class_2680 oreState = level.method_8320(targetOre);
        int mask = ((MinerRobotEntity) robot).getSelectedOreMask();
        // Checked against the current mask, so deselecting an ore category drops a target already
        // chosen.
        if (!MinerOreCategory.enabledIn(mask, oreState)) {
            advance();
            return;
        }

        // Keep mining the previously chosen obstacle / scaffold until it is
        // gone.
        if (digTarget != null) {
            tickDigging();
            return;
        }

        class_243 targetCenter = class_243.method_24953(targetOre);
        double distSqr = robot.method_5707(targetCenter);

        if (distSqr <= REACH_SQR) {
            // Within reach, start mining directly
            startDigging(targetOre);
            tickDigging();
            return;
        }

        // Pillar-up trigger: the ore is well above us and we're standing on
        // the ground. A solid ceiling gets dug out of the way; with headroom
        // we jump-place instead.
        if (robot.method_24828()
                && pendingPillarPos == null
                && targetOre.method_10264() > robot.method_23318() + 2.5) {
            class_2338 headPos = robot.method_24515().method_10084();
            class_2338 above2 = headPos.method_10084();
            class_2680 headState = level.method_8320(above2);
            // Open cells, including the field_31037 block, go to tryStartPillar. A solid ceiling
            // that isMinableObstacle rejects does neither and falls through to the adjacent
            // search.
            if (!headState.method_26215() && !headState.method_45474()
                    && !headState.method_27852(class_2246.field_31037)) {
                if (isMinableObstacle(level, above2, headState)) {
                    startDigging(above2);
                    tickDigging();
                    return;
                }
            } else if (tryStartPillar()) {
                // Pillar started; advancePillar() takes over on the next ticks.
                stuckTicks = 0;
                return;
            }
        }

        // Not in reach: pick the best adjacent obstacle toward the target
        // and mine it.
        class_2338 digAdjacent = findBestAdjacentTowardTarget(level, targetOre);
        // Digging any adjacent cell that brings us closer beats walking, and it resets stuckTicks
        // inside tickDigging.
        if (digAdjacent != null) {
            startDigging(digAdjacent);
            tickDigging();
            return;
        }
        // Path toward the target but also check for a solid block between us and it
        // (e.g., ore buried behind a wall) — dig that block instead.
        class_2338 blocker = findBlockerToward(targetOre);
        // A ray hit on something that is not a mineable obstacle is ignored, and the robot paths
        // straight to the ore instead.
        if (blocker != null && isMinableObstacle(level,blocker,level.method_8320(blocker))) {
            class_243 blockerCenter = class_243.method_24953(blocker);
            if (robot.method_5707(blockerCenter) <= REACH_SQR) {
                startDigging(blocker);
                tickDigging();
                return;
            }
            // Out of reach: walk to the blocker rather than the ore, so the blocker is what comes
            // into reach.
            robot.method_5988().method_19615(blockerCenter);
            robot.method_5942().method_6337(blocker.method_10263() + 0.5, blocker.method_10264(), blocker.method_10260() + 0.5, 1.0);
        } else {
            robot.method_5988().method_19615(targetCenter);
            robot.method_5942().method_6337(targetOre.method_10263() + 0.5, targetOre.method_10264(), targetOre.method_10260() + 0.5, 1.0);
        }

        // Reached only on ticks that neither dig nor seal.
        stuckTicks++;
        // Stalled with the ore above us: fall back on the pillar jump,
        // then on bridging toward the target.
        if (stuckTicks >= PILLAR_UP_AFTER_TICKS && robot.method_24828()) {
            // Only when the ore sits more than 1.5 blocks above the robot's Y. Otherwise go
            // straight to bridging.
            if (targetOre.method_10264() > robot.method_23318() + 1.5) {
                if (tryStartPillar()) {
                    // Pillar started. Progress will advance at the top of method_6268().
                    stuckTicks = 0;
                    return;
                }
                // Pillar blocked: dig the ceiling straight up instead.
                class_2338 above2 = robot.method_24515().method_10084().method_10084();
                class_2680 above2State = level.method_8320(above2);
                if (isMinableObstacle(level, above2,above2State)) {
                    startDigging(above2);
                    tickDigging();
                    return;
                }
            }
            // Still runs when the ore is not above us, or when both pillaring and ceiling digging
            // failed.
            if (tryBridgeTowardTarget()) {
                stuckTicks = 0;
                return;
            }
        }

        if (stuckTicks >= STUCK_TIMEOUT_TICKS) {
            if (targetOre != null) {
                // Only this ore is blacklisted, until field_6012 reaches now + 1200. Livelocks
                // blacklist a whole area instead.
                recentlyUnreachable.put(targetOre.method_10062(), robot.field_6012 + (long) BLACKLIST_TTL_TICKS);
            }
            advance();
        }
    }

    /**
     * Last resort when pathfinding cannot reach the target: take one step
     * toward it, trying the dominant axis first. A blocked step or head cell
     * is dug out; an open step over an open floor gets a scaffold block
     * placed under it. Placed blocks go into scaffold memory so they will
     * not be mined back later.
     */
    private boolean tryBridgeTowardTarget() {
        class_1937 level = robot.method_37908();
        class_2338 feet = robot.method_24515();
        int dx = targetOre.method_10263() - feet.method_10263();
        int dz = targetOre.method_10260() - feet.method_10260();
        int sx = Integer.signum(dx);
        int sz = Integer.signum(dz);
        // Ore directly above or below: no horizontal step makes sense.
        if (sx == 0 && sz == 0) return false;

        // Prefer the dominant axis first. Diagonal targets can still be
        // approached by whichever axis has room; the next retry keeps stepping.
        int[][] options = Math.abs(dx) >= Math.abs(dz)
                ? new int[][]{{sx, 0}, {0, sz}}
                : new int[][]{{0, sz}, {sx, 0}};
        // When one axis delta is zero, its option is {0,0}. For example dx=5, dz=0 gives {1,0}
        // then {0,0}, and the second is skipped below.
        for (int[] o : options) {
            if (o[0] == 0 && o[1] == 0) continue;
            if (tryBridgeStep(level, feet, o[0], o[1])) {
                return true;
            }
        }
        return false;
    }

    private boolean tryBridgeStep(class_1937 level, class_2338 feet, int sx, int sz) {
        // Order matters: dig the step cell, then the head cell above it, and only when both are
        // open place a support block.
        class_2338 stepPos = feet.method_10069(sx, 0, sz);
        class_2338 support = stepPos.method_10074();
        class_2338 above = stepPos.method_10084();
        class_2680 sup = level.method_8320(support);
        class_2680 step = level.method_8320(stepPos);
        class_2680 aboveState = level.method_8320(above);
        boolean stepClear = isBridgeableOpenBlock(step);
        boolean aboveClear = isBridgeableOpenBlock(aboveState);

        if (!stepClear && isMinableObstacle(level, stepPos, step)) {
            startDigging(stepPos);
            tickDigging();
            return true;
        }
        if (!aboveClear && isMinableObstacle(level, above, aboveState)) {
            startDigging(above);
            tickDigging();
            return true;
        }

        // An open step over a solid floor returns false; that case is left to normal pathing.
        if (stepClear && aboveClear) {
            if (isBridgeableOpenBlock(sup)) {
                // Occupying field_31037 blocks are removed first so they do not sit in the body
                // cells the robot is about to enter.
                clearLightBlock(level, stepPos, step);
                clearLightBlock(level, above, aboveState);
                level.method_8652(support, PILLAR_BLOCK, 3);
                // Recorded so the placed support is never picked as an obstacle and mined away
                // under the robot.
                rememberPlacedScaffold(support);
                robot.method_6104(class_1268.field_5808);
                level.method_20290(2001, support, class_2248.method_9507(PILLAR_BLOCK));
                robot.method_5988().method_20248(stepPos.method_10263() + 0.5, stepPos.method_10264() + 0.5, stepPos.method_10260() + 0.5);
                robot.method_5942().method_6337(stepPos.method_10263() + 0.5, stepPos.method_10264(), stepPos.method_10260() + 0.5, 1.0);
                return true;
            }
        }
        return false;
    }

    private static boolean isBridgeableOpenBlock(class_2680 state) {
        // Cells that count as open for bridging, pillaring and burial checks.
        return state.method_26215() || state.method_45474() || state.method_27852(class_2246.field_31037);
    }

    private static void clearLightBlock(class_1937 level, class_2338 pos, class_2680 state) {
        if (state.method_27852(class_2246.field_31037)) {
            level.method_8650(pos, false);
        }
    }

    /**
     * Start a jump-place pillar: stop, push the worker upward and remember
     * the feet cell so {@link #advancePillar()} can fill it once the worker
     * has risen above it. Returns {@code false} when the feet cell or the
     * cell above the head is blocked.
     */
    private boolean tryStartPillar() {
        class_1937 level = robot.method_37908();
        // The feet cell must be open (it gets filled) and so must the cell
        // above the head (we rise into it).
        class_2338 feet = robot.method_24515();
        class_2680 atFeet = level.method_8320(feet);
        // The feet cell is where the pillar block will go, so it must be open now.
        if (!atFeet.method_26215() && !atFeet.method_45474()
                && !atFeet.method_27852(class_2246.field_31037)) return false;
        class_2680 twoAbove = level.method_8320(feet.method_10084().method_10084());
        if (!twoAbove.method_26215() && !twoAbove.method_45474()
                && !twoAbove.method_27852(class_2246.field_31037)) return false;

        // jump-place: stop moving, then push upward right away so the
        // worker rises this tick.
        robot.method_5988().method_20248(feet.method_10263() + 0.5, feet.method_10264(), feet.method_10260() + 0.5);
        // Stop the navigation first so it does not override the upward push applied next.
        robot.method_5942().method_6340();
        robot.method_18800(0, 0.5, 0);
        robot.field_6007 = true;
        // Stored via method_10062 of feet, so the cell is fixed at the start position and is not
        // re-read as the robot rises.
        pendingPillarPos = feet.method_10062();
        pendingPillarTimer = 0;
        return true;
    }

    /**
     * Drive the pending pillar to completion. Returns {@code true} while
     * the pillar is still in flight and the outer {@link #method_6268()} must
     * stay out of the way.
     */
    private boolean advancePillar() {
        pendingPillarTimer++;
        if (pendingPillarTimer > PILLAR_PENDING_TIMEOUT) {
            cancelPillar();
            return false;
        }
        // Still rising; wait until we're above the pillar cell.
        if (robot.method_23318() < pendingPillarPos.method_10264() + 1.0) {
            return true;
        }
        class_1937 level = robot.method_37908();
        class_2680 target = level.method_8320(pendingPillarPos);
        // Any non-open state means the cell was filled while we rose; the pillar is dropped
        // without placing.
        if (!target.method_26215() && !target.method_45474()
                && !target.method_27852(class_2246.field_31037)) {
            // Block materialised somewhere (e.g. another worker placed) — abort
            cancelPillar();
            return false;
        }
        level.method_8652(pendingPillarPos, PILLAR_BLOCK, 3);
        rememberPlacedScaffold(pendingPillarPos);
        robot.method_6104(class_1268.field_5808);
        level.method_20290(2001, pendingPillarPos, class_2248.method_9507(PILLAR_BLOCK));
        cancelPillar();
        return false;
    }

    private void cancelPillar() {
        pendingPillarPos = null;
        pendingPillarTimer = 0;
    }

    /**
     * If the worker's body is in liquid, try to pillar or dig its way out;
     * otherwise seal any liquid touching the body. Returns {@code true}
     * when this tick was spent on liquid handling.
     */
    private boolean containLiquidThreats() {
        class_1937 level = robot.method_37908();
        class_2338 feet = robot.method_24515();
        class_2338 head = feet.method_10084();
        // Being in liquid drops the current dig, so progress is lost. It then tries pillaring
        // first and digging the ceiling second.
        if (isFluidAt(level, feet) || isFluidAt(level, head)) {
            clearProgressOverlay();
            digTarget = null;
            digTicks = 0;
            if (tryStartPillar()) {
                stuckTicks = 0;
                return true;
            }
            class_2338 ceiling = head.method_10084();
            class_2680 ceilState = level.method_8320(ceiling);
            if (isMinableObstacle(level,ceiling,ceilState)) {
                startDigging(ceiling);
                tickDigging();
                return true;
            }
            // Nothing else we can do right now; skip the rest of this tick.
            return true;
        }

        // Feet sides, head sides, above the head, then below the feet. Only the first one sealed
        // is handled each tick.
        class_2338[] neighbours = new class_2338[]{
                feet.method_10095(), feet.method_10072(), feet.method_10078(), feet.method_10067(),
                head.method_10095(), head.method_10072(), head.method_10078(), head.method_10067(),
                head.method_10084(), feet.method_10074(),
        };
        for (class_2338 n : neighbours) {
            if (sealLiquidAt(level, n)) {
                stuckTicks = 0;
                return true;
            }
        }
        return false;
    }

    private static boolean isFluidAt(class_1937 level, class_2338 pos) {
        return !level.method_8316(pos).method_15769();
    }

    private void rememberPlacedScaffold(class_2338 pos) {
        // The set works as a recency list: remove then re-add moves the key to the end, and the
        // loop evicts from the front (oldest) down to 256.
        class_2338 key = pos.method_10062();
        placedScaffolds.remove(key);
        placedScaffolds.add(key);
        while (placedScaffolds.size() > MAX_SCAFFOLD_MEMORY) {
            Iterator<class_2338> it = placedScaffolds.iterator();
            if (it.hasNext()) {
                it.next();
                it.remove();
            }
        }
    }

    private boolean sealLiquidAt(class_1937 level, class_2338 pos) {
        if (!isFluidAt(level, pos)) return false;
        class_2680 seal = level.method_8320(pos);
        // Only cells whose state passes method_45474 are overwritten. Others return false so the
        // next neighbour is tried.
        if (!seal.method_45474()) return false;
        level.method_8652(pos, PILLAR_BLOCK, 3);
        rememberPlacedScaffold(pos);
        robot.method_6104(class_1268.field_5808);
        level.method_20290(2001, pos, class_2248.method_9507(PILLAR_BLOCK));
        class_2338 key = pos.method_10062();
        // The count is reset only by advance() and tryFindTask(). Three seals of the same cell
        // while on one target count as a livelock.
        int count = sealAttemptCount.merge(key, 1, Integer::sum);
        if (count >= SAME_POS_SEAL_LIMIT) {
            onLivelockDetected(level);
        }
        return true;
    }

    /**
     * The miner has sealed the same position {@link #SAME_POS_SEAL_LIMIT}
     * times. Blacklist every ore within {@link #LIVELOCK_AREA_RADIUS} of the
     * target so the next scan doesn't pick anywhere inside that area, then
     * drop the target.
     */
    private void onLivelockDetected(class_1937 level) {
        if (targetOre == null) return;
        long expire = robot.field_6012 + (long) BLACKLIST_TTL_TICKS;
        class_2338.class_2339 m = new class_2338.class_2339();
        int r = LIVELOCK_AREA_RADIUS;
        int allMask = MinerOreCategory.allMask();
        // Uses allMask rather than the selected mask, so ores of categories picked later are also
        // kept out of this area.
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    m.method_10103(targetOre.method_10263() + dx,
                            targetOre.method_10264() + dy,
                            targetOre.method_10260() + dz);
                    class_2680 s = level.method_8320(m);
                    if (MinerOreCategory.enabledIn(allMask, s)) {
                        // m is moved on every iteration, so it is never stored itself.
                        recentlyUnreachable.put(m.method_10062(), expire);
                    }
                }
            }
        }
        advance();
    }

    /**
     * Begin a fresh dig attempt on {@code pos}: reset all progress state
     * and pre-compute how many ticks the break should take given that
     * block's hardness and the miner's current tool speed. Does nothing if
     * {@code pos} is already being dug.
     */
    private void startDigging(class_2338 pos) {
        // Repeated calls for the same cell keep the progress. Any other cell restarts the count
        // from zero.
        if (pos.equals(digTarget)) return;
        clearProgressOverlay();
        digTarget = pos;
        digTicks = 0;
        digTicksTotal = computeDigTicks(pos);
    }

    /**
     * Digging duration scaled from hardness and tool speed. Uses the
     * standard vanilla formula {@code hardness * 1.5 / toolSpeed} for
     * tools that can harvest, {@code *5} for the fist/wrong-tool case.
     * Clamped to {@code [MIN_MINE_TICKS .. MAX_MINE_TICKS]}.
     */
    private int computeDigTicks(class_2338 pos) {
        class_1937 level = robot.method_37908();
        class_2680 state = level.method_8320(pos);
        float hardness = state.method_26214(level, pos);
        if (hardness < 0) {
            // Unbreakable (bedrock etc.) — assign the longest timer.
            return MAX_MINE_TICKS;
        }
        class_1799 tool = robot.method_6047();
        float speed = tool.method_7924(state);
        // Raising speeds below 1 to 1 keeps a weak tool from ever making the break slower than
        // bare hands.
        if (speed <= 1.0f) speed = 1.0f; // floor for empty hand / bare wrong tool
        // Without the right tool the block drops nothing, so penalise.
        boolean harvestable = !state.method_29291() || tool.method_7951(state);
        float multiplier = harvestable ? 1.5f : 5.0f;
        float seconds = (hardness * multiplier) / speed;
        // Hardness 1.5 with a proper tool at speed 1 gives 1.5*1.5 = 2.25 s, 45 ticks. At speed 8
        // it is 0.28 s, ceil(5.6) = 6 ticks. Hardness 3 without the right tool gives 15 s, 300
        // ticks, clamped to 80.
        int total = (int) Math.ceil(seconds * 20.0f);
        return Math.max(MIN_MINE_TICKS, Math.min(MAX_MINE_TICKS, total));
    }

    /**
     * If the miner's body cell is filled with a mineable block (stone,
     * dirt, gravel, ore, deepslate…) the miner is stuck-buried and must
     * break something to escape. Called at the top of {@link #method_6268()}
     * so digging free takes priority over liquids, pillars, etc.
     *
     * <p>Buried target preference: the block at head level (Y+1) first,
     * otherwise the block at feet level (Y).
     *
     * <p>Returns {@code true} when a buried-escape dig was started this
     * tick (caller should return regardless), {@code false} when the
     * miner is in normal corridor air.
     */
    private boolean escapeBuriedIfNeeded() {
        class_1937 level = robot.method_37908();
        class_2338 feet = robot.method_24515();
        class_2338 head = feet.method_10084();

        // Head first, because the robot spends its ticks only on that cell until it is gone.
        class_2338 victim = pickBuriedBlock(level, head);
        if (victim == null) victim = pickBuriedBlock(level, feet);
        if (feet.equals(victim) && robot.standsOn(feet)) victim = null;
        if (victim == null) return false;

        startDigging(victim);
        tickDigging();
        return true;
    }

    /**
     * Returns {@code pos} if it holds a block the worker is buried in and
     * may break to escape. Returns {@code null} for open or replaceable
     * cells, blocks without collision, block entities and unbreakables.
     */
    private static class_2338 pickBuriedBlock(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (state.method_26215() || state.method_45474() || state.method_27852(class_2246.field_31037)) return null;
        // Body can already pass through (no collision) → not buried at this layer.
        if (state.method_26220(level, pos).method_1110()) return null;
        // Never break block entities (chests, furnaces…) to escape.
        if (state.method_31709()) return null;
        // Unbreakable blocks (bedrock, barriers).
        if (state.method_26214(level, pos) < 0.0f) return null;
        return pos;
    }

    /**
     * Advance an in-progress break one tick.
     * <ul>
     *   <li>Drives the vanilla break-overlay (0..9) so the crack
     *       animation plays out under the worker's arm swing.</li>
     *   <li>Swings the arm every 4 ticks to sell the mining
     *       rhythm.</li>
     *   <li>When ticks reach {@link #digTicksTotal} the block is gone
     *       and, for the target ore, the drops are collected.</li>
     * </ul>
     */
    private void tickDigging() {
        if (digTarget == null) return;
        class_1937 level = robot.method_37908();
        class_2680 state = level.method_8320(digTarget);
        if (state.method_26215()) {
            clearProgressOverlay();
            digTarget = null;
            digTicks = 0;
            return;
        }
        class_243 blockCenter = class_243.method_24953(digTarget);
        // Moving out of reach drops the dig, so the obstacle is re-chosen from scratch next tick.
        if (robot.method_5707(blockCenter) > REACH_SQR) {
            clearProgressOverlay();
            digTarget = null;
            return;
        }
        robot.method_5988().method_19615(blockCenter);
        robot.method_5942().method_6340();
        // Any tick spent digging counts as progress for the stuck timers.
        stuckTicks = 0;

        // Checked before the increment, so the swing lands on the first tick and then every
        // fourth.
        if (digTicks % 4 == 0) {
            robot.method_6104(class_1268.field_5808);
        }
        digTicks++;
        int total = Math.max(1, digTicksTotal);
        // With total 16: after 8 ticks the stage is 80/16 = 5. At tick 16 it is 10, capped to 9.
        int stage = Math.min(CRACK_STAGES, (digTicks * 10) / total);
        // Keyed by robot.method_5628(), so clearing with -1 and the same key removes only this
        // robot's overlay.
        level.method_8517(robot.method_5628(), digTarget, stage);

        if (digTicks >= total) {
            class_2338 done = digTarget;
            boolean wasTarget = done.equals(targetOre);
            // The drops are worked out from the state before the block is removed.
            mineBlockAndCollect(done, wasTarget);
            // Clear overlay
            level.method_8517(robot.method_5628(), done, -1);
            digTarget = null;
            digTicks = 0;
            // Only finishing the target ends the task. Obstacles just clear the way for the next
            // tick.
            if (wasTarget) {
                advance();
            }
        }
    }

    /** Drop the current target and all dig progress. */
    private void advance() {
        clearProgressOverlay();
        targetOre = null;
        digTarget = null;
        digTicks = 0;
        stuckTicks = 0;
        sealAttemptCount.clear();
    }

    private void clearProgressOverlay() {
        if (digTarget != null) {
            robot.method_37908().method_8517(robot.method_5628(), digTarget, -1);
        }
    }

    private void mineBlockAndCollect(class_2338 pos, boolean isTarget) {
        class_1937 level = robot.method_37908();
        // Drops and block removal happen only on a class_3218 level; on any other level nothing is
        // removed.
        if (!(level instanceof class_3218 server)) return;
        class_2680 state = level.method_8320(pos);
        if (state.method_26215()) return;

        // Vanilla tool-aware drops: this honors Fortune/Silk Touch via ItemStack.
        List<class_1799> drops = class_2248.method_9609(state, server, pos, null, robot, robot.method_6047());

        level.method_20290(2001, pos, class_2248.method_9507(state));
        level.method_8650(pos, false);

        MinerRobotEntity miner = (MinerRobotEntity) robot;
        // Only drops of the target ore are kept; obstacle drops are discarded.
        if (isTarget) {
            int oreCollectedCount = 0;
            boolean overflowed = false;
            for (class_1799 drop : drops) {
                int before = drop.method_7947();
                // Store what fits; spill the rest on the ground.
                class_1799 remainder = robot.getWorkStorage().method_5491(drop);
                // Counts only the items that actually went into storage, not the drop size.
                int absorbed = before - remainder.method_7947();
                oreCollectedCount += absorbed;
                if (!remainder.method_7960()) {
                    overflowed = true;
                    class_2248.method_9577(level, pos, remainder);
                }
            }
            if (oreCollectedCount > 0) {
                miner.onTripOreCollected(oreCollectedCount);
            }
            if (overflowed) {
                // Reported once per mined block, however many stacks spilled.
                miner.onTargetOreOverflow();
            }
        }
    }

    private class_2338 scanForOre() {
        if (!recentlyUnreachable.isEmpty()) {
            long now = robot.field_6012;
            // Expired entries are pruned only here, so the map can hold stale entries between
            // scans.
            recentlyUnreachable.entrySet().removeIf(e -> e.getValue() <= now);
        }

        class_1937 level = robot.method_37908();
        int mask = ((MinerRobotEntity) robot).getSelectedOreMask();
        class_2338 best = null;
        double bestScore = Double.MAX_VALUE;

        class_2338.class_2339 m = new class_2338.class_2339();
        class_3341 box = getScanBox();

        double rx = robot.method_23317(), ry = robot.method_23318(), rz = robot.method_23321();

        // Y is the outer loop and the comparison below is strict, so ties go to the lowest Y, then
        // X, then Z.
        for (int y = box.method_35416(); y <= box.method_35419(); y++) {
            for (int x = box.method_35415(); x <= box.method_35418(); x++) {
                for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                    m.method_10103(x, y, z);
                    class_2680 state = level.method_8320(m);
                    if (!MinerOreCategory.enabledIn(mask, state)) {
                        continue;
                    }
                    // Lookup by value: the moving cursor m matches stored keys with equal
                    // coordinates.
                    if (recentlyUnreachable.containsKey(m)) continue;
                    // Skip ore that holds fluid or touches fluid on any of its 6 sides.
                    if (!level.method_8316(m).method_15769()) continue;
                    if (hasFluidNeighbour(level, m)) continue;
                    // Downward distance counts half, so ore at or below the
                    // miner's level wins over ore the same distance overhead.
                    double dx = m.method_10263() + 0.5 - rx;
                    double dy = m.method_10264() + 0.5 - ry;
                    double dz = m.method_10260() + 0.5 - rz;
                    double vertWeight = dy < 0 ? dy * 0.5 : dy;  // halve downward distance
                    // Ore 4 below scores as 2 vertically (4), while ore 4 above scores 16. Ore 4
                    // below ties with ore 2 above.
                    double score = dx * dx + vertWeight * vertWeight + dz * dz;
                    if (score < bestScore) {
                        bestScore = score;
                        best = m.method_10062();
                    }
                }
            }
        }
        return best;
    }

    /**
     * Pick the best adjacent solid obstacle to mine toward the ore.
     *
     * <p>Score: squared distance from candidate center to ore center; only
     * candidates closer to the ore than the miner itself count. Dry blocks
     * outrank wet ones (so we don't open a fluid pocket mid-search);
     * neighbours that could bring falling blocks down (gravel/sand overhead
     * within 6 blocks) are filtered out, except the floor cell.
     */
    private class_2338 findBestAdjacentTowardTarget(
                                                   class_1937 level, class_2338 oreCenter) {
        class_2338 feet = robot.method_24515();
        class_2338 head = feet.method_10084();
        class_2338[] candidates = new class_2338[]{
                feet.method_10095(), feet.method_10072(), feet.method_10078(), feet.method_10067(),
                head.method_10095(), head.method_10072(), head.method_10078(), head.method_10067(),
                head.method_10084(),
                feet.method_10074(),
        };

        double ox = oreCenter.method_10263() + 0.5;
        double oy = oreCenter.method_10264() + 0.5;
        double oz = oreCenter.method_10260() + 0.5;

        double myDist = robot.method_5649(ox, oy, oz);
        class_2338 bestDry = null;
        // Starting from the robot's own distance means only candidates nearer the ore than the
        // robot can win. If none do, this returns null.
        double bestDryDist = myDist;
        class_2338 bestWet = null;
        double bestWetDist = myDist;

        class_2338 minerFeet = robot.method_24515();
        for (class_2338 p : candidates) {
            class_2680 state = level.method_8320(p);
            if (!isMinableObstacle(level,p,state)) continue;
            // Skip cells whose removal could cave in on us; the floor cell
            // below the feet is always allowed.
            if (!p.equals(minerFeet.method_10074()) && wouldCauseCaveIn(level, p, minerFeet)) continue;
            double dx = p.method_10263() + 0.5 - ox;
            double dy = p.method_10264() + 0.5 - oy;
            double dz = p.method_10260() + 0.5 - oz;
            double d = dx * dx + dy * dy + dz * dz;
            boolean wet = hasFluidNeighbour(level, p);
            if (wet) {
                if (d < bestWetDist) { bestWetDist = d; bestWet = p.method_10062(); }
            } else {
                if (d < bestDryDist) { bestDryDist = d; bestDry = p.method_10062(); }
            }
        }
        // Prefer dry; only return wet when no dry candidate gets closer.
        return bestDry != null ? bestDry : bestWet;
    }

    private static boolean hasFluidNeighbour(
                                              class_1937 level, class_2338 p) {
        return isFluidAt(level, p.method_10084())
                || isFluidAt(level, p.method_10074())
                || isFluidAt(level, p.method_10095())
                || isFluidAt(level, p.method_10072())
                || isFluidAt(level, p.method_10078())
                || isFluidAt(level, p.method_10067());
    }

    /**
     * Rough check for whether mining {@code target} would let falling
     * blocks cave in. Scans up to 6 blocks above it, stopping at air or a
     * full block, and reports a cave-in if a falling block (gravel, sand…)
     * is found first.
     */
    private static boolean wouldCauseCaveIn(
                                             class_1937 level, class_2338 target, class_2338 workerFeet) {
        // Only head-level cells and the cell above the head can be probed.
        if (target.method_10264() < workerFeet.method_10264() + 1) return false; // feet level and below aren't checked
        class_2338 probe = target.method_10084();
        for (int i = 0; i < 6; i++) {
            class_2680 s = level.method_8320(probe);
            // Air stops the probe, so a falling block beyond an air gap is not reported.
            if (s.method_26215()) return false;
            if (s.method_26204() instanceof class_2346) return true;
            // A cell that passes method_26216 also stops the probe: anything above it does not
            // count.
            if (s.method_26216(level, probe)) return false; // hit a wall, fine
            probe = probe.method_10084();
        }
        return false;
    }

    /**
     * Ray from the worker's eyes to the target; if the raycast hits
     * a block before reaching the target, return that block's position —
     * it becomes the dig target.
     */
    private class_2338 findBlockerToward(class_2338 targetOre) {
        class_243 from = robot.method_33571();
        class_243 to = class_243.method_24953(targetOre);
        class_3965 hit = robot.method_37908().method_17742(new class_3959(
                from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, robot));
        // A miss returns null and leaves the robot walking straight at the ore.
        if (hit.method_17783() != class_239.class_240.field_1332) return null;
        class_2338 hitPos = hit.method_17777();
        // Hitting the target itself means nothing stands in between.
        if (hitPos.equals(targetOre)) return null; // the target itself, not a blocker
        return hitPos;
    }

    /**
     * Block-level predicate for "this is something the worker should
     * actively mine if it sits between us and a destination". Rejects:
     * <ol>
     *   <li>air;</li>
     *   <li>blocks this worker placed as scaffolding or seals;</li>
     *   <li>ores of any {@link MinerOreCategory};</li>
     *   <li>block entities;</li>
     *   <li>unbreakable blocks (negative hardness);</li>
     *   <li>blocks in any of the excluded tags.</li>
     * </ol>
     * Whatever is left is mined only if it carries one of the two
     * mineable tags.
     */
    private boolean isMinableObstacle(
                                       class_1937 level, class_2338 pos, class_2680 state) {
        if (state.method_26215()) return false;
        // Blocks we placed ourselves are never mined back.
        if (placedScaffolds.contains(pos)) return false;
        // Any ore, selected or not, is never dug as an obstacle; ores are only mined when they are
        // the target.
        if (MinerOreCategory.enabledIn(MinerOreCategory.allMask(), state)) {
            return false;
        }
        if (state.method_31709()) return false;
        if (state.method_26214(level, pos) < 0.0f) return false;
        // Excluded tags win over the mineable tags checked below.
        if (state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15503)
                || state.method_26164(class_3481.field_15471) || state.method_26164(class_3481.field_15462)
                || state.method_26164(class_3481.field_15481) || state.method_26164(class_3481.field_15479)
                || state.method_26164(class_3481.field_16443) || state.method_26164(class_3481.field_41282)
                || state.method_26164(class_3481.field_15501) || state.method_26164(class_3481.field_15495)
                || state.method_26164(class_3481.field_15487) || state.method_26164(class_3481.field_15493)
                || state.method_26164(class_3481.field_24076) || state.method_26164(class_3481.field_15463)
                || state.method_26164(class_3481.field_16584) || state.method_26164(class_3481.field_25147)
                || state.method_26164(class_3481.field_15502) || state.method_26164(class_3481.field_15468)) {
            return false;
        }
        // Whatever passes every rejection is still mined only if it carries one of these two tags.
        return state.method_26164(class_3481.field_33715) || state.method_26164(class_3481.field_33716);
    }
}
