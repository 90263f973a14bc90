/*
 * Draws the Crusher with its own model, baked from the CRUSHER layer, and one fixed texture, with
 * held-item, lantern and paint layers on top. It merges two label sources, the inherited name
 * label and the repair-HP readout. The label check and the label drawing test the same two
 * conditions, so either source alone is enough for something to be drawn.
 */
package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.client.model.CrusherModel;
import com.obnorel.entity.ally.combat.CrusherEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.minecraft.class_989;

/**
 * Renderer for the {@link CrusherEntity}: its own model and texture, plus the
 * held-item, lantern and paint layers.
 */
public class CrusherRenderer extends class_927<CrusherEntity, CrusherModel<CrusherEntity>> {
    private static final class_2960 TEXTURE = class_2960.method_60655("robot_legion", "textures/entity/crusher.png");

    public CrusherRenderer(class_5617.class_5618 ctx) {
        super(ctx, new CrusherModel<>(ctx.method_32167(ModEntityModelLayers.CRUSHER)), 0.6f);
        // Layers draw in the order they are added: held items first, then lantern, then paint.
        this.method_4046(new class_989<>(this, ctx.method_43338()));
        this.method_4046(new RoboLanternLayer<>(this));
        this.method_4046(new RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(CrusherEntity entity) {
        return TEXTURE;
    }

    /**
     * Shows the label when vanilla would, or when the repair-HP readout
     * applies.
     */
    @Override
    protected boolean method_4071(CrusherEntity entity) {
        return super.method_4071(entity) || RepairHpNameTag.shouldShow(entity);
    }

    @Override
    protected void method_3926(CrusherEntity entity, class_2561 label,
            class_4587 matrices, class_4597 vertices, int light, float tickProgress) {
        // This calls the inherited check directly, not this class's override, so the vanilla label
        // appears only when vanilla alone wants it and not just because the repair readout is on.
        if (super.method_4071(entity)) {
            super.method_3926(entity, label, matrices, vertices, light, tickProgress);
        }
        if (RepairHpNameTag.shouldShow(entity)) {
            // The readout is drawn after the vanilla label and uses the renderer's own dispatcher
            // and text renderer, with the same light.
            RepairHpNameTag.render(entity, matrices, vertices, field_4676, method_3932(), light);
        }
    }
}
