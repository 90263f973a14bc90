/*
 * Walks a working robot back to its stored work origin after requestReturnToWorkSite has set the
 * pending flag, for example when ReturnToOwnerGoal stops more than 4 blocks from that origin. The
 * goal starts only under the WORK command with the flag set. It ends on arrival within 4 blocks,
 * after 200 ticks without progress, or when the inventory is open, and it clears the flag whenever
 * it stops.
 */
package com.obnorel.entity.ai;

import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.ally.worker.AbstractWorkerRobotEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;

/**
 * 回施工点：机器人被标记 returnToWorkPending 后，把它带回
 * {@link AbstractWorkerRobotEntity#getLastWorkOrigin()} 记下的施工点。
 *
 * <p>走到 4 格内即结束；寻路连续未推进超过阈值则放弃。</p>
 */
public class ReturnToWorkSiteGoal extends class_1352 {

    /**
     * This is 4 blocks squared, measured to the origin's centre at floor height.
     */
    private static final double ARRIVAL_DIST_SQR = 16.0;
    /**
     * This many consecutive ticks without the distance shrinking by more than NO_PROGRESS_SLACK
     * ends the goal.
     */
    private static final int STUCK_TIMEOUT_TICKS = 200;
    private static final double NO_PROGRESS_SLACK = 0.05;

    private final AbstractWorkerRobotEntity robot;
    private class_2338 target;
    private double lastDistSqr;
    private int stuckTicks;

    public ReturnToWorkSiteGoal(AbstractWorkerRobotEntity robot) {
        this.robot = robot;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (robot.getRobotCommand() != RobotCommand.WORK) return false;
        if (!robot.isReturnToWorkPending()) return false;
        class_2338 origin = robot.getLastWorkOrigin();
        // A missing origin or an origin already reached clears the flag here, so the goal does not
        // re-check it on every tick.
        if (origin == null) {
            robot.clearReturnToWorkPending();
            return false;
        }
        double distSqr = robot.method_5649(origin.method_10263() + 0.5, origin.method_10264(), origin.method_10260() + 0.5);
        if (distSqr <= ARRIVAL_DIST_SQR) {
            robot.clearReturnToWorkPending();
            return false;
        }
        this.target = origin;
        return true;
    }

    @Override
    public boolean method_6266() {
        if (robot.getRobotCommand() != RobotCommand.WORK) return false;
        if (target == null) return false;
        // 打开机器人库存时中断
        if (robot.isInventoryOpen()) return false;
        double distSqr = robot.method_5649(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5);
        if (distSqr <= ARRIVAL_DIST_SQR) return false;
        return stuckTicks < STUCK_TIMEOUT_TICKS;
    }

    @Override
    public void method_6269() {
        this.lastDistSqr = Double.MAX_VALUE;
        this.stuckTicks = 0;
        // lastDistSqr starts at Double.MAX_VALUE, so the first tick counts as progress.
        moveToTarget();
    }

    @Override
    public void method_6270() {
        robot.method_5942().method_6340();
        // 达到目标或放弃，都清标志。
        robot.clearReturnToWorkPending();
        this.target = null;
    }

    @Override
    public void method_6268() {
        if (target == null) return;
        // The path is re-issued whenever the navigation reports method_6357, so an interrupted
        // path is restarted toward the same origin.
        if (robot.method_5942().method_6357()) {
            moveToTarget();
        }
        double dist = robot.method_5649(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5);
        // Squared distance must drop by more than 0.05 per tick, otherwise stuckTicks grows toward
        // the 200-tick limit.
        if (dist + NO_PROGRESS_SLACK >= lastDistSqr) {
            stuckTicks++;
        } else {
            stuckTicks = 0;
        }
        lastDistSqr = dist;
    }

    private void moveToTarget() {
        // The look target is one block above the origin's floor.
        robot.method_5988().method_20248(target.method_10263() + 0.5, target.method_10264() + 1.0, target.method_10260() + 0.5);
        robot.method_5942().method_6337(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, 1.0);
    }
}
