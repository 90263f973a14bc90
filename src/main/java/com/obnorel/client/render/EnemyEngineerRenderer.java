package com.obnorel.client.render;

import com.obnorel.entity.enemy.EnemyEngineerEntity;

import net.minecraft.class_5617;

/**
 * Renderer for {@link EnemyEngineerEntity}: the shared humanoid enemy
 * renderer with its own texture plus the mods layer.
 */
public class EnemyEngineerRenderer extends EnemyRobotRenderer<EnemyEngineerEntity> {
    public EnemyEngineerRenderer(class_5617.class_5618 ctx) {
        // The base body uses textures/entity/enemy_engineer.png, and the mods layer is drawn over
        // it.
        super(ctx, "enemy_engineer");
        this.method_4046(new EnemyEngineerModsLayer<>(this, ctx.method_32170()));
    }
}
