/*
 * Draws the mail drone with its model layer and a single texture. It sets its own shadow values
 * and adds no layers.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.MailDroneModel;
import com.obnorel.entity.mail.MailDroneEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * Renderer for the Mail Drone. Uses the drone model + texture with a
 * lighter shadow.
 */
public class MailDroneRenderer extends class_927<MailDroneEntity, MailDroneModel> {

    private static final class_2960 TEXTURE =
        class_2960.method_60655("robot_legion", "textures/entity/mail_drone.png");

    public MailDroneRenderer(class_5617.class_5618 ctx) {
        // 0.45 is the shadow radius passed to the parent.
        super(ctx, new MailDroneModel(ctx.method_32167(ModEntityModelLayers.MAIL_DRONE)), 0.45F);
        // Set after the parent constructor, so this 0.6 replaces the parent's value for the second
        // shadow setting.
        this.field_4672 = 0.6F;
    }

    @Override
    public class_2960 method_3931(MailDroneEntity entity) {
        // The same texture is returned for every drone.
        return TEXTURE;
    }
}
