/*
 * Mob renderer for the build drone that takes its model from the BUILD_DRONE layer with a 0.4
 * shadow radius and uses one fixed texture. The top chest, carried block and paint layers are
 * added in that order, which is also the order they draw in after the model.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.BuildDroneModel;
import com.obnorel.entity.ally.builder.BuildDroneEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class BuildDroneRenderer extends class_927<BuildDroneEntity, BuildDroneModel> {

    private static final class_2960 TEXTURE = class_2960.method_60655("robot_legion", "textures/entity/build_drone.png");

    public BuildDroneRenderer(class_5617.class_5618 ctx) {
        super(ctx, new BuildDroneModel(ctx.method_32167(ModEntityModelLayers.BUILD_DRONE)), 0.4F);
        this.method_4046(new BuildDroneTopChestLayer(this, ctx.method_32170()));
        this.method_4046(new BuildDroneCarriedBlockLayer(this));
        this.method_4046(new RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(BuildDroneEntity entity) {
        return TEXTURE;
    }
}
