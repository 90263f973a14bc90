/*
 * Draws elite plating over four parts of the Commander, the head, both arms and the body, from its
 * own model layer and texture. The constructor pulls four named children from the baked
 * ENEMY_COMMANDER_ELITE layer. Each frame, the render method copies the matching parent part's
 * transform onto each plate, so the plating follows animation. It then draws all four through one
 * vertex buffer with the entity's light and the default overlay.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.entity.enemy.EnemyCommanderEntity;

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
 * Elite plating over the Commander's head, arms and body.
 *
 * Texture: {@code assets/robot_legion/textures/entity/enemy_commander_elite.png}.
 */
public class EnemyCommanderEliteLayer<M extends class_572<EnemyCommanderEntity>>
        extends class_3887<EnemyCommanderEntity, M> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/enemy_commander_elite.png");

    private final class_630 head;
    private final class_630 leftArm;
    private final class_630 rightArm;
    private final class_630 body;

    public EnemyCommanderEliteLayer(
            class_3883<EnemyCommanderEntity, M> context,
            class_5599 loader
    ) {
        super(context);
        class_630 root = loader.method_32072(ModEntityModelLayers.ENEMY_COMMANDER_ELITE);
        // All four child names must exist in the layer definition; a missing one stops the layer
        // from being built.
        this.head = root.method_32086("head");
        this.leftArm = root.method_32086("left_arm");
        this.rightArm = root.method_32086("right_arm");
        this.body = root.method_32086("body");
    }

    @Override
    public void method_4199(
            class_4587 matrices,
            class_4597 vertices,
            int light,
            EnemyCommanderEntity entity,
            float limbAngle,
            float limbDistance,
            float tickProgress,
            float animationProgress,
            float headYaw,
            float headPitch
    ) {
        // Copy the live pose so the plating moves with the model.
        M contextModel = this.method_17165();
        // Every pose copy happens before any drawing, so all plates use this frame's pose;
        // skipping one would leave that plate in its rest pose.
        this.head.method_17138(contextModel.field_3398);
        this.leftArm.method_17138(contextModel.field_27433);
        this.rightArm.method_17138(contextModel.field_3401);
        this.body.method_17138(contextModel.field_3391);

        // One buffer is fetched for this texture and shared by all four parts, since they use the
        // same texture and render type.
        class_4588 vc = vertices.getBuffer(class_1921.method_23578(TEXTURE));
        this.head.method_22698(matrices, vc, light, class_4608.field_21444);
        this.leftArm.method_22698(matrices, vc, light, class_4608.field_21444);
        this.rightArm.method_22698(matrices, vc, light, class_4608.field_21444);
        this.body.method_22698(matrices, vc, light, class_4608.field_21444);
    }
}
