package com.obnorel.client.render;

import com.obnorel.entity.enemy.EnemyCommanderEntity;

import net.minecraft.class_5617;

/**
 * Renderer for {@link EnemyCommanderEntity}: the shared humanoid enemy
 * renderer plus the elite plating and banner layers.
 */
public class EnemyCommanderRenderer extends EnemyRobotRenderer<EnemyCommanderEntity> {
    public EnemyCommanderRenderer(class_5617.class_5618 ctx) {
        super(ctx, "enemy_commander");
        // The elite plating is added before the banner, so it is drawn first. Both follow the
        // entity model's pose.
        this.method_4046(new EnemyCommanderEliteLayer<>(this, ctx.method_32170()));
        this.method_4046(new EnemyCommanderBannerLayer<>(this, ctx.method_32170()));
    }
}
