/*
 * Renders nothing for SeatEntity: method_3933 returns false for every entity and frustum, and
 * method_3936 has an empty body. method_3931 still returns an identifier, built with method_60656
 * from a white texture path.
 */
package com.obnorel.client.render;

import com.obnorel.entity.misc.SeatEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public class SeatEntityRenderer extends class_897<SeatEntity> {
    public SeatEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public boolean method_3933(SeatEntity entity, class_4604 frustum,
                                double x, double y, double z) {
        return false;
    }

    @Override
    public void method_3936(SeatEntity entity, float yaw, float tickDelta,
                       class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    @Override
    public class_2960 method_3931(SeatEntity entity) {
        return class_2960.method_60656("textures/misc/white.png");
    }
}
