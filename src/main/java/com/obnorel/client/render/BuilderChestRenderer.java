/*
 * Block-entity renderer for the placed builder chest. createLayer defines the body, lid and lock
 * geometry, and the constructor fetches those parts from the BUILDER_CHEST layer. Each frame the
 * chest is turned to its FACING and the lid is tilted by the block entity's open progress. Nothing
 * is drawn while the state's CARRIED property is true.
 */
package com.obnorel.client.render;

import com.obnorel.block.builder.BuilderChestBlock;
import com.obnorel.block.builder.BuilderChestBlockEntity;
import com.obnorel.client.ModEntityModelLayers;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;

/** Hinged lid for the placed builder chest block using its entity block model. */
public class BuilderChestRenderer implements class_827<BuilderChestBlockEntity> {

    private static final class_2960 TEXTURE = class_2960.method_60655("robot_legion", "textures/entity/builder_chest.png");

    private final class_630 body;
    private final class_630 lid;
    private final class_630 lock;

    public BuilderChestRenderer(class_5614.class_5615 ctx) {
        class_630 root = ctx.method_32140(ModEntityModelLayers.BUILDER_CHEST);
        this.body = root.method_32086("body");
        this.lid = root.method_32086("lid");
        this.lock = root.method_32086("lock");
    }

    /** Builds the 16×11×16 body + 16×5×16 lid + latch lock. */
    public static class_5607 createLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0)
                .method_32097(0, 0, 0, 16, 11, 16), class_5603.field_27701);
        root.method_32117("lid", class_5606.method_32108().method_32101(0, 28)
                .method_32097(0, 0, 0, 16, 5, 16), class_5603.method_32090(0, 11, 0));
        root.method_32117("lock", class_5606.method_32108().method_32101(0, 49)
                .method_32097(7, -2, 16, 2, 4, 1), class_5603.method_32090(0, 11, 0));
        return class_5607.method_32110(mesh, 64, 64);
    }

    @Override
    public void method_3569(BuilderChestBlockEntity blockEntity, float partialTicks, class_4587 pose,
                            class_4597 buffer, int packedLight, int packedOverlay) {
        class_2680 state = blockEntity.method_11010();
        if (state.method_11654(BuilderChestBlock.CARRIED)) {
            return;
        }
        class_2350 facing = state.method_11654(BuilderChestBlock.FACING);

        pose.method_22903();
        // Translating to the block centre before the Y rotation and back afterwards turns the
        // chest about its middle instead of its corner.
        pose.method_46416(0.5F, 0.0F, 0.5F);
        pose.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
        pose.method_46416(-0.5F, 0.0F, -0.5F);

        float openness = blockEntity.method_11274(partialTicks);
        openness = 1.0F - openness;
        // This is a cubic ease-out of the progress: 0.5 becomes 1 - 0.5³ = 0.875, a lid angle of
        // about 79°, and 1 becomes the full 90°.
        openness = 1.0F - openness * openness * openness;
        // A negative pitch lifts the lid, and the lock copies the angle so the latch stays on the
        // lid.
        lid.field_3654 = -(openness * ((float) Math.PI / 2F));
        lock.field_3654 = lid.field_3654;

        class_4588 vc = buffer.getBuffer(class_1921.method_23572(TEXTURE));
        body.method_22698(pose, vc, packedLight, packedOverlay);
        lid.method_22698(pose, vc, packedLight, packedOverlay);
        lock.method_22698(pose, vc, packedLight, packedOverlay);
        pose.method_22909();
    }
}
