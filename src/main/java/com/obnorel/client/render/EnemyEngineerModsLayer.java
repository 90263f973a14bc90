/*
 * Draws engineer mods on three parts of the Engineer, the right arm, the body and the left leg,
 * from its own model layer and texture. The constructor takes those three named children from the
 * baked ENEMY_ENGINEER_MODS layer. Each frame, the render method copies the matching parent part's
 * transform onto each mod and then draws all three through one buffer with the entity's light and
 * the default overlay.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.entity.enemy.EnemyEngineerEntity;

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
 * Engineer mods on the right arm, the body and the left leg.
 *
 * Texture: {@code assets/robot_legion/textures/entity/enemy_engineer_mods.png}.
 */
public class EnemyEngineerModsLayer<M extends class_572<EnemyEngineerEntity>>
        extends class_3887<EnemyEngineerEntity, M> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/enemy_engineer_mods.png");

    private final class_630 rightArm;
    private final class_630 body;
    private final class_630 leftLeg;

    public EnemyEngineerModsLayer(
            class_3883<EnemyEngineerEntity, M> context,
            class_5599 loader
    ) {
        super(context);
        class_630 root = loader.method_32072(ModEntityModelLayers.ENEMY_ENGINEER_MODS);
        // The layer definition must contain "right_arm", "body" and "left_leg"; other parent parts
        // get no mods here.
        this.rightArm = root.method_32086("right_arm");
        this.body = root.method_32086("body");
        this.leftLeg = root.method_32086("left_leg");
    }

    @Override
    public void method_4199(
            class_4587 matrices,
            class_4597 vertices,
            int light,
            EnemyEngineerEntity entity,
            float limbAngle,
            float limbDistance,
            float tickProgress,
            float animationProgress,
            float headYaw,
            float headPitch
    ) {
        // Track the live pose so the mods stay attached.
        M contextModel = this.method_17165();
        // Each mod copies only its own parent part, so a mod added later needs its own copy line,
        // or it will stay in its rest pose.
        this.rightArm.method_17138(contextModel.field_3401);
        this.body.method_17138(contextModel.field_3391);
        this.leftLeg.method_17138(contextModel.field_3397);

        // The buffer is fetched once and reused for all three parts, which share this texture.
        class_4588 vc = vertices.getBuffer(class_1921.method_23578(TEXTURE));
        this.rightArm.method_22698(matrices, vc, light, class_4608.field_21444);
        this.body.method_22698(matrices, vc, light, class_4608.field_21444);
        this.leftLeg.method_22698(matrices, vc, light, class_4608.field_21444);
    }
}
