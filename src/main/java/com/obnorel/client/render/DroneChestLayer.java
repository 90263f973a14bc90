package com.obnorel.client.render;

import com.obnorel.client.model.DroneModel;
import com.obnorel.entity.ally.worker.PorterContainer;
import com.obnorel.entity.ally.worker.PorterRobotEntity;

import net.minecraft.class_1767;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2363;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_310;
import net.minecraft.class_3708;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_630;
import net.minecraft.class_7833;

/**
 * Renders the Drone's carried container on the {@link DroneModel} body,
 * including the lid animation.
 *
 * <p>Chests and shulker boxes use the vanilla chest / shulker model parts with
 * their lids posed from the entity's lid controller. Barrels and the furnace
 * family have no lid model, so they are rendered as the block itself, using
 * the block's OPEN or LIT state.</p>
 */
public class DroneChestLayer extends class_3887<PorterRobotEntity, DroneModel> {
    /** Fully open lid: a quarter turn (π/2). */
    private static final float LID_MAX_ANGLE = 1.5707964F;

    /**
     * These parts are looked up once by child name and reused every frame. Their lid pitch and
     * pivot are overwritten before each draw.
     */
    private final class_630 chestBottom, chestLid, chestLock;
    private final class_630 shulkerBase, shulkerLid;

    public DroneChestLayer(class_3883<PorterRobotEntity, DroneModel> context, class_5599 loader) {
        super(context);
        class_630 chestRoot = loader.method_32072(class_5602.field_27689);
        this.chestBottom = chestRoot.method_32086("bottom");
        this.chestLid = chestRoot.method_32086("lid");
        this.chestLock = chestRoot.method_32086("lock");
        class_630 shulkerRoot = loader.method_32072(class_5602.field_27596);
        this.shulkerBase = shulkerRoot.method_32086("base");
        this.shulkerLid = shulkerRoot.method_32086("lid");
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertices, int light,
                       PorterRobotEntity entity, float limbAngle, float limbDistance, float tickProgress,
                       float animationProgress, float headYaw, float headPitch) {
        PorterContainer container = entity.getContainerType();
        // Without a lid controller, openness stays 0 and the lid is drawn shut.
        float openness = entity.getLidController() != null
                ? entity.getLidController().method_31673(tickProgress) : 0f;

        // This push is matched by the pop at the end on every path, including each switch branch.
        // The caller's matrix stack is left as it was.
        matrices.method_22903();
        // Follow the body's transform, sit above the feet, turn the container
        // around and shrink it to carry size.
        method_17165().getBody().method_22703(matrices);
        matrices.method_46416(0f, 0.875f, 0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(180f));
        float scale = 0.7f;
        matrices.method_22905(scale, scale, scale);

        // There is no default branch. A kind with no case draws nothing but still pops the stack.
        switch (container.kind()) {
            case CHEST_LIKE -> renderChestModel(matrices, vertices, light, openness);
            case BARREL -> renderBarrel(matrices, vertices, light, entity.isContainerOpen());
            case SHULKER -> renderShulkerModel(matrices, vertices, light, openness, shulkerColor(container));
            case FURNACE -> renderFurnaceBlock(matrices, vertices, light, container, entity.isFurnaceLit());
        }

        matrices.method_22909();
    }

    /** Chest model with the lid eased open along a cubic curve. */
    private void renderChestModel(class_4587 matrices, class_4597 vertices, int light, float openness) {
        matrices.method_22903();
        // Centre the block-sized chest model on the carry point.
        matrices.method_46416(-0.5f, -0.4375f, -0.5f);
        // This is an ease-out cubic, angle = -(1 - (1 - t)^3) * π/2. At openness 0.5 it gives 1 -
        // 0.125 = 0.875 of the swing, about -1.37 rad. The lid moves fastest right after it starts
        // opening.
        float curveAngle = -((1.0f - (1.0f - openness) * (1.0f - openness) * (1.0f - openness)) * LID_MAX_ANGLE);
        chestLid.field_3654 = curveAngle;
        // The lock gets the same pitch as the lid so it stays on the lid.
        chestLock.field_3654 = curveAngle;
        class_4730 material = class_4722.field_21720;
        class_4588 consumer = material.method_24145(vertices, class_1921::method_23576);
        chestBottom.method_22698(matrices, consumer, light, class_4608.field_21444);
        chestLid.method_22698(matrices, consumer, light, class_4608.field_21444);
        chestLock.method_22698(matrices, consumer, light, class_4608.field_21444);
        matrices.method_22909();
    }

    /** Shulker box model with the lid raised and twisted by the openness. */
    private void renderShulkerModel(class_4587 matrices, class_4597 vertices, int light,
                                    float openness, class_1767 color) {
        matrices.method_22903();
        // Flip the shulker model upright.
        matrices.method_22905(1.0f, -1.0f, -1.0f);
        matrices.method_46416(0f, -1f, 0f);
        // The pivot y goes from 24 at openness 0 to 16 at openness 1, so the lid moves 8 units.
        shulkerLid.method_2851(0f, 24f - openness * 8f, 0f);
        // The lid twists up to 270 degrees. 0.017453292 converts degrees to radians, so openness 1
        // gives about 4.71 rad.
        shulkerLid.field_3675 = openness * 270.0F * 0.017453292F;

        // A null colour from shulkerColor selects the uncoloured texture. Otherwise the texture is
        // looked up by the colour's method_7789 value.
        class_4730 material = color == null
                ? class_4722.field_21710
                : (class_4730) class_4722.field_21711.get(color.method_7789());
        class_4588 consumer = material.method_24145(vertices, class_1921::method_23578);
        shulkerBase.method_22698(matrices, consumer, light, class_4608.field_21444);
        shulkerLid.method_22698(matrices, consumer, light, class_4608.field_21444);
        matrices.method_22909();
    }

    /** A barrel is rendered as the block itself, facing up, open or closed. */
    private void renderBarrel(class_4587 matrices, class_4597 vertices, int light, boolean open) {
        matrices.method_22903();
        // The block renderer draws from the block corner, so shifting by half a block on each axis
        // centres it on the carry point.
        matrices.method_46416(-0.5f, -0.5f, -0.5f);
        // The facing is fixed. Only OPEN follows the entity.
        class_2680 state = class_2246.field_16328.method_9564()
                .method_11657(class_3708.field_16320, class_2350.field_11036)
                .method_11657(class_2741.field_12537, open);
        class_310.method_1551().method_1541()
                .method_3353(state, matrices, vertices, light, class_4608.field_21444);
        matrices.method_22909();
    }

    /** Same idea as {@link #renderBarrel}: the furnace, blast furnace or
     *  smoker block itself, with a fixed facing and the LIT state. */
    private void renderFurnaceBlock(class_4587 matrices, class_4597 vertices, int light,
                                    PorterContainer container, boolean lit) {
        matrices.method_22903();
        matrices.method_46416(-0.5f, -0.5f, -0.5f);
        // Anything other than the blast furnace or smoker constants falls back to the default
        // block.
        class_2248 block = switch (container) {
            case BLAST_FURNACE -> class_2246.field_16333;
            case SMOKER -> class_2246.field_16334;
            default -> class_2246.field_10181;
        };
        class_2680 state = block.method_9564()
                .method_11657(class_2363.field_11104, class_2350.field_11043)
                .method_11657(class_2363.field_11105, lit);
        class_310.method_1551().method_1541()
                .method_3353(state, matrices, vertices, light, class_4608.field_21444);
        matrices.method_22909();
    }

    /**
     * This returns null for every non-shulker container. renderShulkerModel treats null as the
     * plain texture.
     */
    private static class_1767 shulkerColor(PorterContainer container) {
        return switch (container) {
            case SHULKER_WHITE -> class_1767.field_7952;
            case SHULKER_ORANGE -> class_1767.field_7946;
            case SHULKER_MAGENTA -> class_1767.field_7958;
            case SHULKER_LIGHT_BLUE -> class_1767.field_7951;
            case SHULKER_YELLOW -> class_1767.field_7947;
            case SHULKER_LIME -> class_1767.field_7961;
            case SHULKER_PINK -> class_1767.field_7954;
            case SHULKER_GRAY -> class_1767.field_7944;
            case SHULKER_LIGHT_GRAY -> class_1767.field_7967;
            case SHULKER_CYAN -> class_1767.field_7955;
            case SHULKER_PURPLE -> class_1767.field_7945;
            case SHULKER_BLUE -> class_1767.field_7966;
            case SHULKER_BROWN -> class_1767.field_7957;
            case SHULKER_GREEN -> class_1767.field_7942;
            case SHULKER_RED -> class_1767.field_7964;
            case SHULKER_BLACK -> class_1767.field_7963;
            default -> null; // anything else uses the plain (uncoloured) box texture
        };
    }
}
