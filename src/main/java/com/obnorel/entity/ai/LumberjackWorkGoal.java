package com.obnorel.entity.ai;

import com.obnorel.entity.ally.worker.LumberjackRobotEntity;
import com.obnorel.registry.ModItems;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3481;
import net.minecraft.class_3489;

/**
 * Fells trees inside the robot's scan box.
 *
 * <p>A log with natural leaves nearby is picked, the connected logs are
 * flood-filled, queued bottom-up, and mined one at a time with drops
 * funnelled directly into the robot's storage. Leaves are only mined when
 * they stand in the way of a scaffold block.
 *
 * <h3>Scaffold fallback</h3>
 *
 * If a log stays out of reach, the robot places scaffold blocks from its
 * storage: when the log is mostly above it, it jumps and places a block
 * under its own feet once it has risen one block (the "pillar up" trick);
 * otherwise it places a block beside itself towards the log. Placed
 * scaffolds are mined again once the tree is done, and a sapling from
 * storage is replanted at the tree base.
 */
public class LumberjackWorkGoal extends WorkerWorkGoal {

    /* ---------------------------------------------------------------- */
    /*  Tunables                                                        */
    /* ---------------------------------------------------------------- */

    /** Break a log every N server ticks. */
    private static final int CHOP_TICKS_PER_BLOCK = 12;

    /**
     * Max squared distance at which the robot's axe swing connects with a log
     * (4 blocks). Within this radius the log counts as "in melee range" → free
     * to chop. Outside it we pathfind and, if stuck, scaffold.
     */
    private static final double REACH_SQR = 16.0D;

    /**
     * Ticks we may be stuck out of reach of a log before giving up on it.
     */
    private static final int STUCK_TIMEOUT_TICKS = 100;

    /**
     * Above this stuck-tick count, a scaffold is allowed.
     */
    private static final int PILLAR_TRY_AFTER_TICKS = 10;

    /** Max number of logs the flood-fill will ever queue per tree. */
    private static final int MAX_CLUSTER = 96;

    /** Max number of scaffold blocks we'll place per tree before giving up. */
    private static final int MAX_PILLAR = 24;

    /**
     * 9 is the highest crack overlay stage; -1 removes the overlay.
     */
    private static final int CRACK_STAGES = 9;

    /* ---------------------------------------------------------------- */
    /*  State                                                           */
    /* ---------------------------------------------------------------- */

    private final List<class_2338> pendingLogs = new ArrayList<>();

    /** Scaffolds we've placed, in placement order (dismantled last-first). */
    private final List<class_2338> placedScaffolds = new ArrayList<>();

    /** Original tree-base position; used to replant a sapling after mining. */
    private class_2338 treeBase;

    private class_2338 targetLog;
    private int chopTicks;
    private int stuckTicks;

    private int dismantleTicks;

    /** Ticks until we swap the visible mainhand back to the chainsaw-axe. */
    private int handSwapRestoreTicks;

    /**
     * In-progress vertical pillar. Non-null means we're currently rising
     * one block into the air to place this scaffold under ourselves.
     * The {@link #pendingVerticalSlot} holds the scaffold-stack location
     * that will be consumed when we actually place.
     */
    private class_2338 pendingVerticalPos;
    /**
     * -1 means no slot is reserved.
     */
    private int pendingVerticalSlot = -1;
    private int pendingVerticalTimer;

    /** Ticks to wait for the jump to rise high enough before the pillar placement is dropped. */
    private static final int PENDING_PLACEMENT_TIMEOUT = 40;

    public LumberjackWorkGoal(LumberjackRobotEntity robot) {
        super(robot, 10);
    }

    /* ---------------------------------------------------------------- */
    /*  Task discovery / clearing                                       */
    /* ---------------------------------------------------------------- */

    @Override
    protected boolean tryFindTask() {
        class_2338 found = scanForLog();
        if (found == null) {
            return false;
        }
        // The scanned log may have disappeared since the scan, so the fill can come back empty.
        List<class_2338> cluster = floodFillLogs(found);
        if (cluster.isEmpty()) {
            return false;
        }
        // Sorted by Y so the lowest log is chopped first. List.sort is stable, so logs at the same
        // height keep flood-fill order.
        cluster.sort((a, b) -> Integer.compare(a.method_10264(), b.method_10264()));
        pendingLogs.clear();
        pendingLogs.addAll(cluster);
        // The tree base is the lowest log, taken before any chopping starts.
        treeBase = cluster.get(0);
        targetLog = pendingLogs.get(0);
        chopTicks = 0;
        stuckTicks = 0;
        dismantleTicks = 0;
        return true;
    }

    @Override
    protected boolean hasTask() {
        // The task stays active while scaffolds remain, even after the last log is gone.
        return !pendingLogs.isEmpty() || !placedScaffolds.isEmpty();
    }

    @Override
    protected void clearTask() {
        // Removes any half-drawn crack overlay; -1 clears it.
        if (targetLog != null) {
            robot.method_37908().method_8517(robot.method_5628(), targetLog, -1);
        }
        if (!placedScaffolds.isEmpty()) {
            class_2338 top = placedScaffolds.get(placedScaffolds.size() - 1);
            robot.method_37908().method_8517(robot.method_5628(), top, -1);
        }
        pendingLogs.clear();
        // Only tracking is dropped here; blocks already placed stay in the world.
        placedScaffolds.clear();
        treeBase = null;
        targetLog = null;
        chopTicks = 0;
        stuckTicks = 0;
        dismantleTicks = 0;
        cancelPendingVertical();
    }

    /* ---------------------------------------------------------------- */
    /*  Main tick                                                       */
    /* ---------------------------------------------------------------- */

    @Override
    public void method_6268() {
        if (handSwapRestoreTicks > 0) {
            handSwapRestoreTicks--;
            if (handSwapRestoreTicks == 0) {
                class_1799 axe = robot.method_6047();
                // The hand item is reset only when the countdown reaches exactly zero. The hand
                // held a one-item copy, so overwriting it takes nothing from storage.
                if (axe.method_7960() || !axe.method_31574(ModItems.ROBOT_CHAINSAW_AXE)) {
                    robot.method_5673(class_1304.field_6173,
                            new class_1799(ModItems.ROBOT_CHAINSAW_AXE));
                }
            }
        }

        /* Advance any in-progress vertical pillar first. While we're still
         * rising, nothing else runs this tick. */
        if (pendingVerticalPos != null && advancePendingVertical()) {
            return;
        }

        // The order is fixed: first logs, then scaffold dismantling, then one replant attempt.
        if (pendingLogs.isEmpty()) {
            if (!placedScaffolds.isEmpty()) {
                tickDismantling();
                return;
            }
            replantSapling();
            return;
        }

        tickChopping();
    }

    /* ---------------------------------------------------------------- */
    /*  Chopping                                                        */
    /* ---------------------------------------------------------------- */

    private void tickChopping() {
        if (targetLog == null) {
            // Safe because tickChopping runs only while pendingLogs is non-empty.
            targetLog = pendingLogs.get(0);
            chopTicks = 0;
            stuckTicks = 0;
        }

        class_2680 state = robot.method_37908().method_8320(targetLog);
        // A log broken or replaced by someone else is skipped without chopping.
        if (!state.method_26164(class_3481.field_15475)) {
            advance();
            return;
        }

        class_243 logCentre = class_243.method_24953(targetLog);
        double distSqr = robot.method_5707(logCentre);

        /* Out of reach — pathfind towards the log. After
         * PILLAR_TRY_AFTER_TICKS stuck ticks a scaffold is tried; after
         * STUCK_TIMEOUT_TICKS the log is skipped. */
        if (distSqr > REACH_SQR) {
            robot.method_5988().method_19615(logCentre);
            // The path is refreshed every tick toward the bottom centre of the log.
            robot.method_5942().method_6337(targetLog.method_10263() + 0.5D,
                    targetLog.method_10264(),
                    targetLog.method_10260() + 0.5D, 1.0D);
            // stuckTicks is checked before it is incremented, so the first scaffold try comes on
            // the 12th out-of-reach tick. After a successful placement the count restarts, so the
            // next try is at least 12 ticks later.
            if (stuckTicks > PILLAR_TRY_AFTER_TICKS && shouldBuildScaffold()) {
                if (tryPlaceScaffoldBlock()) {
                    // This reset also restarts the 100-tick give-up timer. Each placed block buys
                    // more time; MAX_PILLAR caps the total at 24 blocks.
                    stuckTicks = 0;
                    return;
                }
            }
            stuckTicks++;
            if (stuckTicks >= STUCK_TIMEOUT_TICKS) {
                advance();
            }
            return;
        }

        /* Within reach — stop, swing, chop. */
        robot.method_5988().method_19615(logCentre);
        robot.method_5942().method_6340();
        stuckTicks = 0;

        // Swings happen at chopTicks 0, 4 and 8, three per log.
        if (chopTicks % 4 == 0) {
            robot.method_6104(class_1268.field_5808);
        }
        chopTicks++;
        // Crack stage grows from 0 to 9 over the 12 chop ticks. For example, tick 1 gives 10/12 =
        // 0, tick 6 gives 60/12 = 5, and tick 12 gives 120/12 = 10, capped to 9.
        int stage = Math.min(CRACK_STAGES, chopTicks * (CRACK_STAGES + 1) / CHOP_TICKS_PER_BLOCK);
        robot.method_37908().method_8517(
                robot.method_5628(),
                targetLog, stage);

        // At 20 ticks per second, each log takes 0.6 s.
        if (chopTicks >= CHOP_TICKS_PER_BLOCK) {
            mineBlockAndCollect(targetLog);
            robot.method_37908().method_8517(
                    robot.method_5628(),
                    targetLog, -1);
            chopTicks = 0;
            advance();
        }
    }

    /**
     * Always removes the head of pendingLogs, so targetLog must be that head. Skipped and chopped
     * logs leave the queue the same way, and a skipped log stays standing.
     */
    private void advance() {
        if (targetLog != null) {
            robot.method_37908().method_8517(
                    robot.method_5628(),
                    targetLog, -1);
        }
        if (!pendingLogs.isEmpty()) {
            pendingLogs.remove(0);
        }
        targetLog = pendingLogs.isEmpty() ? null : pendingLogs.get(0);
        chopTicks = 0;
        stuckTicks = 0;
    }

    /* ---------------------------------------------------------------- */
    /*  Scaffold fallback                                               */
    /* ---------------------------------------------------------------- */

    private boolean shouldBuildScaffold() {
        if (targetLog == null) {
            return false;
        }
        if (placedScaffolds.size() >= MAX_PILLAR) {
            return false;
        }
        // Scaffolding is only tried while standing on the ground, never mid-jump.
        if (!robot.method_24828()) {
            return false;
        }
        return findScaffoldSlot() >= 0;
    }

    private int findScaffoldSlot() {
        class_1277 inv = robot.getWorkStorage();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            // The lowest-index matching slot is used.
            if (isScaffoldStack(stack)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Saplings are never burnt for scaffolding; any other block item may
     * serve if its block's default state passes the shape check at the
     * robot's position.
     */
    private boolean isScaffoldStack(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        if (stack.method_31573(class_3489.field_15528)) {
            /* Saplings are kept for replanting, not scaffolding. */
            return false;
        }
        if (stack.method_7909() instanceof class_1747 bi) {
            class_2680 s = bi.method_7711().method_9564();
            // The shape check uses the block's default state at the robot's position.
            return s.method_26234(robot.method_37908(), robot.method_24515());
        }
        return false;
    }

    /**
     * Block states a scaffold may take the place of: air, replaceable
     * blocks and leaves (which are mined first).
     */
    private static boolean isClearableForScaffold(class_2680 state) {
        if (state.method_26215()) return true;                           /* air */
        if (state.method_45474()) return true;                           /* replaceable */
        if (state.method_26164(class_3481.field_15503)) return true;     /* leaves */
        return false;
    }

    private void clearForScaffold(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // Air and replaceable blocks are left for the placement to overwrite. Only leaves are
        // mined, and their drops go into storage.
        if (state.method_26215() || state.method_45474()) return;
        if (state.method_26164(class_3481.field_15503)) {
            mineBlockAndCollect(pos);
        }
    }

    /**
     * Try to place a single scaffold block between us and the target log.
     * If the log is above us by at least its horizontal offset, we start a
     * vertical pillar (rise and place under feet). Otherwise we place a
     * block beside us along the larger horizontal axis towards the log.
     */
    private boolean tryPlaceScaffoldBlock() {
        int slot = findScaffoldSlot();
        if (slot < 0) return false;
        class_1937 level = robot.method_37908();
        class_2338 feetPos = robot.method_24515();
        // These are block-coordinate offsets from the feet cell. For example, a log 5 up, 3 along
        // X and 1 along Z gives 5 >= 3, so a pillar is started. A log 2 up and 4 along X gives a
        // side step with stepX = +1.
        int dy = targetLog.method_10264() - feetPos.method_10264();
        int dx = targetLog.method_10263() - feetPos.method_10263();
        int dz = targetLog.method_10260() - feetPos.method_10260();
        int absDx = Math.abs(dx), absDz = Math.abs(dz);
        int horizDist = Math.max(absDx, absDz);
        /* Vertical pillar — the log's height above us is at least its
         * horizontal offset. */
        if (dy > 0 && dy >= horizDist) {
            return startVerticalPillar(level, feetPos, slot);
        }
        /* Horizontal extension — pick the largest axis component and
         * place the scaffold there below our feet-Y. Mine any leaves in
         * the way. */
        if (absDx == 0 && absDz == 0) {
            /* We're at the log directly — nothing to scaffold toward. */
            return false;
        }
        // On a tie between the axes, X is chosen.
        int stepX = absDx >= absDz ? Integer.signum(dx) : 0;
        int stepZ = absDx >= absDz ? 0 : Integer.signum(dz);
        return placeHorizontalScaffold(level, feetPos, slot, stepX, stepZ);
    }

    /**
     * Vertical pillar extension: we visibly jump and later place a block
     * under ourselves, swapping the scaffold item into our MAIN HAND for
     * the duration of the jump so the visual reads "placing a block under
     * my own feet".
     */
    private boolean startVerticalPillar(class_1937 level, class_2338 feetPos, int slot) {
        if (!isClearableForScaffold(level.method_8320(feetPos))) return false;
        if (!isClearableForScaffold(level.method_8320(feetPos.method_10084().method_10084()))) return false;
        clearForScaffold(level, feetPos);
        clearForScaffold(level, feetPos.method_10084());
        clearForScaffold(level, feetPos.method_10084().method_10084());

        /* Show the jump-place visual: put a copy of the scaffold item into
         * the robot's main hand, then restore the chainsaw-axe later. The
         * real stack is consumed once the block is actually placed. */
        class_1277 inv = robot.getWorkStorage();
        class_1799 stack = inv.method_5438(slot);
        // A fresh one-item stack of the same item is used. The storage stack is only decremented
        // when the block is actually placed.
        class_1799 visual = new class_1799(stack.method_7909());
        robot.method_5673(class_1304.field_6173, visual);
        handSwapRestoreTicks = 30;  // restore after 1.5 s even if the place aborts

        /* Look at the foot cell, stop moving and jump straight up. */
        robot.method_5988().method_20248(feetPos.method_10263() + 0.5D,
                feetPos.method_10264(), feetPos.method_10260() + 0.5D);
        robot.method_5942().method_6340();
        robot.method_18800(0.0D, 0.5D, 0.0D);
        robot.field_6007 = true;
        // The block goes into this foot cell once the robot has risen a full block above it.
        pendingVerticalPos = feetPos;
        pendingVerticalSlot = slot;
        pendingVerticalTimer = 0;
        return true;
    }

    /**
     * Side scaffold — place one block beside us, one level below our feet,
     * towards the log, and step onto it.
     */
    private boolean placeHorizontalScaffold(class_1937 level, class_2338 feetPos,
                                            int slot, int stepX, int stepZ) {
        class_2338 sidePos = feetPos.method_10069(stepX, 0, stepZ);     /* 1 block beside feet */
        // The scaffold goes one block below sidePos, level with the block under the robot's feet.
        // All three cells must pass the check before anything is mined.
        class_2338 sideFloor = sidePos.method_10074();                  /* we stand ON this */
        if (!isClearableForScaffold(level.method_8320(sidePos))) return false;
        if (!isClearableForScaffold(level.method_8320(sidePos.method_10084()))) return false;
        /* The floor cell must be free to take the scaffold. */
        if (!isClearableForScaffold(level.method_8320(sideFloor))) return false;
        /* Clear the intended block's space so placement works. */
        clearForScaffold(level, sidePos);
        clearForScaffold(level, sidePos.method_10084());
        clearForScaffold(level, sideFloor);

        class_1277 inv = robot.getWorkStorage();
        class_1799 stack = inv.method_5438(slot);
        // The slot came from findScaffoldSlot, which only accepts block items.
        class_1747 blockItem = (class_1747) stack.method_7909();
        class_2680 placed = blockItem.method_7711().method_9564();
        /* Visual: bring the scaffold item into the main hand. */
        class_1799 visual = new class_1799(stack.method_7909());
        robot.method_5673(class_1304.field_6173, visual);
        handSwapRestoreTicks = 20;

        /* Look at the floor cell, then place. */
        robot.method_5988().method_20248(sideFloor.method_10263() + 0.5D,
                sideFloor.method_10264() + 0.5D, sideFloor.method_10260() + 0.5D);
        /* Place the block. */
        level.method_8652(sideFloor, placed, 3);
        placedScaffolds.add(sideFloor);
        stack.method_7934(1);
        // An emptied slot is reset to the shared empty stack.
        if (stack.method_7960()) {
            inv.method_5447(slot, class_1799.field_8037);
        }
        robot.method_6104(class_1268.field_5808);
        /* Block particles + sound for the "place" moment. */
        level.method_20290(2001, sideFloor, class_2248.method_9507(placed));
        /* Step onto the placed block so we're closer to the log. */
        robot.method_5942().method_6337(sidePos.method_10263() + 0.5D,
                sidePos.method_10264(), sidePos.method_10260() + 0.5D, 1.0D);
        return true;
    }

    /**
     * Per-tick state machine for an in-progress vertical jump.
     *
     * <ul>
     *   <li>Each tick that Y is less than pos.Y + 1 we keep waiting and
     *       do nothing else.</li>
     *   <li>Once Y reaches pos.Y + 1, we place the block at pos.</li>
     *   <li>After placement, or after {@link #PENDING_PLACEMENT_TIMEOUT}
     *       ticks, we clear {@link #pendingVerticalPos} so the normal tick
     *       resumes.</li>
     * </ul>
     */
    private boolean advancePendingVertical() {
        if (pendingVerticalPos == null) return false;
        pendingVerticalTimer++;
        // Placement is abandoned on the 41st tick. Returning false lets chopping resume in the
        // same tick.
        if (pendingVerticalTimer > PENDING_PLACEMENT_TIMEOUT) {
            cancelPendingVertical();
            return false;
        }
        /* Condition met only once our feet are ≥ one block above pos.Y. */
        if (robot.method_23318() < pendingVerticalPos.method_10264() + 1.0D) {
            return true;                      /* still rising — stay airborne */
        }
        /* High enough. Place the block. */
        class_1937 level = robot.method_37908();
        class_2680 atTarget = level.method_8320(pendingVerticalPos);
        // Something filled the cell during the jump, so the placement is abandoned.
        if (!isClearableForScaffold(atTarget)) {
            cancelPendingVertical();
            return false;
        }
        class_1277 inv = robot.getWorkStorage();
        class_1799 stack = inv.method_5438(pendingVerticalSlot);
        // Storage may have changed during the jump, so the reserved slot is checked again before
        // use.
        if (!isScaffoldStack(stack)) {
            /* The slot we reserved was consumed behind our back — try to
             * find any other slot before giving up. */
            int alt = findScaffoldSlot();
            if (alt < 0) {
                cancelPendingVertical();
                return false;
            }
            pendingVerticalSlot = alt;
            stack = inv.method_5438(alt);
        }
        class_1747 blockItem = (class_1747) stack.method_7909();
        class_2680 placed = blockItem.method_7711().method_9564();
        level.method_8652(pendingVerticalPos, placed, 3);
        placedScaffolds.add(pendingVerticalPos);
        stack.method_7934(1);
        if (stack.method_7960()) {
            inv.method_5447(pendingVerticalSlot, class_1799.field_8037);
        }
        robot.method_6104(class_1268.field_5808);
        level.method_20290(2001, pendingVerticalPos, class_2248.method_9507(placed));
        cancelPendingVertical();
        // Returning false lets the rest of the tick run right after placement.
        return false;
    }

    private void cancelPendingVertical() {
        pendingVerticalPos = null;
        pendingVerticalSlot = -1;
        pendingVerticalTimer = 0;
    }

    /* ---------------------------------------------------------------- */
    /*  Dismantling                                                     */
    /* ---------------------------------------------------------------- */

    private void tickDismantling() {
        // Scaffolds come down last-placed-first, so the block the robot stands on is removed after
        // the ones above it.
        int idx = placedScaffolds.size() - 1;
        class_2338 top = placedScaffolds.get(idx);
        class_1937 level = robot.method_37908();
        class_2680 state = level.method_8320(top);
        // A scaffold that is already air is dropped from the list without mining. Any other block
        // there is mined as if it were the scaffold.
        if (state.method_26215()) {
            placedScaffolds.remove(idx);
            dismantleTicks = 0;
            return;
        }

        class_2338 minePos = chooseMineStandPos(idx, top);

        class_243 centre = class_243.method_24953(top);
        double distSqr = robot.method_5707(centre);
        // Walking back into reach restarts the crack progress from zero.
        if (distSqr > REACH_SQR) {
            robot.method_5942().method_6337(minePos.method_10263() + 0.5D,
                    minePos.method_10264(),
                    minePos.method_10260() + 0.5D, 1.0D);
            dismantleTicks = 0;
            if (++stuckTicks >= STUCK_TIMEOUT_TICKS) {
                placedScaffolds.remove(idx);
                stuckTicks = 0;
            }
            return;
        }

        robot.method_5988().method_19615(centre);
        robot.method_5942().method_6340();
        stuckTicks = 0;
        if (dismantleTicks % 4 == 0) {
            robot.method_6104(class_1268.field_5808);
        }
        dismantleTicks++;
        int stage = Math.min(CRACK_STAGES, dismantleTicks * (CRACK_STAGES + 1) / CHOP_TICKS_PER_BLOCK);
        robot.method_37908().method_8517(
                robot.method_5628(),
                top, stage);

        if (dismantleTicks >= CHOP_TICKS_PER_BLOCK) {
            mineBlockAndCollect(top);
            robot.method_37908().method_8517(
                    robot.method_5628(),
                    top, -1);
            dismantleTicks = 0;
            placedScaffolds.remove(idx);
        }
    }

    private class_2338 chooseMineStandPos(int idx, class_2338 top) {
        if (idx == 0) {
            /* Last remaining scaffold; stand on top of it. */
            return top.method_10084();
        }
        class_2338 prev = placedScaffolds.get(idx - 1);
        boolean sameColumn = top.method_10263() == prev.method_10263() && top.method_10260() == prev.method_10260();
        // For a scaffold stacked directly on the previous one, the robot stands on top of it.
        // Otherwise it stands on the previous scaffold, which is still in place.
        return sameColumn ? top.method_10084() : prev.method_10084();
    }

    private void mineBlockAndCollect(class_2338 pos) {
        class_1937 level = robot.method_37908();
        if (!(level instanceof class_3218 server)) {
            return;
        }
        class_2680 state = level.method_8320(pos);
        if (state.method_26215()) {
            return;
        }
        // Drops are worked out as if mined with no tool, with the robot as the breaker and no
        // block entity.
        List<class_1799> drops = class_2248.method_9609(state, server, pos,
                null, robot, class_1799.field_8037);
        level.method_20290(2001, pos, class_2248.method_9507(state));
        // Removing the block does not spawn drops; they are gathered above.
        level.method_8650(pos, false);
        for (class_1799 drop : drops) {
            class_1799 remainder = robot.getWorkStorage().method_5491(drop);
            if (!remainder.method_7960()) {
                // Anything storage cannot hold is dropped at the mined block's position.
                class_2248.method_9577(level, pos, remainder);
            }
        }
    }

    /* ---------------------------------------------------------------- */
    /*  Flood fill / scan                                               */
    /* ---------------------------------------------------------------- */

    private List<class_2338> floodFillLogs(class_2338 start) {
        List<class_2338> result = new ArrayList<>();
        Deque<class_2338> queue = new ArrayDeque<>();
        Set<class_2338> visited = new HashSet<>();
        queue.add(start);
        visited.add(start);
        class_1937 level = robot.method_37908();

        // Stops once 96 logs are collected; logs beyond that stay standing.
        while (!queue.isEmpty() && result.size() < MAX_CLUSTER) {
            class_2338 pos = queue.poll();
            if (!level.method_8320(pos).method_26164(class_3481.field_15475)) {
                continue;
            }
            result.add(pos);
            // All 26 neighbours are followed, including diagonals, so branching trunks join one
            // cluster.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) {
                            continue;
                        }
                        class_2338 npos = pos.method_10069(dx, dy, dz);
                        // Every position, log or not, is marked visited on first sight, so each is
                        // read at most once.
                        if (visited.add(npos)
                                && level.method_8320(npos).method_26164(class_3481.field_15475)) {
                            queue.add(npos);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Finds the closest log within the scan box that has natural leaves
     * nearby — i.e. it's an actual tree, not a built pillar.
     */
    private class_2338 scanForLog() {
        robot.method_24515();
        class_1937 level = robot.method_37908();
        class_2338 closest = null;
        double closestDistSqr = Double.MAX_VALUE;
        class_2338.class_2339 cursor = new class_2338.class_2339();
        class_3341 box = getScanBox();
        // The loop runs y outermost and uses a strict comparison. On equal distance the lowest y,
        // then x, then z wins.
        for (int y = box.method_35416(); y <= box.method_35419(); y++) {
            for (int x = box.method_35415(); x <= box.method_35418(); x++) {
                for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                    cursor.method_10103(x, y, z);
                    class_2680 state = level.method_8320(cursor);
                    if (!state.method_26164(class_3481.field_15475)) continue;
                    /* Leaf-support check — rejects log pillars without a canopy. */
                    if (!hasNaturalLeavesNearby(level, cursor)) continue;
                    double dSqr = robot.method_5649(
                            cursor.method_10263() + 0.5D,
                            cursor.method_10264() + 0.5D,
                            cursor.method_10260() + 0.5D);
                    if (dSqr < closestDistSqr) {
                        closestDistSqr = dSqr;
                        // The cursor is mutable and reused, so an immutable copy is kept.
                        closest = cursor.method_10062();
                    }
                }
            }
        }
        return closest;
    }

    /**
     * Returns true if there's a non-persistent (naturally generated) leaves
     * block within 3 horizontal / 6 vertical blocks above {@code logPos}.
     */
    private static boolean hasNaturalLeavesNearby(class_1937 level, class_2338 logPos) {
        class_2338.class_2339 probe = new class_2338.class_2339();
        // The search covers a 7 x 7 area over 7 levels, up to 343 block reads for each log
        // candidate in the scan box.
        for (int dy = 0; dy <= 6; dy++) {
            for (int dx = -3; dx <= 3; dx++) {
                for (int dz = -3; dz <= 3; dz++) {
                    probe.method_10103(logPos.method_10263() + dx,
                            logPos.method_10264() + dy, logPos.method_10260() + dz);
                    class_2680 s = level.method_8320(probe);
                    // Leaves without the persistent property, or with it set to false, count as
                    // natural. Leaves marked persistent are rejected.
                    if (s.method_26164(class_3481.field_15503)
                            && (!s.method_28498(class_2397.field_11200)
                                || !(Boolean) s.method_11654(class_2397.field_11200))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /* ---------------------------------------------------------------- */
    /*  Sapling replant                                                 */
    /* ---------------------------------------------------------------- */

    private void replantSapling() {
        if (treeBase == null) {
            return;
        }
        class_1937 level = robot.method_37908();
        if (!level.method_8320(treeBase).method_26215()) {
            // treeBase is cleared on every path through this method, so each tree gets at most one
            // replant attempt.
            treeBase = null;
            return;
        }
        class_2680 below = level.method_8320(treeBase.method_10074());
        // The block under the tree base must carry the tag checked here, or replanting is
        // abandoned.
        if (!below.method_26164(class_3481.field_29822)) {
            treeBase = null;
            return;
        }
        class_1277 inv = robot.getWorkStorage();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960() || !stack.method_31573(class_3489.field_15528)) {
                continue;
            }
            if (stack.method_7909() instanceof class_1747 bi) {
                // Plants the first sapling stack found in storage, whatever its kind.
                level.method_8652(treeBase, bi.method_7711().method_9564(), 3);
                stack.method_7934(1);
                if (stack.method_7960()) {
                    inv.method_5447(i, class_1799.field_8037);
                }
                break;
            }
        }
        treeBase = null;
    }
}
