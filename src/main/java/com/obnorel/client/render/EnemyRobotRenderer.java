package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.entity.enemy.AbstractEnemyRobotEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_927;
import net.minecraft.class_989;

/**
 * Shared renderer for the enemy robots: the humanoid model with a flat
 * per-entity texture and held items. Subclasses add their own feature layers.
 */
public class EnemyRobotRenderer<T extends AbstractEnemyRobotEntity>
        extends class_927<T, class_572<T>> {
    private final class_2960 texture;

    /**
     * @param textureName base name of the texture under
     *                    {@code textures/entity/} (without extension) —
     *                    "enemy_engineer" → {@code enemy_engineer.png}
     */
    public EnemyRobotRenderer(class_5617.class_5618 ctx, String textureName) {
        // All enemy robots share the ROBOT_HUMANOID model layer. The 0.5 is the shadow radius.
        super(ctx, new class_572<>(ctx.method_32167(ModEntityModelLayers.ROBOT_HUMANOID)), 0.5f);
        // The texture is built once per renderer and returned for every entity, so all entities of
        // one renderer share it.
        this.texture = class_2960.method_60655("robot_legion", "textures/entity/" + textureName + ".png");
        // The held-item layer is added here first, so every layer a subclass adds is drawn after
        // it.
        this.method_4046(new class_989<>(this, ctx.method_43338()));
    }

    @Override
    public class_2960 method_3931(T entity) {
        return this.texture;
    }
}
