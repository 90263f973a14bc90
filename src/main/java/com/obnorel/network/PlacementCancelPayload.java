package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Client → server: cancel a pending Placement Mode session so the server clears its
 * {@link com.obnorel.menu.builder.PendingPlacement} entry.
 */
public record PlacementCancelPayload() implements class_8710 {

    public static final class_8710.class_9154<PlacementCancelPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "placement_cancel"));

    public static final class_9139<class_2540, PlacementCancelPayload> STREAM_CODEC =
            class_9139.method_56431(new PlacementCancelPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
