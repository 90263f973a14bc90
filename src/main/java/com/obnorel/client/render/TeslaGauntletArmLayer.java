package com.obnorel.client.render;

import com.obnorel.client.ModEntityModelLayers;
import com.obnorel.registry.ModItems;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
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

/** Renderiza o braço "fused robot arm" por cima do braço humanoide
 *  quando a entidade segura a Luva Tesla em qualquer mão. */
public class TeslaGauntletArmLayer<T extends class_1309, M extends class_572<T>>
        extends class_3887<T, M> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("robot_legion", "textures/entity/tesla_gauntlet_arm.png");

    private final class_630 rightArm;
    private final class_630 leftArm;

    public TeslaGauntletArmLayer(class_3883<T, M> parent, class_5599 modelSet) {
        super(parent);
        // The baked layer must contain children named exactly "right_arm" and "left_arm".
        class_630 root = modelSet.method_32072(ModEntityModelLayers.TESLA_GAUNTLET_ARM);
        this.rightArm = root.method_32086("right_arm");
        this.leftArm = root.method_32086("left_arm");
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffer, int packedLight,
                            T entity, float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        // Detecta a luva em qualquer uma das mãos. Se nenhuma tem, sai.
        class_1799 mainHand = entity.method_6047();
        class_1799 offHand  = entity.method_6079();
        // Either hand counts. Both overlay arms are drawn whichever hand holds the gauntlet.
        if (!isGauntlet(mainHand) && !isGauntlet(offHand)) return;

        // Sincroniza a pose dos parts com a do braço real do modelo
        class_572<T> parent = method_17165();
        // Copied every frame so the overlay follows the current swing and pose of the model's real
        // arms.
        rightArm.method_17138(parent.field_3401);
        leftArm.method_17138(parent.field_27433);

        class_4588 vc = buffer.getBuffer(class_1921.method_23578(TEXTURE));
        rightArm.method_22698(pose, vc, packedLight, class_4608.field_21444);
        leftArm.method_22698(pose, vc, packedLight, class_4608.field_21444);
    }

    private static boolean isGauntlet(class_1799 s) {
        // The empty check comes first, so an empty stack never counts as a gauntlet.
        return !s.method_7960() && s.method_7909() == ModItems.TESLA_GAUNTLET;
    }
}
