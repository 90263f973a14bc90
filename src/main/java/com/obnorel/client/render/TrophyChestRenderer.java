package com.obnorel.client.render;

import com.obnorel.block.trophy.TrophyChestBlock;
import com.obnorel.block.trophy.TrophyChestBlockEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_5602;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;

/** Renderer da Trophy Chest desenhado com os ModelParts do baú vanilla,
 *  em escala 0.6. A tampa gira ~90deg no eixo X com ease-out cubico. */
public class TrophyChestRenderer implements class_827<TrophyChestBlockEntity> {

    private final class_630 bottom;
    private final class_630 lid;
    private final class_630 lock;

    public TrophyChestRenderer(class_5614.class_5615 ctx) {
        class_630 root = ctx.method_32140(class_5602.field_27689);
        this.bottom = root.method_32086("bottom");
        this.lid    = root.method_32086("lid");
        this.lock   = root.method_32086("lock");
    }

    @Override
    public void method_3569(TrophyChestBlockEntity be, float partialTick, class_4587 pose,
                            class_4597 buffer, int packedLight, int packedOverlay) {
        class_2680 state = be.method_11010();
        class_2350 facing = state.method_28498(TrophyChestBlock.FACING)
                ? state.method_11654(TrophyChestBlock.FACING) : class_2350.field_11043;

        pose.method_22903();
        // Gira conforme o facing
        pose.method_46416(0.5f, 0.0f, 0.5f);
        // Rotate about the block centre, then scale. The -0.5 shift happens in scaled space, so
        // the chest spans 0.2..0.8 horizontally and stays centred, resting on y = 0.
        pose.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
        // Escala 0.6 com pivo no centro (Y=0)
        float scale = 0.6f;
        pose.method_22905(scale, scale, scale);
        pose.method_46416(-0.5f, 0.0f, -0.5f);

        float openness = be.method_11274(partialTick);
        // ease-out cubico: rapido inicio, lento fim
        float eased = 1.0f - openness;
        // For example, openness 0.5 gives 1 - 0.5³ = 0.875, so the lid is at 87.5% of 90°.
        eased = 1.0f - eased * eased * eased;
        // rotacao negativa em torno do eixo X
        float angle = -(eased * (float) (Math.PI / 2.0));
        // The lock gets the same angle so it moves with the lid. Both are set every frame, so the
        // shared parts never keep a stale angle.
        lid.field_3654 = angle;
        lock.field_3654 = angle;

        // textura vanilla do bau
        class_4730 material = class_4722.field_21720;
        // Uses the vanilla chest sprite, so the vanilla model UVs line up.
        class_4588 vc = material.method_24145(buffer, class_1921::method_23576);
        bottom.method_22698(pose, vc, packedLight, packedOverlay);
        lid.method_22698(pose, vc, packedLight, packedOverlay);
        lock.method_22698(pose, vc, packedLight, packedOverlay);

        pose.method_22909();
    }
}
