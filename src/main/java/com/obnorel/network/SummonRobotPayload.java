/*
 * Carries one robot UUID from client to server. SummonRobotHandler registers it under TYPE with
 * STREAM_CODEC, then looks up the entity by this UUID and checks ownership and a cooldown before
 * teleporting it.
 */
package com.obnorel.network;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C2S: summon the robot with the given UUID to the player. */
public record SummonRobotPayload(UUID robot) implements class_8710 {

    public static final class_8710.class_9154<SummonRobotPayload> TYPE =
        new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "summon_robot"));

    /**
     * The UUID travels as its string form and is rebuilt with UUID.fromString on decode.
     */
    public static final class_9139<class_2540, SummonRobotPayload> STREAM_CODEC =
        class_9139.method_56434(
            class_9135.field_48554.method_56432(UUID::fromString, UUID::toString),
            SummonRobotPayload::robot,
            SummonRobotPayload::new
        );

    /**
     * Returns the shared TYPE, so the receiver registered for that id gets this payload.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
