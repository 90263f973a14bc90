/*
 * Renders the porter robot with the shared DroneModel from the PORTER_DRONE layer, one fixed
 * texture, a chest layer and the RobotPaintLayer shell. Both the label check and the label drawing
 * combine the superclass rule with RepairHpNameTag. This lets the repair HP readout appear even
 * when the superclass would draw no label.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.DroneModel;
import com.obnorel.entity.ally.worker.PorterRobotEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class PorterRenderer extends class_927<PorterRobotEntity, DroneModel> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/porter.png");

    public PorterRenderer(class_5617.class_5618 context) {
        super(context, new DroneModel(context.method_32167(ModEntityModelLayers.PORTER_DRONE)), 0.5f);
        this.method_4046(new DroneChestLayer(this, context.method_32170()));
        this.method_4046(new RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(PorterRobotEntity entity) {
        return TEXTURE;
    }

    @Override
    protected boolean method_4071(PorterRobotEntity entity) {
        return super.method_4071(entity) || RepairHpNameTag.shouldShow(entity);
    }

    @Override
    protected void method_3926(PorterRobotEntity entity, class_2561 text,
                               class_4587 matrices,
                               class_4597 vertexConsumers,
                               int light, float tickDelta) {
        // The superclass check is repeated here because the method_4071 override above also
        // returns true for the repair case. Calling super.method_3926 without this check would
        // draw the plain label whenever only the repair readout is wanted.
        if (super.method_4071(entity)) {
            super.method_3926(entity, text, matrices, vertexConsumers, light, tickDelta);
        }
        if (RepairHpNameTag.shouldShow(entity)) {
            RepairHpNameTag.render(entity, matrices, vertexConsumers,
                    this.field_4676, this.method_3932(), light);
        }
    }
}
