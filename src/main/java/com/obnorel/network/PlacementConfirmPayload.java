package com.obnorel.network;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Client → server: the player has confirmed a placement at {@code anchor}.
 *
 * <p>{@code rotationSteps} and {@code mirrored} are applied to the blueprint before placing.
 * {@code hand} selects the held blueprint item (0=main, 1=off), or is
 * {@link #HAND_SERVER_PUSHED} to use the blueprint stored server-side for this player.
 */
public record PlacementConfirmPayload(
        class_2338 anchor, int rotationSteps, boolean mirrored, int hand) implements class_8710 {

    /** Use the server-stored pending blueprint instead of a held item. */
    public static final int HAND_SERVER_PUSHED = -1;
    public static final int HAND_MAIN = 0;
    public static final int HAND_OFF = 1;

    public static final class_8710.class_9154<PlacementConfirmPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "placement_confirm"));

    public static final class_9139<class_2540, PlacementConfirmPayload> STREAM_CODEC =
            class_9139.method_56905(
                    class_2338.field_48404, PlacementConfirmPayload::anchor,
                    class_9135.field_48550, PlacementConfirmPayload::rotationSteps,
                    class_9135.field_48547, PlacementConfirmPayload::mirrored,
                    class_9135.field_48550, PlacementConfirmPayload::hand,
                    PlacementConfirmPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
