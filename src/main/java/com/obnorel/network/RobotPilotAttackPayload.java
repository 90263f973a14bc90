package com.obnorel.network;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Client → Server. Fires when the pilot presses attack while piloting.
 * The server targets the robot's nearest hostile within range.
 */
public record RobotPilotAttackPayload(UUID robot) implements class_8710 {

    /**
     * The id robot_legion:robot_pilot_attack must match on both sides.
     */
    public static final class_8710.class_9154<RobotPilotAttackPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "robot_pilot_attack"));

    /**
     * Only the robot's UUID is sent. The server alone chooses what to target, by scanning around
     * the robot.
     */
    public static final class_9139<class_2540, RobotPilotAttackPayload> STREAM_CODEC =
            class_9139.method_56434(
                    class_4844.field_48453,
                    RobotPilotAttackPayload::robot,
                    RobotPilotAttackPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
