/*
 * Shared renderer for boss robots. The caller supplies the model, the third superclass argument
 * and a texture id that becomes textures/entity/<id>.png under robot_legion. The texture
 * identifier is built once in the constructor and returned for every entity, and method_4042 only
 * delegates to the superclass.
 */
package com.obnorel.client.render;

import com.obnorel.entity.boss.AbstractRobotBossEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_927;

/**
 * ボス系ロボットの汎用 EntityRenderer。
 * テクスチャ名だけを受け取り、モデルとシャドウサイズは呼び出し元で指定する。
 * もっとカスタムしたい場合は個別 Renderer を作る。
 */
public class RobotBossRenderer<E extends AbstractRobotBossEntity, M extends class_583<E>>
        extends class_927<E, M> {

    private final class_2960 texture;

    public RobotBossRenderer(class_5617.class_5618 context, M model,
                             String entityTextureId, float shadowSize) {
        super(context, model, shadowSize);
        this.texture = class_2960.method_60655("robot_legion",
                "textures/entity/" + entityTextureId + ".png");
    }

    @Override
    public class_2960 method_3931(E entity) {
        return texture;
    }

    @Override
    protected void method_4042(E entity, class_4587 matrices, float partialTick) {
        // 追加のスケーリングは行わない
        super.method_4042(entity, matrices, partialTick);
    }
}
