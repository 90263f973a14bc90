/*
 * Draws the lightning drone with its own model layer and a single texture. No layers are added and
 * no name-label logic is changed.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.LightningDroneModel;
import com.obnorel.entity.boss.LightningDroneEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer for the Lightning Drone. Model only — no extra layers.
 */
public class LightningDroneRenderer extends class_927<LightningDroneEntity, LightningDroneModel> {

    private static final class_2960 TEXTURE =
        class_2960.method_60655("robot_legion", "textures/entity/lightning_drone.png");

    public LightningDroneRenderer(class_5617.class_5618 ctx) {
        // Uses a small shadow radius of 0.2.
        super(ctx, new LightningDroneModel(ctx.method_32167(ModEntityModelLayers.LIGHTNING_DRONE)), 0.2F);
    }

    @Override
    public class_2960 method_3931(LightningDroneEntity entity) {
        // The same texture is returned for every drone.
        return TEXTURE;
    }
}
