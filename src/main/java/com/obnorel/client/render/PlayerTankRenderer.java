/*
 * Renders PlayerTankEntity with a PlayerTankModel baked from the PLAYER_TANK model layer and
 * passes 1.2f as the third superclass argument. Every tank gets the same texture under the
 * robot_legion namespace, and the entity argument is never read.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.PlayerTankModel;
import com.obnorel.entity.vehicle.PlayerTankEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class PlayerTankRenderer extends class_927<PlayerTankEntity, PlayerTankModel> {

    private static final class_2960 TEXTURE =
        class_2960.method_60655("robot_legion", "textures/entity/player_tank.png");

    public PlayerTankRenderer(class_5617.class_5618 context) {
        super(context, new PlayerTankModel(context.method_32167(ModEntityModelLayers.PLAYER_TANK)), 1.2f);
    }

    @Override
    public class_2960 method_3931(PlayerTankEntity entity) {
        return TEXTURE;
    }
}
