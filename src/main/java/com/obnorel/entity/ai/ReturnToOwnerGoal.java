/*
 * Brings a working robot back to its owner whenever its storage is full, a forced return is
 * requested, or it reports an idle return, and ends once it is within the stop distance. Each tick
 * first digs the robot out of any block it is stuck inside, then runs one of two phases. WALK
 * follows the owner by pathfinding and counts ticks without progress, which lead to pillaring up,
 * a switch to ASCEND, or a teleport. ASCEND climbs out from under cover by hop-and-place pillars,
 * by digging the block above the head, or by side steps. The pending pillar, the dig target and
 * the counters are shared by both phases and are cleared on start, on stop and on each switch back
 * to WALK.
 */
package com.obnorel.entity.ai;

import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.ally.worker.AbstractWorkerRobotEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5819;

/**
 * 载荷满、强召回或一轮采集耗尽后回到 owner 身边：
 *  - **ASCEND 模式**：机器人在矿坑里、owner 在上方时分阶种柱 + 撞天花板挖梯子，再贴墙步上地表；着地见天且
 *    （地表模式或已到 owner 同层 ±3 格）即切 {@link #tickWalk}，不会深追到 owner 的精确格（那一格有时是竖井/沟）。
 *  - **WALK 模式**：走到停距内结束。卡住累计 {@value #STUCK_TICKS_BEFORE_PILLAR} tick 且 owner 高出 1.5 格以上
 *    即垫柱；卡住 {@value #STUCK_TICKS_BEFORE_TELEPORT} tick 以上、owner 远（超过 12 格）且头顶见天即闪现回 owner
 *    脚下 3 格半径内空位。
 */
public class ReturnToOwnerGoal extends class_1352 {

    /** 默认停距平方；实际优先用 {@link AbstractWorkerRobotEntity#getReturnStopDistSqr()} 的覆写。 */
    private static final double DEFAULT_STOP_DIST_SQR = 4.0;
    /**
     * A positive override from the robot wins. Zero or a negative value falls back to 4.0, which
     * means stopping within 2 blocks.
     */
    private double stopDistSqr() {
        double override = robot.getReturnStopDistSqr();
        return override > 0 ? override : DEFAULT_STOP_DIST_SQR;
    }
    /**
     * This counts consecutive WALK ticks in which the owner distance did not shrink, as measured
     * in tickWalk.
     */
    private static final int STUCK_TICKS_BEFORE_PILLAR = 30;
    /** 卡住达到此数且与 owner 距离平方超过 {@link #TELEPORT_TRIGGER_DISTANCE_SQR} → 闪现回 owner 附近。 */
    private static final int STUCK_TICKS_BEFORE_TELEPORT = 80;
    /**
     * This is 144, so a teleport needs the owner more than 12 blocks away.
     */
    private static final double TELEPORT_TRIGGER_DISTANCE_SQR = 12.0 * 12.0;
    /**
     * This caps the pillar blocks placed in one activation, because pillarsBuilt is reset on each
     * start.
     */
    private static final int MAX_PILLAR = 256;
    /**
     * A pending pillar hop is dropped after 40 ticks if the robot never rose a full block.
     */
    private static final int PENDING_TIMEOUT = 40;
    /**
     * Squared distance must drop by more than 0.05 in a tick to count as progress.
     */
    private static final double NO_PROGRESS_SLACK = 0.05;
    /** ASCEND 中开采一格的耗时（ticks）。 */
    private static final int ASCEND_DIG_TICKS = 16;
    /** owner 真正在上方（高过 4 格）时才进 ASCEND；否则 owner 同层但被挡住时让寻路去绕，不强行挖地表。 */
    private static final double ASCEND_OWNER_Y_GAP = 4.0;
    /** ASCEND 提前出口：走到 owner 同层 ±3 格即当作"接近 owner"切 WALK，防止精确追到 owner 脚下的竖井/沟里。 */
    private static final double ASCEND_EXIT_Y_TOLERANCE = 3.0;
    /** ASCEND 阶梯台阶/避让连续失败上限，达到后放弃 ASCEND 回到 WALK（防死循环）。 */
    private static final int STAIRCASE_FAIL_LIMIT = 24;

    /**
     * This is the block state placed under the robot when a pillar hop completes.
     */
    private static final class_2680 PILLAR_BLOCK = class_2246.field_10566.method_9564();

    /**
     * WALK is the default phase and the one restored on stop and by switchToWalk.
     */
    private enum Phase { ASCEND, WALK }

    private final AbstractWorkerRobotEntity robot;
    /**
     * The owner is cached when the goal starts and is re-checked each time the goal decides
     * whether to continue; it is set to null on stop.
     */
    private class_1309 owner;

    private Phase phase = Phase.WALK;
    private int stuckTicks;
    /**
     * Double.MAX_VALUE is a sentinel, so the first compared tick always counts as progress.
     */
    private double lastDistSqr;
    private int pillarsBuilt;

    /**
     * This is a non-null feet position while a pillar hop is in flight; the block is placed here
     * once the robot has risen one block.
     */
    private class_2338 pendingPillarPos;
    private int pendingPillarTimer;

    /** ASCEND 中正在开采的格；{@code null} 表示还没选目标或上一次挖完了正要选下一个。 */
    private class_2338 digTarget;
    /**
     * This counts ticks spent on digTarget and is compared against ASCEND_DIG_TICKS.
     */
    private int digTicks;
    /** ASCEND 台阶连续失败计数；达 {@link #STAIRCASE_FAIL_LIMIT} 当作"无路可上地表" → 回 WALK。 */
    private int staircaseFails;

    public ReturnToOwnerGoal(AbstractWorkerRobotEntity robot) {
        this.robot = robot;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /** 所有"该回主"的触发源：载荷满 / 强召回 / 本轮采集尽。 */
    private boolean shouldHeadBack() {
        // Any single trigger is enough, and the same check also decides whether to continue and
        // whether to resume work on stop.
        return robot.isWorkStorageFull() || robot.shouldForceReturn() || robot.shouldReturnIdle();
    }

    @Override
    public boolean method_6264() {
        // The goal only starts under the WORK command, with a live owner in the same level that is
        // farther than the stop distance.
        if (robot.getRobotCommand() != RobotCommand.WORK) return false;
        if (!shouldHeadBack()) return false;
        class_1309 candidate = robot.method_35057();
        if (candidate == null || !candidate.method_5805() || candidate.method_37908() != robot.method_37908()) return false;
        if (robot.method_5858(candidate) <= stopDistSqr()) return false;
        // The owner is cached only after every check passes, so later ticks never see a rejected
        // candidate.
        this.owner = candidate;
        return true;
    }

    @Override
    public boolean method_6266() {
        if (robot.getRobotCommand() != RobotCommand.WORK) return false;
        if (!shouldHeadBack()) return false;
        // These are the same conditions as the start check, applied to the cached owner, so the
        // goal ends when the robot is close enough, a trigger clears, or the command changes.
        if (owner == null || !owner.method_5805() || owner.method_37908() != robot.method_37908()) return false;
        return robot.method_5858(owner) > stopDistSqr();
    }

    @Override
    public void method_6269() {
        // Counters are reset before the phase is chosen, and determineInitialPhase reads the owner
        // set by the start check.
        this.stuckTicks = 0;
        this.lastDistSqr = Double.MAX_VALUE;
        this.pillarsBuilt = 0;
        this.staircaseFails = 0;
        cancelPending();
        clearDigTarget();
        determineInitialPhase();
    }

    @Override
    public void method_6270() {
        // Navigation is stopped so that no path toward the owner outlives the goal.
        robot.method_5942().method_6340();
        this.owner = null;
        cancelPending();
        clearDigTarget();
        this.phase = Phase.WALK;
        // 停下后若已不需回主、且离上次施工点超过 4 格，打 returnToWorkPending
        // 让 ReturnToWorkSiteGoal 把机器人带回施工点继续开采。仍需回主时则不自动续干。
        if (!shouldHeadBack() && robot.getLastWorkOrigin() != null) {
            class_2338 origin = robot.getLastWorkOrigin();
            double originDistSqr = robot.method_5649(origin.method_10263() + 0.5, origin.method_10264(), origin.method_10260() + 0.5);
            // The value 16.0 is 4 blocks squared, the same as ReturnToWorkSiteGoal's arrival
            // radius, so that goal is not requested only to end at once.
            if (originDistSqr > 16.0) {
                robot.requestReturnToWorkSite();
            }
        }
    }

    /** 判定起手阶段：真 ASCEND 要矿井条件全满足，否则归 WALK 走寻路。 */
    private void determineInitialPhase() {
        // Without permission to mine during a return, ASCEND is never chosen at start.
        if (!robot.canMineDuringReturn()) {
            this.phase = Phase.WALK;
            return;
        }
        class_1937 level = robot.method_37908();
        class_2338 feet = robot.method_24515();
        // noSky checks the block above the feet, which is the head block.
        boolean noSky = !level.method_8311(feet.method_10084());
        // In surface mode, any covered position goes straight to ASCEND whatever the owner's
        // height.
        if (robot.shouldAscendToSurface() && noSky) {
            this.phase = Phase.ASCEND;
            return;
        }
        // For example, with the robot at y 20 and the owner at y 25, 25 is greater than 24, so a
        // covered robot starts in ASCEND.
        boolean ownerAbove = owner.method_23318() > robot.method_23318() + ASCEND_OWNER_Y_GAP;
        this.phase = (noSky && ownerAbove) ? Phase.ASCEND : Phase.WALK;
    }

    @Override
    public void method_6268() {
        if (owner == null) return;
        // Digging out of a burying block takes the whole tick in either phase.
        if (escapeBuriedIfNeeded()) return;
        if (phase == Phase.ASCEND) {
            tickAscend();
            return;
        }
        tickWalk();
    }

    // ------- WALK 模式 -------

    private void tickWalk() {
        // advancePending returns true while the robot is still rising, so no new path or look
        // target disturbs the hop.
        if (pendingPillarPos != null && advancePending()) return;

        robot.method_5988().method_6226(owner, 30.0F, 30.0F);
        robot.method_5942().method_6335(owner, 1.0);

        double distSqr = robot.method_5858(owner);
        // For example, if the last value was 25.00 and the current is 24.97, then 24.97 + 0.05 =
        // 25.02, which is at least 25.00, so the tick counts as stuck.
        if (distSqr + NO_PROGRESS_SLACK >= lastDistSqr) {
            stuckTicks++;
        } else {
            stuckTicks = 0;
        }
        lastDistSqr = distSqr;

        // 长卡 + owner 在上 → 先 pillar
        if (stuckTicks >= STUCK_TICKS_BEFORE_PILLAR && shouldPillarUp()) {
            // A started pillar resets the stuck count, so the next pillar attempt again needs 30
            // stuck ticks.
            if (tryStartPillar()) {
                stuckTicks = 0;
                return;
            }
            // pillar 不动：owner 若真在天/地表上方 → 切 ASCEND 自己挖上去（经典"开矿后不知怎么回家"）
            boolean ownerWayUp = owner.method_23318() > robot.method_23318() + ASCEND_OWNER_Y_GAP;
            boolean needsSurfaceClimb = robot.shouldAscendToSurface() && !robot.method_37908().method_8311(robot.method_24515().method_10084());
            if (robot.canMineDuringReturn() && (ownerWayUp || needsSurfaceClimb)) {
                this.phase = Phase.ASCEND;
                this.staircaseFails = 0;
                clearDigTarget();
                stuckTicks = 0;
            }
        }

        // 长卡 + owner 远 + 机器人头顶见天 → 闪现回附近：避免"施工点与 owner 被阻隔"永远走不到
        if (stuckTicks >= STUCK_TICKS_BEFORE_TELEPORT && distSqr > TELEPORT_TRIGGER_DISTANCE_SQR) {
            // The robot's own head block must see the sky; after a teleport, lastDistSqr is reset
            // so the next tick counts as progress.
            if (robot.method_37908().method_8311(robot.method_24515().method_10084()) && tryTeleportNearOwner()) {
                stuckTicks = 0;
                lastDistSqr = Double.MAX_VALUE;
            }
        }
    }

    /**
     * 在 owner 脚 ±3 格内随机试 10 次，找一格"脚位 + 上一格不挡路 + 脚下实心"安放机器人。
     * 成功返回 true 并直接 teleport；都找不到返回 false。
     */
    private boolean tryTeleportNearOwner() {
        // Candidates are drawn from the robot's random source and may repeat across the 10 tries.
        class_2338 anchor = owner.method_24515();
        class_5819 rng = robot.method_59922();
        for (int i = 0; i < 10; i++) {
            int dx = rng.method_39332(-3, 3);
            int dy = rng.method_39332(-1, 1);
            int dz = rng.method_39332(-3, 3);
            double tx = anchor.method_10263() + dx + 0.5;
            double ty = anchor.method_10264() + dy;
            double tz = anchor.method_10260() + dz + 0.5;
            // The block position comes from the centred target coordinates, so the robot lands in
            // the middle of that cell at its floor height.
            class_2338 feet = class_2338.method_49637(tx, ty, tz);
            class_2680 atFeet = robot.method_37908().method_8320(feet);
            class_2680 atHead = robot.method_37908().method_8320(feet.method_10084());
            class_2680 below = robot.method_37908().method_8320(feet.method_10074());
            // Feet and head cells pass when they are air or fail method_51366, and the floor must
            // be non-air and pass method_51366.
            boolean clearFeet = atFeet.method_26215() || !atFeet.method_51366();
            boolean clearHead = atHead.method_26215() || !atHead.method_51366();
            boolean solidBelow = !below.method_26215() && below.method_51366();
            if (clearFeet && clearHead && solidBelow) {
                robot.method_5859(tx, ty, tz);
                // The old path is stopped so it does not pull the robot back toward where it was
                // stuck.
                robot.method_5942().method_6340();
                return true;
            }
        }
        return false;
    }

    // ------- ASCEND 模式（经典阶梯出坑） -------

    /**
     * 阶梯出坑：
     *  1. 着地且头顶见天，并且为地表模式或已到 owner 同层 ±3 → 切 WALK；
     *  2. 正在开采目标（{@code digTarget != null}）→ 继续挖；
     *  3. 头顶（脚 +2）空 → 着地时种 pending 柱子顶高，种不了则走台阶；
     *  4. 头顶实心可挖 → 启动开采头顶方块（不瞬间逃逸）；
     *  5. 其它情况（目标方块挖不动、无柱可上）才尝试台阶：往偏向 owner 的侧格挖出 + 踩上去。
     */
    private void tickAscend() {
        class_1937 level = robot.method_37908();
        class_2338 feet = robot.method_24515();

        // A pillar hop in flight takes priority over the exit check and digging.
        if (pendingPillarPos != null && advancePending()) return;

        boolean atSurface = robot.method_24828() && level.method_8311(feet.method_10084());
        // For example, with the robot at y 62 and the owner at y 64, 62 + 3 = 65, which is at
        // least 64, so the robot counts as level with the owner.
        boolean atOwnerLevel = robot.method_23318() + ASCEND_EXIT_Y_TOLERANCE >= owner.method_23318();
        boolean surfaceMode = robot.shouldAscendToSurface();
        // 地表模式必须真踩到地表才出 ASCEND；owner 模式则 owner 同层即可收手让 WALK 去走。
        if (atSurface && (surfaceMode || atOwnerLevel)) {
            // 地表模式下通知机器人已到地表
            if (surfaceMode) robot.onSurfaceReached();
            switchToWalk();
            return;
        }

        if (digTarget != null) {
            tickAscendDig();
            return;
        }

        // feet plus 2 is the block just above the robot's head.
        class_2338 aboveHead = feet.method_10086(2);
        class_2680 aboveState = level.method_8320(aboveHead);
        if (isOpenForPillar(aboveState)) {
            // 头顶空：着地时种 pending 柱把自己顶上一格；起跳惯性跳到上一层。
            if (robot.method_24828()) {
                if (tryStartPillar()) {
                    // A started pillar or head dig resets staircaseFails; side steps and side digs
                    // do not.
                    this.staircaseFails = 0;
                } else {
                    // 脚位被占、放不了柱 → 走台阶探索
                    attemptStaircaseStep(level, feet);
                }
            }
            return;
        }

        // Blocks refused by canBreakForAscent, such as anything with a block entity, fall through
        // to the side-step search.
        if (canBreakForAscent(level, aboveHead, aboveState)) {
            startAscendDig(aboveHead);
            this.staircaseFails = 0;
            return;
        }

        attemptStaircaseStep(level, feet);
    }

    /** 切回 WALK 阶段，清所有 ASCEND 状态。 */
    private void switchToWalk() {
        this.phase = Phase.WALK;
        this.lastDistSqr = Double.MAX_VALUE;
        this.stuckTicks = 0;
        this.staircaseFails = 0;
        clearDigTarget();
    }

    /**
     * 台阶兜底：按"地表模式扫四向 / owner 模式沿偏向"顺序逐个看侧格：
     * 头高或脚高那格挡路且可挖就先挖，两格都空就走过去；全都不行切回 WALK。
     * 每次调用累加 {@link #staircaseFails}，达上限同样切回 WALK。
     */
    private void attemptStaircaseStep(class_1937 level, class_2338 feet) {
        // Every call counts, including ones that start a side dig or step, so 24 calls without a
        // pillar or head dig in between end ASCEND.
        this.staircaseFails++;
        if (this.staircaseFails >= STAIRCASE_FAIL_LIMIT) {
            // ASCEND 用不了 → 回 WALK 让寻路再尝试
            switchToWalk();
            return;
        }
        int[][] order;
        if (robot.shouldAscendToSurface()) {
            // 地表模式：无所谓朝向，扫 4 面
            order = new int[][]{{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
        } else {
            // owner 模式：偏向 owner 方向尝试
            double dxOwner = owner.method_23317() - robot.method_23317();
            double dzOwner = owner.method_23321() - robot.method_23321();
            // For example, dxOwner 5.3 and dzOwner -0.4 round to 5 and 0, giving dx 1 and dz 0,
            // and the order becomes east first, then south.
            int dx = Integer.signum((int) Math.round(dxOwner));
            int dz = Integer.signum((int) Math.round(dzOwner));
            // An owner straight above or below gets a default direction of +x.
            if (dx == 0 && dz == 0) dx = 1;
            // The dominant axis is tried first, and a zero second component is replaced by 1 so
            // the fallback direction is never empty.
            order = Math.abs(dxOwner) >= Math.abs(dzOwner)
                    ? new int[][]{{dx, 0}, {0, dz == 0 ? 1 : dz}}
                    : new int[][]{{0, dz}, {dx == 0 ? 1 : dx, 0}};
        }
        for (int[] step : order) {
            // A zero step still appears when, for example, dxOwner is -0.5 and dzOwner is 0.5:
            // -0.5 rounds to 0 while 0.5 rounds to 1, and because the magnitudes tie the x branch
            // yields {0,0}.
            if (step[0] == 0 && step[1] == 0) continue;
            class_2338 sidePos = feet.method_10069(step[0], 0, step[1]);
            class_2338 sideHead = sidePos.method_10084();
            class_2680 sideState = level.method_8320(sidePos);
            class_2680 sideHeadState = level.method_8320(sideHead);
            // 先挖头部（高层开口），再挖脚（把路走通）
            if (!isOpenForWalk(sideHeadState) && canBreakForAscent(level, sideHead, sideHeadState)) {
                startAscendDig(sideHead);
                return;
            }
            if (!isOpenForWalk(sideState) && canBreakForAscent(level, sidePos, sideState)) {
                startAscendDig(sidePos);
                return;
            }
            // Only a cell open at both feet and head is walked into, with the look target at the
            // block centre.
            if (isOpenForWalk(sideState) && isOpenForWalk(sideHeadState)) {
                // 侧格站位空 → 走过去
                robot.method_5988().method_20248(sidePos.method_10263() + 0.5, sidePos.method_10264() + 0.5, sidePos.method_10260() + 0.5);
                robot.method_5942().method_6337(sidePos.method_10263() + 0.5, sidePos.method_10264(), sidePos.method_10260() + 0.5, 1.0);
                return;
            }
        }
        // 仍无路：回 WALK 让寻路最后一搏（如 owner 方向和四侧都封死）
        switchToWalk();
    }

    /** 开始开采一格。 */
    private void startAscendDig(class_2338 pos) {
        // Any previous target's crack overlay is cleared before the new target replaces it, and
        // navigation stops so the robot stays put while digging.
        clearDigTarget();
        this.digTarget = pos.method_10062();
        this.digTicks = 0;
        robot.method_5942().method_6340();
    }

    /**
     * 持续挖 {@link #digTarget}：按进度显示挖痕，满 {@link #ASCEND_DIG_TICKS} 后掉落方块 + 破坏粒子/音效并移除方块。
     * 挖完一格即清空，下 tick 再选下一个目标。
     */
    private void tickAscendDig() {
        class_1937 level = robot.method_37908();
        class_2680 state = level.method_8320(digTarget);
        // A target that has turned to air ends the dig without drops, and the next tick picks a
        // new target.
        if (state.method_26215()) {
            clearDigTarget();
            return;
        }
        robot.method_5988().method_20248(digTarget.method_10263() + 0.5, digTarget.method_10264() + 0.5, digTarget.method_10260() + 0.5);
        robot.method_5942().method_6340();
        // 每 4 tick 挥一次动画，视觉上像在敲
        if (digTicks % 4 == 0) {
            robot.method_6104(class_1268.field_5808);
        }
        digTicks++;
        // For example, at digTicks 8 the stage is 80 / 16 = 5, and at 16 it is min(9, 10) = 9.
        int stage = Math.min(9, (digTicks * 10) / Math.max(1, ASCEND_DIG_TICKS));
        level.method_8517(robot.method_5628(), digTarget, stage);
        if (digTicks >= ASCEND_DIG_TICKS) {
            class_2338 done = digTarget;
            class_2680 doneState = state;
            // Drops are computed and spawned only when the level is a class_3218 instance.
            if (level instanceof class_3218 server) {
                List<class_1799> drops = class_2248.method_9609(
                        doneState, server, done, null, robot, robot.method_6047());
                for (class_1799 drop : drops) class_2248.method_9577(level, done, drop);
            }
            level.method_20290(2001, done, class_2248.method_9507(doneState));
            // The block is removed, and stage -1 then clears the crack overlay on the now empty
            // position.
            level.method_8650(done, false);
            level.method_8517(robot.method_5628(), done, -1);
            // The target is cleared without another overlay update, because the -1 was already
            // sent.
            this.digTarget = null;
            this.digTicks = 0;
        }
    }

    private void clearDigTarget() {
        // This does nothing when no target is set; otherwise stage -1 removes the overlay and
        // resets the progress.
        if (digTarget != null) {
            robot.method_37908().method_8517(robot.method_5628(), digTarget, -1);
            this.digTarget = null;
            this.digTicks = 0;
        }
    }

    /**
     * 脚/头进实心 → 开始挖那格脱险（WALK/ASCEND 统一）。
     * 返回 {@code true} 表示已处理，调用方直接本 tick 结束。
     */
    private boolean escapeBuriedIfNeeded() {
        class_1937 level = robot.method_37908();
        class_2338 feet = robot.method_24515();
        class_2338 head = feet.method_10084();
        // The head is checked before the feet, and at most one dig is started or advanced per
        // tick.
        if (tryDigBuriedAt(level, head)) return true;
        if (tryDigBuriedAt(level, feet)) return true;
        return false;
    }

    private boolean tryDigBuriedAt(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        // These are the same three open cases as isOpenForPillar, and they never count as burying.
        if (state.method_26215() || state.method_45474() || state.method_27852(class_2246.field_31037)) return false;
        // 有碰撞箱才视作"嵌入"；无碰撞的方块不挡身。
        if (state.method_26220(level, pos).method_1110()) return false;
        // A block whose collision top is at or below the robot's feet is its floor, not a burial.
        if (robot.standsOn(pos)) return false;
        // A block that cannot be dug leaves the robot buried, and the phase logic then runs as
        // usual.
        if (!canBreakForAscent(level, pos, state)) return false;
        // A dig already under way on this block keeps its progress.
        if (pos.equals(digTarget)) {
            tickAscendDig();
            return true;
        }
        // A new target starts from 0 progress, replacing any other dig in progress.
        startAscendDig(pos);
        return true;
    }

    /**
     * Air, blocks passing method_45474, and the field_31037 block all count as open for the feet
     * cell and the cell above the head.
     */
    private static boolean isOpenForPillar(class_2680 state) {
        return state.method_26215() || state.method_45474() || state.method_27852(class_2246.field_31037);
    }

    /** 侧方站位 / 待开采侧格的"不再阻拦"判定，与 {@link #isOpenForPillar} 相同。 */
    private static boolean isOpenForWalk(class_2680 state) {
        return state.method_26215() || state.method_45474() || state.method_27852(class_2246.field_31037);
    }

    /**
     * Air, blocks with a block entity, blocks with a negative method_26214 value, and the five
     * listed tags are refused; everything else may be dug.
     */
    private static boolean canBreakForAscent(class_1937 level, class_2338 pos, class_2680 state) {
        if (state.method_26215()) return false;
        // 不挖带方块实体的方块（箱子等容器）
        if (state.method_31709()) return false;
        if (state.method_26214(level, pos) < 0) return false;
        // 带这些方块标签的不挖
        if (state.method_26164(class_3481.field_15495) || state.method_26164(class_3481.field_15487)
                || state.method_26164(class_3481.field_16443) || state.method_26164(class_3481.field_41282)
                || state.method_26164(class_3481.field_15501)) return false;
        return true;
    }

    private boolean shouldPillarUp() {
        double dy = owner.method_23318() - robot.method_23318();
        // The owner must be more than 1.5 blocks higher, the robot must be on the ground, and
        // fewer than 256 pillars must have been placed this activation.
        return dy > 1.5 && robot.method_24828() && pillarsBuilt < MAX_PILLAR;
    }

    private boolean tryStartPillar() {
        class_1937 level = robot.method_37908();
        class_2338 feetPos = robot.method_24515();
        class_2680 atFeet = level.method_8320(feetPos);
        // Only the feet cell and the cell two above it are checked; the head cell itself is not.
        if (!isOpenForPillar(atFeet)) return false;
        class_2680 atHead = level.method_8320(feetPos.method_10086(2));
        if (!isOpenForPillar(atHead)) return false;

        robot.method_5988().method_20248(feetPos.method_10263() + 0.5, feetPos.method_10264(), feetPos.method_10260() + 0.5);
        robot.method_5942().method_6340();
        // The upward velocity of 0.5 starts the hop, and the block is placed later by
        // advancePending once the robot has risen.
        robot.method_18800(0.0, 0.5, 0.0);
        robot.field_6007 = true;

        this.pendingPillarPos = feetPos;
        this.pendingPillarTimer = 0;
        return true;
    }

    private boolean advancePending() {
        // The timer runs every call, so a hop that never rises ends after 40 ticks.
        pendingPillarTimer++;
        if (pendingPillarTimer > PENDING_TIMEOUT) {
            cancelPending();
            return false;
        }
        // For example, with a pending y of 60, a robot at 60.6 (below 61) keeps waiting, while at
        // 61.1 the block is placed.
        if (robot.method_23318() < pendingPillarPos.method_10264() + 1.0) return true;

        class_1937 level = robot.method_37908();
        class_2680 atTarget = level.method_8320(pendingPillarPos);
        // If something filled the cell during the hop, the pillar is dropped without placing.
        if (!isOpenForPillar(atTarget)) {
            cancelPending();
            return false;
        }
        level.method_8652(pendingPillarPos, PILLAR_BLOCK, 3);
        robot.method_6104(class_1268.field_5808);
        level.method_20290(2001, pendingPillarPos, class_2248.method_9507(PILLAR_BLOCK));
        pillarsBuilt++;
        cancelPending();
        // After placing, false lets the caller carry on with the rest of the tick.
        return false;
    }

    private void cancelPending() {
        this.pendingPillarPos = null;
        this.pendingPillarTimer = 0;
    }
}
