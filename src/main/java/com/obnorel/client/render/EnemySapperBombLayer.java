/*
 * Draws the Sapper's bomb rig over its torso from its own model layer and texture. The constructor
 * takes the "body" child of the baked ENEMY_SAPPER_BOMB layer. Each frame, the render method
 * copies the parent model's torso transform onto it and then draws it with the entity's light and
 * the default overlay.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.entity.enemy.EnemySapperEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_572;
import net.minecraft.class_630;

/**
 * The Sapper's bomb rig, drawn on the body.
 *
 * Texture: {@code assets/robot_legion/textures/entity/enemy_sapper_bomb.png}.
 */
public class EnemySapperBombLayer<M extends class_572<EnemySapperEntity>>
        extends class_3887<EnemySapperEntity, M> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/enemy_sapper_bomb.png");

    private final class_630 body;

    public EnemySapperBombLayer(
            class_3883<EnemySapperEntity, M> context,
            class_5599 loader
    ) {
        super(context);
        class_630 root = loader.method_32072(ModEntityModelLayers.ENEMY_SAPPER_BOMB);
        // The layer definition must contain a child named "body", or this lookup fails.
        this.body = root.method_32086("body");
    }

    @Override
    public void method_4199(
            class_4587 matrices,
            class_4597 vertices,
            int light,
            EnemySapperEntity entity,
            float limbAngle,
            float limbDistance,
            float tickProgress,
            float animationProgress,
            float headYaw,
            float headPitch
    ) {
        // Follow the torso's current pose.
        M contextModel = this.method_17165();
        // Copying the torso pose each frame keeps the rig attached as the body animates; without
        // it the rig stays in its rest pose.
        this.body.method_17138(contextModel.field_3391);

        // The render type is keyed by this layer's texture, not the entity's main texture.
        class_4588 vc = vertices.getBuffer(class_1921.method_23578(TEXTURE));
        this.body.method_22698(matrices, vc, light, class_4608.field_21444);
    }
}
