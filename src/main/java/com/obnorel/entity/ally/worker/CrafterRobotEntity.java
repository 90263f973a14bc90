/*
 * Declares a worker robot with no job goals or overrides of its own, so all of its behaviour comes
 * from the worker base.
 */
package com.obnorel.entity.ally.worker;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_5132;

/**
 * 製作機器人。
 */
public class CrafterRobotEntity extends AbstractWorkerRobotEntity {

    public CrafterRobotEntity(class_1299<? extends CrafterRobotEntity> type, class_1937 level) {
        super(type, level);
    }

    public static class_5132.class_5133 createAttributes() {
        return AbstractWorkerRobotEntity.createWorkerAttributes(22.0, 0.30);
    }
}
