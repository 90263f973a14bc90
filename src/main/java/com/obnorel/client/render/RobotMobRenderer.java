/*
 * Renders ally robots with a humanoid model from the ROBOT_HUMANOID layer, a texture fixed per
 * renderer, and three layers: class_989, the lantern and the paint shell. The label logic merges
 * three sources: the superclass rule, a worker status condition and the repair HP readout.
 * method_4071 decides whether a label pass happens at all, and method_3926 then draws each part
 * whose condition holds.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.worker.AbstractWorkerRobotEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_927;
import net.minecraft.class_989;

public class RobotMobRenderer<T extends AbstractAllyRobotEntity> extends class_927<T, class_572<T>> {

    private final class_2960 texture;

    public RobotMobRenderer(class_5617.class_5618 context, String entityTextureId) {
        super(context, new class_572<>(context.method_32167(ModEntityModelLayers.ROBOT_HUMANOID)), 0.5f);
        this.texture = class_2960.method_60655("robot_legion", "textures/entity/" + entityTextureId + ".png");
        this.method_4046(new class_989<>(this, context.method_43338()));
        this.method_4046(new RoboLanternLayer<>(this));
        this.method_4046(new RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture;
    }

    @Override
    protected boolean method_4071(T entity) {
        if (super.method_4071(entity)) return true;
        // A worker with no target, or with a non-null missing-condition key, forces a label pass
        // so its status can show even when the superclass would draw no label.
        if (entity instanceof AbstractWorkerRobotEntity worker
                && (worker.isNoTargetState() || worker.getMissingConditionKey() != null)) {
            return true;
        }
        return RepairHpNameTag.shouldShow(entity);
    }

    @Override
    protected void method_3926(T entity, class_2561 text,
                               class_4587 matrices,
                               class_4597 vertexConsumers,
                               int light, float tickDelta) {
        boolean vanillaLabel = super.method_4071(entity);
        boolean statusLabel = entity instanceof AbstractWorkerRobotEntity worker
                && (worker.isNoTargetState() || worker.getMissingConditionKey() != null);
        boolean repairLabel = RepairHpNameTag.shouldShow(entity);
        // The plain label is drawn in the status case too, so the worker status is placed below
        // it. The repair readout on its own never draws the plain label.
        if (vanillaLabel || statusLabel) {
            super.method_3926(entity, text, matrices, vertexConsumers, light, tickDelta);
        }
        // statusLabel already implies a worker; the pattern is repeated only to bring a typed
        // worker variable into scope.
        if (statusLabel && entity instanceof AbstractWorkerRobotEntity worker) {
            WorkerStatusOverlay.renderStatusBelow(this.field_4676, this.method_3932(),
                    worker, matrices, vertexConsumers, light, tickDelta);
        }
        if (repairLabel) {
            RepairHpNameTag.render(entity, matrices, vertexConsumers,
                    this.field_4676, this.method_3932(), light);
        }
    }
}
