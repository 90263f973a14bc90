package com.obnorel.entity.ai;

import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.ally.worker.AbstractWorkerRobotEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_3341;

/**
 * Shared framework for the Worker job loop: while commanded to WORK, scan
 * for a job around the robot (or inside its work area), run it until it is
 * done, and back off between unsuccessful scans.
 */
public abstract class WorkerWorkGoal extends class_1352 {

    protected final AbstractWorkerRobotEntity robot;
    private final int defaultRadius;
    private long nextScanTick;

    protected WorkerWorkGoal(AbstractWorkerRobotEntity robot, int defaultRadius) {
        this.robot = robot;
        this.defaultRadius = defaultRadius;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405,
                                    class_1352.class_4134.field_18406));
    }

    /** Effective search radius, honoring a player-set override. */
    protected int getRadius() {
        int r = this.robot.getWorkRadius();
        // An override of 0 or less falls back to the default radius.
        return r > 0 ? r : this.defaultRadius;
    }

    /** Search area: the configured work area, else a box of the work radius around the robot. */
    protected class_3341 getScanBox() {
        class_3341 area = this.robot.getWorkArea();
        // A configured area replaces the radius box entirely, and the depth allowance is ignored.
        if (area != null) return area;
        int r = getRadius();
        // The box reaches only getScanDepthBelow() blocks below the robot.
        int depth = getScanDepthBelow();
        class_2338 origin = this.robot.method_24515();
        // For example, r = 8 and depth 3 at y = 64 cover y 61 to 72, a box of 17 × 12 × 17 blocks.
        return new class_3341(origin.method_10263() - r, origin.method_10264() - depth,
                origin.method_10260() - r,
                origin.method_10263() + r, origin.method_10264() + r,
                origin.method_10260() + r);
    }

    /** Vertical scan allowance below the robot. */
    protected int getScanDepthBelow() {
        return 3;
    }

    @Override
    public boolean method_6264() {
        // Cheap state checks come before the scan, so a blocked robot never pays for a world
        // search.
        if (this.robot.getRobotCommand() != RobotCommand.WORK) return false;
        // While the inventory screen is open the Worker starts nothing new.
        if (this.robot.isInventoryOpen()) return false;
        // A missing condition has priority over work.
        if (this.robot.getMissingConditionKey() != null) return false;
        // A full storage or a forced return stops new work.
        if (this.robot.isWorkStorageFull() || this.robot.shouldForceReturn()) return false;
        // Only failed scans push nextScanTick forward; a success leaves it as it was.
        if (this.robot.field_6012 < this.nextScanTick) return false;
        if (tryFindTask()) {
            this.robot.resetIdleReturnTimer();
            this.robot.noticeScanSuccess();
            this.robot.noteWorkOrigin();
            return true;
        }
        // Wait before the next scan; shorter while in the no-target state.
        int cooldown = this.robot.isNoTargetState() ? 20 : 40;
        this.nextScanTick = this.robot.field_6012 + cooldown;
        this.robot.noticeScanFail();
        return false;
    }

    @Override
    public boolean method_6266() {
        // A player opening the inventory pauses the task.
        if (this.robot.isInventoryOpen()) return false;
        // Leaving WORK ends the job even if the task is still valid.
        boolean active = this.robot.getRobotCommand() == RobotCommand.WORK
                && hasTask();
        // Running a job counts as activity for the idle auto-return.
        if (active) this.robot.resetIdleReturnTimer();
        return active;
    }

    @Override
    public void method_6270() {
        this.robot.method_5942().method_6340();
        clearTask();
        // Resetting to 0 lets the next start check scan at once instead of waiting out a backoff.
        this.nextScanTick = 0L;
    }

    /** Scan for a job; acquire it on success. */
    protected abstract boolean tryFindTask();

    /** Whether the current job is still valid and unfinished. */
    protected abstract boolean hasTask();

    /** Drop the current job and release targets. */
    protected abstract void clearTask();

    @Override
    public abstract void method_6268();
}
