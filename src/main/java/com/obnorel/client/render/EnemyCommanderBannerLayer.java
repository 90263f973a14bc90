/*
 * Draws a banner part over the Commander's torso from its own model layer and texture. The
 * constructor takes the "body" child of the baked ENEMY_COMMANDER_BANNER layer. Each frame, the
 * render method copies the parent model's torso transform onto that part and then draws it with
 * the entity's light and the default overlay.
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
 * Banner layer drawn on the Commander's body.
 *
 * Texture: {@code assets/robot_legion/textures/entity/enemy_commander_banner.png}.
 */
public class EnemyCommanderBannerLayer<M extends class_572<EnemyCommanderEntity>>
        extends class_3887<EnemyCommanderEntity, M> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/enemy_commander_banner.png");

    private final class_630 body;

    public EnemyCommanderBannerLayer(
            class_3883<EnemyCommanderEntity, M> context,
            class_5599 loader
    ) {
        super(context);
        class_630 root = loader.method_32072(ModEntityModelLayers.ENEMY_COMMANDER_BANNER);
        // The layer definition must have a child named "body", or this lookup fails.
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
        // Follow the torso's current pose.
        M contextModel = this.method_17165();
        // Without this copy the banner would stay in its rest pose while the torso turns and
        // bends.
        this.body.method_17138(contextModel.field_3391);

        class_4588 vc = vertices.getBuffer(class_1921.method_23578(TEXTURE));
        // The matrices are drawn into as given, so the banner sits wherever the renderer has
        // already placed the model.
        this.body.method_22698(matrices, vc, light, class_4608.field_21444);
    }
}
