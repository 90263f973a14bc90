package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * C2S payload: the player opened (or refreshed) the inventory viewer screen
 * and wants a snapshot of their robots and backpack contents.
 *
 * <p>Carries no data — the handler does an owner-gated entity scan and
 * replies with {@link RobotInventorySnapshotPayload}.
 */
public record RobotInventoryRequestPayload() implements class_8710 {

    /**
     * One shared instance. The record has no fields, so the codec is built from this value alone.
     */
    public static final RobotInventoryRequestPayload INSTANCE = new RobotInventoryRequestPayload();

    /**
     * The id robot_legion:robot_inventory_request must match on both sides for the request to
     * route.
     */
    public static final class_8710.class_9154<RobotInventoryRequestPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "robot_inventory_request"));

    public static final class_9139<class_2540, RobotInventoryRequestPayload> STREAM_CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
