package com.obnorel.network;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * One sample of the player's WASD/jump/sneak input while piloting a robot,
 * tagged with the yaw they were facing so the server can interpret the
 * inputs in world-relative terms.
 *
 * <p>Mask bit layout (LSB first):
 * <pre>
 *  bit 0 — forward (W)
 *  bit 1 — back    (S)
 *  bit 2 — left    (A)
 *  bit 3 — right   (D)
 *  bit 4 — jump
 *  bit 5 — sneak
 * </pre>
 */
public record RobotPilotInputPayload(UUID robot, int inputMask, float yawDeg) implements class_8710 {

    /**
     * These bits must match the class doc's layout. Mask bits above bit 5 are ignored by the
     * handler.
     */
    public static final int BIT_FORWARD = 1 << 0;
    public static final int BIT_BACK    = 1 << 1;
    public static final int BIT_LEFT    = 1 << 2;
    public static final int BIT_RIGHT   = 1 << 3;
    public static final int BIT_JUMP    = 1 << 4;
    public static final int BIT_SNEAK   = 1 << 5;

    public static final class_8710.class_9154<RobotPilotInputPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("robot_legion", "robot_pilot_input"));

    /**
     * Wire order is UUID, mask, then yaw in degrees. Yaw is not range-checked, since sin and cos
     * accept any float.
     */
    public static final class_9139<class_2540, RobotPilotInputPayload> STREAM_CODEC =
            class_9139.method_56436(
                    class_4844.field_48453,
                    RobotPilotInputPayload::robot,
                    class_9135.field_48550,
                    RobotPilotInputPayload::inputMask,
                    class_9135.field_48552,
                    RobotPilotInputPayload::yawDeg,
                    RobotPilotInputPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
