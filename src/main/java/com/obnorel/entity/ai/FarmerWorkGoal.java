/*
 * Drives a worker robot through farm jobs. tryFindTask picks one target block and Action by
 * scanning the scan box in this order: harvest, plant (only when hasSeedsInStorage passes), water,
 * till, and finally waiting beside the nearest crop block that is still growing. Each tick,
 * method_6268 re-validates the target and walks within two blocks of it. It then counts
 * actionTicks up to the action's duration, after which performAction changes the world and advance
 * clears the task. targetBlock, targetAction and the three counters are shared by every path, and
 * clearTask, advance and switchToHarvest each remove the crack overlay first when the dropped
 * target was a harvest. Lower-priority jobs, waiting included, rescan for harvest work every fifth
 * tick and switch to it when some is found.
 */
package com.obnorel.entity.ai;

import com.obnorel.entity.ally.worker.FarmerRobotEntity;
import com.obnorel.world.FarmlandHydrationData;

import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

import org.jetbrains.annotations.Nullable;

/**
 * Worker AI for Farmer Robots: harvests ripe crops, plants seeds, waters
 * farmland and tills soil inside the scan box, and waits near growing crops
 * when there is nothing else to do.
 */
public class FarmerWorkGoal extends WorkerWorkGoal {

    /**
     * Squared distance, so the robot must be within 2 blocks of the target block's centre before
     * it starts working.
     */
    private static final double REACH_SQR     = 4.0;
    /**
     * Counts only ticks spent walking while out of reach; it resets to 0 once the robot reaches
     * the block.
     */
    private static final int    STUCK_TIMEOUT_TICKS = 100; // ~5 seconds
    /**
     * Durations in ticks that actionTicks must reach before performAction runs; HARVEST_TICKS also
     * paces the crack overlay.
     */
    private static final int    HARVEST_TICKS = 12;
    private static final int    PLANT_TICKS   = 6;
    private static final int    WATER_TICKS   = 6;
    private static final int    TILL_TICKS    = 8;
    /**
     * Highest crack stage ever sent; computed stages above it are clamped.
     */
    private static final int    CRACK_STAGES        = 9;
    private static final int    PREEMPT_INTERVAL_TICKS = 5; // ~4x/sec

    /**
     * Null means there is no task; hasTask reports exactly this.
     */
    private class_2338 targetBlock;
    private Action   targetAction;
    private int      actionTicks;
    private int      stuckTicks;
    /**
     * Ticks since the last urgent-harvest scan; it resets to 0 at each scan and whenever the task
     * changes.
     */
    private int      preemptCounter;

    private enum Action { HARVEST, PLANT, WATER, TILL, WAIT }

    public FarmerWorkGoal(FarmerRobotEntity robot) {
        super(robot, 10);
    }

    @Override
    protected boolean tryFindTask() {
        // Priority: harvest > plant > water > till > wait.
        class_2338 t = scan(Phase.HARVEST);
        if (t != null) {
            targetBlock = t; targetAction = Action.HARVEST; actionTicks = 0; stuckTicks = 0;
            return true;
        }
        // The plant scan is skipped without seeds, so the robot never walks to empty farmland it
        // has nothing to put on.
        if (hasSeedsInStorage()) {
            t = scan(Phase.PLANT);
            if (t != null) {
                targetBlock = t; targetAction = Action.PLANT; actionTicks = 0; stuckTicks = 0;
                return true;
            }
        }
        t = scan(Phase.WATER);
        if (t != null) {
            targetBlock = t; targetAction = Action.WATER; actionTicks = 0; stuckTicks = 0;
            return true;
        }
        t = scan(Phase.TILL);
        if (t != null) {
            targetBlock = t; targetAction = Action.TILL; actionTicks = 0; stuckTicks = 0;
            return true;
        }
        // Fallback that keeps the robot beside a crop that is still growing; tickWait switches to
        // harvesting once something becomes harvestable.
        t = findNearestGrowingCrop();
        if (t != null) {
            targetBlock = t; targetAction = Action.WAIT; actionTicks = 0; stuckTicks = 0;
            return true;
        }
        return false;
    }

    @Nullable
    private class_2338 findNearestGrowingCrop() {
        class_3341 box = getScanBox();
        // A null box means there is no work area, so there is nothing to wait for.
        if (box == null) return null;

        var level = robot.method_37908();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        class_2338 closest = null;
        double closestDistSqr = Double.POSITIVE_INFINITY;

        // Y runs one past the box top, as scan does for HARVEST, so crop blocks one layer above
        // the box are also considered.
        for (int y = box.method_35416(); y <= box.method_35419() + 1; y++) {
            for (int x = box.method_35415(); x <= box.method_35418(); x++) {
                for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                    cursor.method_10103(x, y, z);
                    var state = level.method_8320(cursor);
                    // Only crop blocks for which method_9825 is false count as still growing.
                    if (state.method_26204() instanceof class_2302 crop && !crop.method_9825(state)) {
                        double dSqr = robot.method_5649(
                                cursor.method_10263() + 0.5,
                                cursor.method_10264() + 0.5,
                                cursor.method_10260() + 0.5);
                        if (dSqr < closestDistSqr) {
                            closestDistSqr = dSqr;
                            // The mutable cursor is overwritten on the next iteration, so an
                            // immutable copy is kept.
                            closest = cursor.method_10062();
                        }
                    }
                }
            }
        }
        return closest;
    }

    @Override
    protected boolean hasTask() { return targetBlock != null; }

    @Override
    protected void clearTask() {
        // The crack overlay drawn while harvesting would otherwise stay on the block; stage -1
        // removes it.
        if (targetBlock != null && targetAction == Action.HARVEST) {
            robot.method_37908().method_8517(robot.method_5628(), targetBlock, -1);
        }
        targetBlock = null; targetAction = null; actionTicks = 0; stuckTicks = 0; preemptCounter = 0;
    }

    @Override
    public void method_6268() {
        // With no task the robot shows the idle work animation.
        if (targetBlock == null) {
            ((FarmerRobotEntity) robot).setWorkAction(FarmerRobotEntity.ACTION_NONE);
            return;
        }

        // WAIT has its own loop with its own preemption, so it skips validation, timers and the
        // action animation below.
        if (targetAction == Action.WAIT) {
            tickWait();
            return;
        }

        // Urgency preemption: if tilling/planting/watering but a mature crop
        // appeared nearby, abandon the lower-priority job and harvest instead.
        if (targetAction != Action.HARVEST) {
            preemptCounter++;
            // The scan walks the whole box, so it runs only every fifth tick rather than on every
            // tick.
            if (preemptCounter >= PREEMPT_INTERVAL_TICKS) {
                preemptCounter = 0;
                class_2338 urgent = scan(Phase.HARVEST);
                // The equals check stops a scan that returns the current target from restarting
                // its progress.
                if (urgent != null && !urgent.equals(targetBlock)) {
                    switchToHarvest(urgent);
                    return;
                }
            }
        } else {
            preemptCounter = 0;
        }

        // The world can change between ticks (a crop broken, a block placed), so an invalid target
        // is dropped instead of being worked on.
        if (!isTargetStillValid()) { advance(); return; }

        class_243 centre = class_243.method_24953(targetBlock);
        double distSqr = robot.method_5707(centre);

        // Out of reach: the robot looks at the block and paths to its x/z centre at speed 1.0,
        // keeping the block's own y.
        if (distSqr > REACH_SQR) {
            robot.method_5988().method_19615(centre);
            robot.method_5942().method_6337(
                    targetBlock.method_10263() + 0.5,
                    targetBlock.method_10264(),
                    targetBlock.method_10260() + 0.5, 1.0);
            // After 100 ticks without reaching the block, the target is dropped so tryFindTask can
            // choose another.
            if (++stuckTicks >= STUCK_TIMEOUT_TICKS) { advance(); }
            return;
        }

        robot.method_5988().method_19615(centre);
        // Navigation stops once the block is in reach so the robot stands still while working;
        // clearing stuckTicks gives any later walk a full timeout.
        robot.method_5942().method_6340();
        stuckTicks = 0;

        FarmerRobotEntity f = (FarmerRobotEntity) robot;
        f.setWorkAction(switch (targetAction) {
            case HARVEST -> FarmerRobotEntity.ACTION_HARVEST;
            case PLANT   -> FarmerRobotEntity.ACTION_PLANT;
            case WATER   -> FarmerRobotEntity.ACTION_WATER;
            case TILL    -> FarmerRobotEntity.ACTION_TILL;
            case WAIT    -> FarmerRobotEntity.ACTION_NONE;
        });

        // Watering swings hand field_5810; every other action swings field_5808.
        class_1268 swingHand = targetAction == Action.WATER
                ? class_1268.field_5810 : class_1268.field_5808;
        // A swing fires on actionTicks 0, 4, 8 and so on, before the increment.
        if (actionTicks % 4 == 0) robot.method_6104(swingHand);
        actionTicks++;

        int totalTicks = totalTicksFor(targetAction);
        if (targetAction == Action.HARVEST) {
            // The stage grows with progress. With 12 harvest ticks, actionTicks 6 gives 60/12 = 5,
            // and actionTicks 12 gives 10, which is clamped to 9.
            int stage = Math.min(CRACK_STAGES, actionTicks * 10 / totalTicks);
            robot.method_37908().method_8517(robot.method_5628(), targetBlock, stage);
        }

        // The world change happens once, on the tick the timer completes; advance then empties the
        // task so a new one must be found.
        if (actionTicks >= totalTicks) {
            performAction();
            if (targetAction == Action.HARVEST) {
                robot.method_37908().method_8517(robot.method_5628(), targetBlock, -1);
            }
            advance();
        }
    }

    private void advance() {
        // Every finished, invalid or timed-out task ends here, so a harvest target's overlay is
        // removed before the target is forgotten.
        if (targetAction == Action.HARVEST && targetBlock != null) {
            robot.method_37908().method_8517(robot.method_5628(), targetBlock, -1);
        }
        targetBlock = null; targetAction = null; actionTicks = 0; stuckTicks = 0; preemptCounter = 0;
        ((FarmerRobotEntity) robot).setWorkAction(FarmerRobotEntity.ACTION_NONE);
    }

    private void tickWait() {
        ((FarmerRobotEntity) robot).setWorkAction(FarmerRobotEntity.ACTION_NONE);

        var level = robot.method_37908();
        var state = level.method_8320(targetBlock);
        boolean stillGrowing = state.method_26204() instanceof class_2302 crop && !crop.method_9825(state);

        // When the watched crop has ripened or is gone, the robot retargets the nearest growing
        // crop; with none left, the task ends.
        if (!stillGrowing) {
            var next = findNearestGrowingCrop();
            if (next == null) { advance(); return; }
            targetBlock = next;
        }

        // Preempt for urgent harvest.
        preemptCounter++;
        // Unlike the check in method_6268, any harvest target wins here, since a waiting robot has
        // no progress to lose.
        if (preemptCounter >= PREEMPT_INTERVAL_TICKS) {
            preemptCounter = 0;
            class_2338 urgent = scan(Phase.HARVEST);
            if (urgent != null) {
                switchToHarvest(urgent);
                return;
            }
        }

        class_243 centre = class_243.method_24953(targetBlock);
        double distSqr = robot.method_5707(centre);
        robot.method_5988().method_19615(centre);

        // The robot walks to the crop at 0.6 speed, slower than the 1.0 used for work targets, and
        // stands still once in reach.
        if (distSqr > REACH_SQR) {
            robot.method_5942().method_6337(
                    targetBlock.method_10263() + 0.5,
                    targetBlock.method_10264(),
                    targetBlock.method_10260() + 0.5, 0.6);
        } else {
            robot.method_5942().method_6340();
        }
    }

    private void switchToHarvest(class_2338 cropPos) {
        // The overlay of a previous harvest target is cleared before the target is replaced.
        if (targetBlock != null && targetAction == Action.HARVEST) {
            robot.method_37908().method_8517(robot.method_5628(), targetBlock, -1);
        }
        targetBlock = cropPos; targetAction = Action.HARVEST; actionTicks = 0; stuckTicks = 0; preemptCounter = 0;
        ((FarmerRobotEntity) robot).setWorkAction(FarmerRobotEntity.ACTION_HARVEST);
    }

    private static int totalTicksFor(Action a) {
        return switch (a) {
            case HARVEST -> HARVEST_TICKS;
            case PLANT   -> PLANT_TICKS;
            case WATER   -> WATER_TICKS;
            case TILL    -> TILL_TICKS;
            // WAIT never reaches the timer, because method_6268 hands it to tickWait first.
            case WAIT    -> Integer.MAX_VALUE;
        };
    }

    private boolean isTargetStillValid() {
        var level = robot.method_37908();
        var state = level.method_8320(targetBlock);
        // Mirrors matches for the four scan phases, plus the growing-crop test for WAIT, so a
        // target stays valid only while its own scan would still accept it.
        return switch (targetAction) {
            case HARVEST -> state.method_26204() instanceof class_2302 crop && crop.method_9825(state);
            case PLANT   -> state.method_27852(class_2246.field_10362) && level.method_8320(targetBlock.method_10084()).method_26215();
            case WATER   -> state.method_27852(class_2246.field_10362) && !isUnderHydration(targetBlock);
            case TILL    -> isTillable(state) && canClearAbove(level.method_8320(targetBlock.method_10084()));
            case WAIT    -> state.method_26204() instanceof class_2302 crop && !crop.method_9825(state);
        };
    }

    private boolean isUnderHydration(class_2338 pos) {
        // Hydration records are read only on a class_3218 level; on any other level, every block
        // counts as not hydrated.
        if (!(robot.method_37908() instanceof class_3218 sl)) return false;
        // Passes the world time from method_8510, the same clock that water stores through
        // hydrate.
        return FarmlandHydrationData.get(sl).isHydrated(pos, sl.method_8510());
    }

    private void performAction() {
        // WAIT has no case because it never reaches performAction.
        switch (targetAction) {
            case HARVEST -> harvest(targetBlock);
            case PLANT   -> plant(targetBlock);
            case WATER   -> water(targetBlock);
            case TILL    -> till(targetBlock);
        }
    }

    private void harvest(class_2338 pos) {
        var level = robot.method_37908();
        // Drops need the class_3218 level; on any other level, harvest does nothing.
        if (!(level instanceof class_3218 sl)) return;
        var state = level.method_8320(pos);
        if (!(state.method_26204() instanceof class_2302 crop) || !crop.method_9825(state)) return;

        // Drops are computed before removal, with no block entity and an empty tool, then each
        // goes to storage or onto the ground.
        var drops = class_2248.method_9609(
                state, sl, pos, null, robot, class_1799.field_8037);
        level.method_20290(2001, pos,
                class_2248.method_9507(state));
        // The crop is removed rather than reset, so replanting is left to a later PLANT task.
        level.method_8650(pos, false);
        for (var drop : drops) robot.addToStorageOrDrop(drop);
    }

    private void plant(class_2338 farmlandPos) {
        var level = robot.method_37908();
        class_2338 above = farmlandPos.method_10084();
        if (!level.method_8320(farmlandPos).method_27852(class_2246.field_10362)) return;
        if (!level.method_8320(above).method_26215()) return;

        // Prefer the selected crop if one is configured; no item is consumed for it.
        class_2248 selected = ((FarmerRobotEntity) robot).getSelectedCrop();
        if (selected instanceof class_2302 crop) {
            // The selected crop is placed in its default state on the air block above the
            // farmland.
            level.method_8652(above, crop.method_9564(), 3);
            level.method_8396(null, above, class_3417.field_17611, class_3419.field_15245, 1.0f, 1.0f);
            return;
        }

        // Fallback: find any crop seed item in the work storage and consume one.
        var storage = robot.getWorkStorage();
        // The first slot in index order holding a block item whose block is a class_2302 supplies
        // the seed; exactly one item is taken, then the loop stops.
        for (int i = 0; i < storage.method_5439(); i++) {
            class_1799 stack = storage.method_5438(i);
            if (stack.method_7960()) continue;
            if (!(stack.method_7909() instanceof class_1747 blockItem)) continue;
            if (!(blockItem.method_7711() instanceof class_2302 seedCrop)) continue;

            level.method_8652(above, seedCrop.method_9564(), 3);
            level.method_8396(null, above, class_3417.field_17611, class_3419.field_15245, 1.0f, 1.0f);
            stack.method_7934(1);
            // Example: a stack of 1 drops to 0 and the slot is set to the empty stack.
            if (stack.method_7960()) storage.method_5447(i, class_1799.field_8037);
            break;
        }
    }

    private void water(class_2338 pos) {
        var level = robot.method_37908();
        var state = level.method_8320(pos);
        if (!state.method_27852(class_2246.field_10362)) return;
        // Writes 7 into the farmland's field_11009 property, keeping every other property of the
        // state.
        level.method_8652(pos, state.method_11657(class_2344.field_11009, 7), 3);
        level.method_8396(null, pos, class_3417.field_14834, class_3419.field_15248, 0.6f, 1.2f);
        if (level instanceof class_3218 sl) {
            // Recording the block with the current time lets isUnderHydration see it, so WATER
            // scans and validation skip it.
            FarmlandHydrationData.get(sl).hydrate(pos, sl.method_8510());
            sl.method_14199(
                    class_2398.field_11202,
                    pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                    12, 0.35, 0.15, 0.35, 0.05);
            sl.method_14199(
                    class_2398.field_18306,
                    pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
                    6, 0.25, 0.0, 0.25, 0.0);
        }
    }

    private void till(class_2338 pos) {
        var level = robot.method_37908();
        var state = level.method_8320(pos);
        var newState = tilledForm(state);
        // A block that tilledForm does not map is left unchanged.
        if (newState == null) return;

        class_2338 abovePos = pos.method_10084();
        var above = level.method_8320(abovePos);
        // A non-air block above must pass isClearablePlant. Its drops go to storage only on the
        // class_3218 level, and it is removed before the soil changes.
        if (!above.method_26215()) {
            if (!isClearablePlant(above)) return;
            if (level instanceof class_3218 sl) {
                var drops = class_2248.method_9609(
                        above, sl, abovePos, null, robot, class_1799.field_8037);
                for (var drop : drops) robot.addToStorageOrDrop(drop);
            }
            level.method_20290(2001, abovePos,
                    class_2248.method_9507(above));
            level.method_8650(abovePos, false);
        }

        // Coarse dirt becomes dirt here, so it needs a second till before it becomes the farmland
        // block.
        level.method_8652(pos, newState, 3);
        level.method_8396(null, pos, class_3417.field_14846, class_3419.field_15245, 1.0f, 1.0f);
    }

    /**
     * Plant types the farmer is allowed to clear while tilling.
     */
    private static boolean isClearablePlant(class_2680 state) {
        return state.method_26164(class_3481.field_44471)
                || state.method_26164(class_3481.field_15480)
                || state.method_26164(class_3481.field_20338)
                || state.method_26164(class_3481.field_15462)
                || state.method_26164(class_3481.field_44469);
    }

    /** Block must have nothing above, or something isClearablePlant accepts. */
    private static boolean canClearAbove(class_2680 above) {
        return above.method_26215() || isClearablePlant(above);
    }

    /**
     * A block is tillable exactly when tilledForm maps it to a result.
     */
    private static boolean isTillable(class_2680 state) {
        // TILL scans and till therefore accept exactly the same blocks.
        return tilledForm(state) != null;
    }

    @Nullable
    private static class_2680 tilledForm(
            class_2680 state) {
        if (state.method_27852(class_2246.field_10219)  // grass
         || state.method_27852(class_2246.field_10566)  // dirt
         || state.method_27852(class_2246.field_10194)  // dirt path
         || state.method_27852(class_2246.field_28685)  // rooted dirt
        ) {
            // This is the same block that the PLANT and WATER checks look for.
            return class_2246.field_10362.method_9564();
        }
        if (state.method_27852(class_2246.field_10253))  // coarse dirt
            return class_2246.field_10566.method_9564();
        return null;
    }

    private enum Phase { HARVEST, PLANT, WATER, TILL }

    private class_2338 scan(Phase phase) {
        robot.method_24515();

        var level = robot.method_37908();
        class_2338 closest = null;
        double closestDistSqr = Double.MAX_VALUE;
        class_2338.class_2339 cursor = new class_2338.class_2339();

        class_3341 box = getScanBox();
        // Only HARVEST looks one layer above the box.
        int yMax = box.method_35419() + (phase == Phase.HARVEST ? 1 : 0);

        for (int y = box.method_35416(); y <= yMax; y++) {
            for (int x = box.method_35415(); x <= box.method_35418(); x++) {
                for (int z = box.method_35417(); z <= box.method_35420(); z++) {
                    cursor.method_10103(x, y, z);
                    // On equal distances the first position found is kept, since only a strictly
                    // smaller distance replaces it; the order is y, then x, then z, lowest first.
                    if (matches(cursor, level, phase)) {
                        double dSqr = robot.method_5649(
                                cursor.method_10263() + 0.5,
                                cursor.method_10264() + 0.5,
                                cursor.method_10260() + 0.5);
                        if (dSqr < closestDistSqr) {
                            closestDistSqr = dSqr;
                            closest = cursor.method_10062();
                        }
                    }
                }
            }
        }
        return closest;
    }

    private boolean matches(class_2338 pos, class_1937 level, Phase phase) {
        var state = level.method_8320(pos);
        return switch (phase) {
            case HARVEST -> state.method_26204() instanceof class_2302 crop && crop.method_9825(state);
            case PLANT   -> state.method_27852(class_2246.field_10362) && level.method_8320(pos.method_10084()).method_26215();
            case WATER   -> state.method_27852(class_2246.field_10362) && !isUnderHydration(pos);
            case TILL    -> isTillable(state) && canClearAbove(level.method_8320(pos.method_10084()));
        };
    }

    /**
     * Returns true when at least one plantable seed is available:
     *  - a crop is selected (no item is checked), OR
     *  - any item in the work storage is backed by a crop block.
     */
    private boolean hasSeedsInStorage() {
        // A selected class_2302 counts even with empty storage, matching plant, which places it
        // without using an item.
        if (((FarmerRobotEntity) robot).getSelectedCrop() instanceof class_2302) {
            return true;
        }
        var storage = robot.getWorkStorage();
        for (int i = 0; i < storage.method_5439(); i++) {
            class_1799 stack = storage.method_5438(i);
            // This is the same test that plant's fallback loop uses, so a true result means plant
            // can place a seed.
            if (!stack.method_7960()
                    && stack.method_7909() instanceof class_1747 blockItem
                    && blockItem.method_7711() instanceof class_2302) {
                return true;
            }
        }
        return false;
    }
}
