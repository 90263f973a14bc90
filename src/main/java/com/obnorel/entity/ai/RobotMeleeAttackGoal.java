/*
 * Replaces the inherited attack-readiness test with a looser one. An attack needs the inherited
 * method_28347 check, overlap between the expanded bounding box and the target's box, and the
 * robot's method_5985 check on the target.
 */
package com.obnorel.entity.ai;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1366;
import net.minecraft.class_238;

/**
 * 放宽判定的近战攻击：攻击冷却已到、攻击者碰撞箱水平扩 1.5 格 × Y 方向扩 0.5 格后与目标碰撞箱相交、
 * 且能看见目标，即可出手。
 */
public class RobotMeleeAttackGoal extends class_1366 {

    public RobotMeleeAttackGoal(class_1314 mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
    }

    @Override
    protected boolean method_53715(class_1309 target) {
        // All three conditions must hold; the reach test is the only one defined here.
        return method_28347() && isInGenerousReach(target) && this.field_6503.method_5985().method_6369(target);
    }

    private boolean isInGenerousReach(class_1309 target) {
        // 放宽 1.5 格，使挥击在寻路完全到位前即可发生。
        class_238 attackBox = this.field_6503.method_5829().method_1009(1.5, 0.5, 1.5);
        return attackBox.method_994(target.method_5829());
    }
}
