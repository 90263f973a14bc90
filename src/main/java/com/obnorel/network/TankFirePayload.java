/*
 * Carries a single int fire mode from client to server, where TankFireHandler switches on it.
 */
package com.obnorel.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S — the player pressed a single fire key (cannon or rocket) while riding a tank.
 */
public record TankFirePayload(int mode) implements class_8710 {

    /**
     * These numbers form the wire format, so the client and TankFireHandler must agree on them.
     */
    public static final int MODE_CANNON = 0;
    public static final int MODE_ROCKET = 1;

    public static final class_8710.class_9154<TankFirePayload> TYPE =
        new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "tank_fire"));

    /**
     * One-field codec: the mode int is written, then read back into a new record.
     */
    public static final class_9139<class_2540, TankFirePayload> STREAM_CODEC =
        class_9139.method_56434(
            class_9135.field_48550, TankFirePayload::mode,
            TankFirePayload::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
