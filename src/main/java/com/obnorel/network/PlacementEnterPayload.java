package com.obnorel.network;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server → client: the server has stored a {@link com.obnorel.menu.builder.PendingPlacement}
 * for this player and asks the client to enter Placement Mode. The {@code source} string names
 * the source kind ("bay", "wand", "undo"); {@code hintAnchor} is the initial anchor hint.
 */
public record PlacementEnterPayload(class_2487 blueprint, String source, class_2338 hintAnchor)
        implements class_8710 {

    public static final class_8710.class_9154<PlacementEnterPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "placement_enter"));

    public static final class_9139<class_2540, PlacementEnterPayload> STREAM_CODEC =
            class_9139.method_56436(
                    class_9135.field_48556, PlacementEnterPayload::blueprint,
                    class_9135.field_48554, PlacementEnterPayload::source,
                    class_2338.field_48404, PlacementEnterPayload::hintAnchor,
                    PlacementEnterPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
