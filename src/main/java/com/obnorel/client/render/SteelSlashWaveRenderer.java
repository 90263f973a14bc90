/*
 * Does nothing visible for the steel slash wave projectile: the constructor zeroes an inherited
 * field, the render hook draws nothing, and the texture getter returns a fixed id that this class
 * never uses to draw.
 */
package com.obnorel.client.render;

import com.obnorel.entity.projectile.SteelSlashWaveProjectile;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer vazio: não desenha modelo nenhum nem sombra.
 */
public class SteelSlashWaveRenderer extends class_897<SteelSlashWaveProjectile> {

    /**
     * Returned only to satisfy the texture getter; since the render method is empty, nothing is
     * ever drawn with it.
     */
    private static final class_2960 MISSING = class_2960.method_60655("robot_legion", "textures/entity/cannonball.png");

    public SteelSlashWaveRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.0f;
    }

    @Override
    public void method_3936(SteelSlashWaveProjectile entity, float yaw, float partialTicks,
                            class_4587 poseStack, class_4597 buffer, int packedLight) {
        // Intencionalmente vazio.
    }

    @Override
    public class_2960 method_3931(SteelSlashWaveProjectile entity) { return MISSING; }
}
