/*
 * Steers a robot by writing its velocity directly while it reports method_5799, instead of relying
 * on jumping. Each tick it accelerates horizontally toward the active navigation target or,
 * failing that, toward an owner more than 3 blocks away. With no target, it amplifies its existing
 * motion. It then forces sinking when not fully submerged and caps horizontal speed at 0.4.
 */
package com.obnorel.entity.ai;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1408;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * 入水时的游动行为：把前进意愿直接写成速度向量，让机器人朝导航目标或主人游去。
 *
 * <p>目标优先取当前导航的目标点，其次是 3 格外的主人。</p>
 */
public class RobotSwimTravelGoal extends class_1352 {

    /** 朝目标的水平加速度（blocks/tick²）。 */
    private static final double STEER_ACCEL = 0.06;
    /** 无目标时沿原速度方向的加速系数。 */
    private static final double IDLE_BOOST = 1.35;
    /**
     * Below this horizontal speed no idle boost is applied, so a nearly still robot is not pushed.
     */
    private static final double IDLE_BOOST_MIN_VEL = 0.02;
    /** 水下水平速度上限。 */
    private static final double MAX_HORIZ = 0.4;
    /** 未完全没入水中时把 vy 压到不高于 -DIVE_PUSH（blocks/tick）。 */
    private static final double DIVE_PUSH = 0.08;
    /** 与主人距离²大于此才朝主人游。 */
    private static final double OWNER_STEER_SQR = 9.0;
    /** 水平距离²不超过此值视为抵达目标点，停止 steer。 */
    private static final double TARGET_REACH_SQR = 4.0;

    private final AbstractAllyRobotEntity robot;

    public RobotSwimTravelGoal(AbstractAllyRobotEntity robot) {
        this.robot = robot;
        // Only one control flag is claimed, so other goals that do not claim it can still run
        // alongside this one.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        return robot.method_5799();
    }

    @Override
    public boolean method_6266() {
        return robot.method_5799();
    }

    @Override
    public void method_6268() {
        // 关掉跳跃，改由本 goal 写速度向量
        robot.method_6100(false);

        class_243 vel = robot.method_18798();
        double vx = vel.field_1352;
        double vy = vel.field_1351;
        double vz = vel.field_1350;

        class_243 target = getTarget();
        if (target != null) {
            double dx = target.field_1352 - robot.method_23317();
            double dz = target.field_1350 - robot.method_23321();
            double horizDistSqr = dx * dx + dz * dz;
            // Within 2 blocks horizontally nothing is steered, and the velocity is left as it was
            // apart from the sink rule and the cap.
            if (horizDistSqr > TARGET_REACH_SQR) {
                double horizDist = Math.sqrt(horizDistSqr);
                double nx = dx / horizDist;
                double nz = dz / horizDist;
                // For example, a target due east gives nx 1 and nz 0, adding 0.06 to vx each tick.
                vx += nx * STEER_ACCEL;
                vz += nz * STEER_ACCEL;
                // 身体与头部朝向游动方向
                float yaw = (float) Math.toDegrees(Math.atan2(nz, nx)) - 90.0F;
                robot.method_36456(yaw);
                robot.field_6283 = yaw;
                robot.field_6241 = yaw;
                robot.method_5988().method_6230(target.field_1352, target.field_1351, target.field_1350, 30.0F, 30.0F);

                // 目标高出 1.5 格以上、自身完全没入水中且水平距离较近 → 给一点向上的 vy。
                if (target.field_1351 > robot.method_23318() + 1.5 && robot.method_5869() && horizDistSqr < 36.0) {
                    vy = Math.max(vy, 0.04);
                }
            }
        } else {
            // The boost compounds each tick, for example 0.1, then 0.135, then 0.182, until the
            // 0.4 cap stops it.
            double horizCur = Math.sqrt(vx * vx + vz * vz);
            if (horizCur >= IDLE_BOOST_MIN_VEL) {
                vx *= IDLE_BOOST;
                vz *= IDLE_BOOST;
            }
        }

        if (!robot.method_5869()) {
            // 未完全没入水中时不让 vy 正向累积，压到 -DIVE_PUSH 以下开始下沉
            vy = Math.min(vy, -DIVE_PUSH);
        }

        // For example, vx 0.3 and vz 0.4 give a speed of 0.5, which is scaled by 0.8 to 0.24 and
        // 0.32 with the direction kept.
        double horiz = Math.sqrt(vx * vx + vz * vz);
        if (horiz > MAX_HORIZ) {
            double s = MAX_HORIZ / horiz;
            vx *= s;
            vz *= s;
        }

        robot.method_18800(vx, vy, vz);
    }

    /**
     * 导航未结束且有目标点时取导航目标点；其次是距主人 > 3 格时主人的位置；都没有返回 {@code null}。
     */
    private class_243 getTarget() {
        class_1408 nav = robot.method_5942();
        // The navigation target is used only while navigation has not reported method_6357, and
        // its block centre is the steering point.
        if (!nav.method_6357() && nav.method_6355() != null) {
            class_2338 tp = nav.method_6355();
            return new class_243(tp.method_10263() + 0.5, tp.method_10264() + 0.5, tp.method_10260() + 0.5);
        }
        class_1309 owner = robot.method_35057();
        // The owner is used only in the same level and beyond 3 blocks, so the robot does not
        // circle a nearby owner.
        if (owner != null && owner.method_37908() == robot.method_37908()
                && robot.method_5858(owner) > OWNER_STEER_SQR) {
            return owner.method_19538();
        }
        return null;
    }
}
