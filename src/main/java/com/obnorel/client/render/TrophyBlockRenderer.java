/*
 * Draws the movable barrel of a level-2 trophy block each frame, using a separately loaded baked
 * model. The block state's facing picks a Y rotation about the block centre. An animation tick
 * count from the block entity then drives a pitch about the barrel joint, and the block model
 * renderer writes the quads into the buffer.
 */
package com.obnorel.client.render;

import com.obnorel.block.trophy.TrophyBlockEntity;
import com.obnorel.block.trophy.TrophyLevel;

import net.fabricmc.fabric.api.client.model.loading.v1.FabricBakedModelManager;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4722;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_827;

/** Renderer client-only do Trophy Block. Desenha o cano do LV2 com a
 *  animação de pitch. */
public class TrophyBlockRenderer implements class_827<TrophyBlockEntity> {

    /**
     * Looked up by id in the baked model manager every frame; if that lookup yields null, the
     * barrel is skipped.
     */
    public static final class_2960 LV2_BARREL_MODEL =
            class_2960.method_60655("robot_legion", "block/trophy_lv2_barrel");

    private final class_776 dispatcher;
    /**
     * One random source is kept per renderer and handed to the model renderer on every call, along
     * with the state's per-position seed.
     */
    private final class_5819 random = class_5819.method_43047();

    public TrophyBlockRenderer(class_5614.class_5615 ctx) {
        this.dispatcher = ctx.method_32141();
    }

    @Override
    public void method_3569(TrophyBlockEntity be, float partialTick, class_4587 pose,
                            class_4597 buffer, int packedLight, int packedOverlay) {
        if (be.trophyLevel() != TrophyLevel.LV2) return;

        class_2680 state = be.method_11010();
        // States without the facing property fall back to north, which means no Y rotation.
        class_2350 facing = state.method_28498(class_2383.field_11177)
                ? state.method_11654(class_2383.field_11177) : class_2350.field_11043;
        float pitch = computeBarrelPitch(be.getClientAnimTicks(), partialTick);

        class_1087 barrelModel = ((FabricBakedModelManager)
                class_310.method_1551().method_1554())
                .getModel(LV2_BARREL_MODEL);
        if (barrelModel == null) return;

        pose.method_22903();
        // North is the model's resting orientation; west, south and east map to 90, 180 and 270
        // degrees, and the default arm also gives zero.
        float yRot = switch (facing) {
            case field_11043 -> 0f;
            case field_11039 -> 90f;
            case field_11035 -> 180f;
            case field_11034 -> 270f;
            default          -> 0f;
        };
        if (yRot != 0f) {
            // Moving to the block centre, rotating and moving back makes the barrel turn in place
            // instead of about the block corner.
            pose.method_22904(0.5, 0.0, 0.5);
            pose.method_22907(class_7833.field_40716.rotationDegrees(yRot));
            pose.method_22904(-0.5, 0.0, -0.5);
        }
        if (pitch != 0f) {
            // Eixo de rotação = junta do cano (x=8, y=11, z=1 em pixels)
            pose.method_22904(0.5, 0.6875, 0.0625);
            pose.method_22907(class_7833.field_40714.rotationDegrees(pitch));
            pose.method_22904(-0.5, -0.6875, -0.0625);
        }
        class_4588 vc = buffer.getBuffer(class_4722.method_24076());
        this.dispatcher.method_3350().method_3374(
                be.method_10997(), barrelModel, state, be.method_11016(), pose, vc, false,
                random, state.method_26190(be.method_11016()), packedOverlay);
        pose.method_22909();
    }

    /**
     * Gives the barrel pitch over time in ticks: zero until 5, eases up to 18 degrees by 20, holds
     * until 25, kicks up 4 per tick to 26 at 27, drops 2.67 per tick to about 18 at 30, then eases
     * back to 0 by 50. A negative count means no animation. For example, t=12.5 gives (7.5/15)*18
     * = 9 degrees.
     */
    private static float computeBarrelPitch(int animTicks, float partialTick) {
        if (animTicks < 0) return 0f;
        float t = animTicks + partialTick;
        final float aimDeg = 18f;
        if (t < 5f) return 0f;
        if (t < 20f) return class_3532.method_16439((t - 5f) / 15f, 0f, aimDeg);
        if (t < 25f) return aimDeg;
        if (t < 27f) return aimDeg + (t - 25f) * 4f;
        if (t < 30f) return (aimDeg + 8f) - (t - 27f) * 2.67f;
        if (t < 50f) return class_3532.method_16439((t - 30f) / 20f, aimDeg, 0f);
        return 0f;
    }

    /**
     * Returning false reports that the drawing stays within the block's own bounds.
     */
    @Override
    public boolean method_3563(TrophyBlockEntity be) { return false; }
}
