package com.obnorel.network;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side handler for {@link RobotPilotInputPayload}. Resolves the
 * target robot via the server entity registry, validates ownership / range
 * / liveness, refreshes the pilot lease, and applies the player's intent
 * directly as horizontal velocity.
 *
 * <p>Gravity is preserved by leaving the Y component of the existing
 * velocity alone — the entity still falls when off the ground. Jump is a
 * one-tick impulse only when grounded.
 */
public final class RobotPilotInputHandler {

    /** Pilot range in blocks — beyond this the robot ignores the pilot. */
    public static final int PILOT_RANGE = 128;
    /** Walking speed in blocks/tick. */
    private static final double WALK_SPEED = 0.22;
    /** Speed multiplier while sneaking. */
    private static final double SNEAK_SPEED_MUL = 0.45;
    /** Pilot lease in ticks, refreshed by each input packet. */
    private static final int LEASE_TICKS = 6;
    /** Vanilla jump velocity. */
    private static final double JUMP_VELOCITY = 0.42;

    /** Hostile scan radius around the robot for the attack handler. */
    private static final double ATTACK_SCAN_RADIUS = 16.0;

    /**
     * Registers the C2S receivers + payload types on the server.
     */
    public static void register() {
        // Both pilot payloads are client-to-server only. Their handlers run on the server thread.
        PayloadTypeRegistry.playC2S().register(RobotPilotInputPayload.TYPE, RobotPilotInputPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(RobotPilotAttackPayload.TYPE, RobotPilotAttackPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(RobotPilotInputPayload.TYPE,
                (payload, ctx) -> ctx.server().execute(() -> handleInput(payload, ctx.player())));
        ServerPlayNetworking.registerGlobalReceiver(RobotPilotAttackPayload.TYPE,
                (payload, ctx) -> ctx.server().execute(() -> handleAttack(payload, ctx.player())));
    }

    private static void handleInput(RobotPilotInputPayload payload, class_3222 player) {
        if (player == null) return;
        class_3218 level = (class_3218) player.method_37908();
        // The robot is looked up by UUID in the pilot's current level only.
        class_1297 e = level.method_14190(payload.robot());
        if (!(e instanceof AbstractAllyRobotEntity robot)) return;
        if (!robot.method_6171(player)) return;
        if (!robot.method_5805()) return;
        // Server-side range gate.
        if (robot.method_5858(player) > (double) PILOT_RANGE * PILOT_RANGE) return;

        // Refresh the lease — gate the AI's yield-check on it.
        robot.extendPilotLease(LEASE_TICKS);

        int mask = payload.inputMask();
        boolean fwd = (mask & RobotPilotInputPayload.BIT_FORWARD) != 0;
        boolean back = (mask & RobotPilotInputPayload.BIT_BACK) != 0;
        boolean left = (mask & RobotPilotInputPayload.BIT_LEFT) != 0;
        boolean right = (mask & RobotPilotInputPayload.BIT_RIGHT) != 0;
        boolean jump = (mask & RobotPilotInputPayload.BIT_JUMP) != 0;
        boolean sneak = (mask & RobotPilotInputPayload.BIT_SNEAK) != 0;

        // Local-frame forward (+1 = W, -1 = S) and strafe (+1 = A, -1 = D).
        double strafe = (left ? 1.0 : 0.0) + (right ? -1.0 : 0.0);
        double forward = (fwd ? 1.0 : 0.0) + (back ? -1.0 : 0.0);

        // Diagonal input is not normalised. W+A moves at about 1.41 × 0.22 ≈ 0.311 blocks per
        // tick.
        double speed = WALK_SPEED * (sneak ? SNEAK_SPEED_MUL : 1.0);
        double yawRad = Math.toRadians(payload.yawDeg());
        double sin = Math.sin(yawRad);
        double cos = Math.cos(yawRad);
        // World-space vector for (forward, strafe) at this yaw.
        // MC yaw 0 = +Z, yaw 90 = -X. forward projects onto (-sin, +cos);
        // strafe projects onto (+cos, +sin).
        double dx = (-sin * forward + cos * strafe) * speed;
        double dz = ( cos * forward + sin * strafe) * speed;

        // Preserve gravity: only fiddle Y on a deliberate jump.
        class_243 v = robot.method_18798();
        double dy = v.field_1351;
        // A jump is only applied when method_24828 holds. Otherwise the current Y velocity is kept
        // unchanged.
        if (jump && robot.method_24828()) dy = JUMP_VELOCITY;

        robot.method_18800(dx, dy, dz);

        // Mirror the pilot's sneak state on the robot.
        robot.method_5660(sneak);
        // Rotate the body to match the move direction; when standing still,
        // face the pilot's yaw.
        float moveYaw = (forward == 0 && strafe == 0)
                ? payload.yawDeg()
                : (float) Math.toDegrees(Math.atan2(-dx, dz));
        // The same yaw is written to all three rotation fields so they stay in agreement.
        robot.method_36456(moveYaw);
        robot.field_6283 = moveYaw;
        robot.field_6241 = moveYaw;
    }

    private static void handleAttack(RobotPilotAttackPayload payload, class_3222 player) {
        if (player == null) return;
        class_3218 level = (class_3218) player.method_37908();
        class_1297 e = level.method_14190(payload.robot());
        if (!(e instanceof AbstractAllyRobotEntity robot)) return;
        if (!robot.method_6171(player)) return;
        if (!robot.method_5805()) return;
        if (robot.method_5858(player) > (double) PILOT_RANGE * PILOT_RANGE) return;

        // Without raycasting on the server, pick the nearest hostile within
        // a small radius of the ROBOT (not the player) and make it the
        // robot's target.
        class_238 box = robot.method_5829().method_1014(ATTACK_SCAN_RADIUS);
        class_1309 best = null;
        double bestD2 = Double.MAX_VALUE;
        List<class_1309> nearby = level.method_8390(
                class_1309.class, box,
                ent -> ent.method_5805() && ent instanceof class_1569 && robot.method_18395(ent));
        for (class_1309 hostile : nearby) {
            double d2 = hostile.method_5858(robot);
            if (d2 < bestD2) {
                bestD2 = d2;
                best = hostile;
            }
        }
        // When nothing qualifies, the robot's target is left as it was and no reply is sent.
        if (best != null) {
            robot.setPilotTarget(best);
        }
    }

    private RobotPilotInputHandler() {}
}
