package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.MedicModel;
import com.obnorel.entity.ally.combat.MedicEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_989;

/** Renderer for the Medic Robot. Medic model on the shared humanoid
 *  layer plus the head, lantern and paint layers. */
public class MedicRenderer extends class_927<MedicEntity, MedicModel<MedicEntity>> {

    private static final class_2960 TEXTURE =
        class_2960.method_60655("robot_legion", "textures/entity/medic.png");

    public MedicRenderer(class_5617.class_5618 ctx) {
        // The medic builds its model from the shared ROBOT_HUMANOID layer rather than a
        // medic-specific one.
        super(ctx, new MedicModel<>(ctx.method_32167(ModEntityModelLayers.ROBOT_HUMANOID)), 0.5F);
        this.method_4046((class_3887) new class_989(this, ctx.method_43338()));
        this.method_4046(new RoboLanternLayer<>(this));
        this.method_4046(new com.obnorel.client.render.RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(MedicEntity entity) {
        return TEXTURE;
    }

    /** Render the vanilla nametag whenever vanilla would, and
     *  additionally render the material-repair HP tag when
     *  shouldShow is true. The two coexist when both conditions are
     *  met; their gates are independent. */
    @Override
    protected boolean method_4071(MedicEntity entity) {
        // There is no worker-status term here, unlike the worker renderers. Only the repair HP
        // case widens when the tag pass runs.
        return super.method_4071(entity)
                || RepairHpNameTag.shouldShow(entity);
    }

    @Override
    protected void method_3926(MedicEntity entity, class_2561 displayName,
                                 class_4587 poseStack, class_4597 buffer, int packedLight, float partialTick) {
        // Checked again because method_4071 is also true when only the repair tag applies, and
        // then the vanilla name must stay hidden.
        if (super.method_4071(entity)) {
            super.method_3926(entity, displayName, poseStack, buffer, packedLight, partialTick);
        }
        if (RepairHpNameTag.shouldShow(entity)) {
            RepairHpNameTag.render(entity, poseStack, buffer, this.field_4676, this.method_3932(), packedLight);
        }
    }
}
