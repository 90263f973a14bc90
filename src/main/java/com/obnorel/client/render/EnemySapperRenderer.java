package com.obnorel.client.render;

import com.obnorel.entity.enemy.EnemySapperEntity;

import net.minecraft.class_5617;

/**
 * Renderer for {@link EnemySapperEntity}: the shared humanoid enemy
 * renderer with its own texture plus the bomb rig layer.
 */
public class EnemySapperRenderer extends EnemyRobotRenderer<EnemySapperEntity> {
    public EnemySapperRenderer(class_5617.class_5618 ctx) {
        super(ctx, "enemy_sapper");
        // The bomb rig is added after the held-item layer from the base constructor, so it is
        // drawn last.
        this.method_4046(new EnemySapperBombLayer<>(this, ctx.method_32170()));
    }
}
