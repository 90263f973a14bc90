package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.entity.ally.combat.TeslaTrooperEntity;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_927;
import net.minecraft.class_989;

/** Renderer do Robo Trooper de Tesla.
 *
 *  O corpo usa o modelo humanoide do robô com textura própria, mais as
 *  camadas de item na mão, braço da Luva Tesla e pintura. */
public class TeslaTrooperRenderer extends class_927<TeslaTrooperEntity, class_572<TeslaTrooperEntity>> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/tesla_trooper.png");

    public TeslaTrooperRenderer(class_5617.class_5618 ctx) {
        // Shadow radius is 0.5. Layers run in the order they are added, so paint draws after the
        // held item and the gauntlet arm.
        super(ctx, new class_572<>(ctx.method_32167(ModEntityModelLayers.ROBOT_HUMANOID)), 0.5f);
        // Item segurado nas mãos.
        this.method_4046(new class_989<>(this, ctx.method_43338()));
        // Luva Tesla aparece nos braços quando o tropa segura ela em qualquer mao.
        this.method_4046(new TeslaGauntletArmLayer<>(this, ctx.method_32170()));
        // Camada de pintura.
        this.method_4046(new RobotPaintLayer<>(this));
    }

    @Override
    public class_2960 method_3931(TeslaTrooperEntity entity) { return TEXTURE; }

    /** Também exibe o nametag quando RepairHpNameTag pede. */
    @Override
    protected boolean method_4071(TeslaTrooperEntity entity) {
        // The tag shows if either the normal rule or RepairHpNameTag wants it.
        return super.method_4071(entity) || RepairHpNameTag.shouldShow(entity);
    }

    @Override
    protected void method_3926(TeslaTrooperEntity entity, class_2561 text, class_4587 pose,
                               class_4597 buffer, int packedLight, float partialTicks) {
        // Re-checks the normal rule here, because method_4071 above also admits
        // RepairHpNameTag-only cases. Without this check, those cases would get the regular name
        // too. Both labels can appear together.
        if (super.method_4071(entity)) super.method_3926(entity, text, pose, buffer, packedLight, partialTicks);
        if (RepairHpNameTag.shouldShow(entity)) {
            RepairHpNameTag.render(entity, pose, buffer, this.field_4676, this.method_3932(), packedLight);
        }
    }
}
