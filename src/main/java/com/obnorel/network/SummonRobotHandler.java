package com.obnorel.network;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.ally.builder.BuildDroneEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Server-side handler for {@link SummonRobotPayload}. Teleports the robot in front of
 * the player and sends an inventory snapshot back so the UI updates.
 */
public final class SummonRobotHandler {

    /** Cooldown applied per robot UUID, in server ticks (≈ 30 s). */
    private static final long COOLDOWN_TICKS = 30L * 20L;

    /** Server-tick timestamp of each robot's last summon — UUID → gameTime. */
    private static final Map<UUID, Long> LAST_SUMMON = new HashMap<>();

    public static void register() {
        PayloadTypeRegistry.playC2S().register(
            SummonRobotPayload.TYPE, SummonRobotPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(
            SummonRobotPayload.TYPE,
            (payload, ctx) -> ctx.server().execute(() -> handle(payload, ctx.player()))
        );
    }

    private static void handle(SummonRobotPayload payload, class_3222 player) {
        if (player == null) return;
        // Requests from a player not in a server level are dropped.
        if (!(player.method_37908() instanceof class_3218 level)) return;

        // The lookup searches only the player's current level, so robots elsewhere are not found.
        class_1297 entity = level.method_14190(payload.robot());
        if (!(entity instanceof AbstractAllyRobotEntity robot)) return;
        if (entity instanceof BuildDroneEntity) return;
        // Only the owner can summon, so the per-robot cooldown is effectively per owner.
        if (!robot.method_6171(player)) return;

        long now = level.method_8510();
        UUID robotId = robot.method_5667();
        Long last = LAST_SUMMON.get(robotId);
        // Example: last summon at tick 1000 and a request at 1250 leave 350 ticks, and ceil(17.5)
        // shows 18 s.
        if (last != null && now - last < COOLDOWN_TICKS) {
            // Rounding up means a request blocked with 1 tick left still reports 1 s, never 0.
            int remainingSec = (int) Math.ceil((COOLDOWN_TICKS - (now - last)) / 20.0);
            player.method_7353(
                class_2561.method_43469("item.robot_legion.robot_remote.summon_cooldown",
                    robot.method_5476(), remainingSec)
                    .method_27692(class_124.field_1054),
                true
            );
            return;
        }

        // Spawn 2 blocks in front of the player, scan for a clear spot,
        // and fall back to the player's own feet block if nothing else works.
        double yaw = Math.toRadians(player.method_36454());
        // At yaw 0 this offsets +2 on Z and 0 on X.
        double fx = player.method_23317() - Math.sin(yaw) * 2.0;
        double fz = player.method_23321() + Math.cos(yaw) * 2.0;
        class_2338 spot = RobotRemoteHandler.findSafeTeleportSpot(
            level, fx, player.method_23318(), fz, player.method_24515());
        robot.method_5859(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5);
        robot.method_5942().method_6340();
        robot.setRobotCommand(RobotCommand.FOLLOW);
        // The timestamp is stored only after a successful summon, so rejected requests do not
        // restart the cooldown. Entries are never removed here.
        LAST_SUMMON.put(robotId, now);

        player.method_7353(
            class_2561.method_43469("item.robot_legion.robot_remote.summoned",
                robot.method_5476())
                .method_27692(class_124.field_1060),
            true
        );

        // Send the player an updated inventory snapshot.
        com.obnorel.network.RobotInventoryHandler.sendSnapshot(player);
    }

    private SummonRobotHandler() {}
}
