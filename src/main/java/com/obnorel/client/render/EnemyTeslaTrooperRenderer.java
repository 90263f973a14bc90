package com.obnorel.client.render;

import com.obnorel.entity.enemy.EnemyTeslaTrooperEntity;

import net.minecraft.class_5617;

/**
 * Renderer for the Tesla Trooper. Reuses the standard {@link EnemyRobotRenderer}
 * and adds the {@link TeslaGauntletArmLayer} on top.
 */
public class EnemyTeslaTrooperRenderer extends EnemyRobotRenderer<EnemyTeslaTrooperEntity> {

    public EnemyTeslaTrooperRenderer(class_5617.class_5618 ctx) {
        super(ctx, "enemy_tesla_trooper");
        // The gauntlet layer is added after super() has built the base robot renderer, so it draws
        // after any layers that renderer already added.
        this.method_4046(new TeslaGauntletArmLayer<>(this, ctx.method_32170()));
    }
}
