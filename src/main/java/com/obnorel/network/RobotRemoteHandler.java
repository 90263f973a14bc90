package com.obnorel.network;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.RobotCommand;
import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.ally.worker.CrafterRobotEntity;
import com.obnorel.entity.ally.worker.FarmerRobotEntity;
import com.obnorel.entity.ally.worker.LumberjackRobotEntity;
import com.obnorel.entity.ally.worker.MinerRobotEntity;
import com.obnorel.entity.ally.worker.PorterRobotEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * C2S: apply an action to the player's robots, optionally filtered by a type bitmask.
 *
 * <p>Actions:
 * <ul>
 *   <li>0 GATHER — move filtered robots to a ring around the player.</li>
 *   <li>1 WORK   — set filtered robots to {@link RobotCommand#WORK}.</li>
 *   <li>2 STAY   — set filtered robots to {@link RobotCommand#STAY}.</li>
 *   <li>3 FOLLOW — filtered robots return to follow the player.</li>
 * </ul>
 *
 * <p>Type bitmask (LSB-first):
 * <pre>
 *   bit 0 = Lumberjack   bit 1 = Farmer    bit 2 = Miner     bit 3 = Porter
 *   bit 4 = Crafter      bit 5 = Swordsman
 *   mask 0 = no filter (apply to all robots)
 * </pre>
 */
public final class RobotRemoteHandler {

    /**
     * Distance limit around the player, compared squared in collectTargets, so 1024 allows summed
     * squared offsets up to 1,048,576.
     */
    public static final int SCAN_RADIUS = 1024;

    /**
     * These bit positions must stay in step with the typeFilter layout documented on
     * RobotRemotePayload.
     */
    public static final int BIT_LUMBERJACK = 1 << 0;
    public static final int BIT_FARMER     = 1 << 1;
    public static final int BIT_MINER      = 1 << 2;
    public static final int BIT_PORTER     = 1 << 3;
    public static final int BIT_CRAFTER    = 1 << 4;
    public static final int BIT_SWORDSMAN  = 1 << 5;

    /**
     * The payload type is registered before its receiver, because the receiver is keyed by that
     * type.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S().register(RobotRemotePayload.TYPE, RobotRemotePayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(RobotRemotePayload.TYPE, (payload, ctx) -> {
            // Packets arrive off the server thread, so handling is queued onto it before any
            // entity is read or moved.
            ctx.server().execute(() -> handle(payload, ctx.player()));
        });
    }

    private static void handle(RobotRemotePayload payload, class_3222 player) {
        if (player == null) return;
        class_3218 level = (class_3218) player.method_37908();

        // An empty target list makes every action a no-op. A mask that sets only bits above 5
        // matches nothing and lands here.
        List<AbstractAllyRobotEntity> targets = collectTargets(level, player, payload.typeFilter());
        if (targets.isEmpty()) return;

        switch (payload.action()) {
            case RobotRemotePayload.ACTION_GATHER -> gather(player, targets);
            case RobotRemotePayload.ACTION_WORK   -> setCommand(targets, RobotCommand.WORK);
            case RobotRemotePayload.ACTION_STAY   -> setCommand(targets, RobotCommand.STAY);
            case RobotRemotePayload.ACTION_FOLLOW -> setCommand(targets, RobotCommand.FOLLOW);
            default -> { /* unknown action */ }
        }
    }

    /**
     * Picks robots the player owns, excluding build drones, within SCAN_RADIUS, that match the
     * filter. List order follows the level's entity iteration and sets each robot's slot on the
     * gather ring.
     */
    private static List<AbstractAllyRobotEntity> collectTargets(class_3218 level, class_3222 player, int filter) {
        List<AbstractAllyRobotEntity> out = new ArrayList<>();
        double cx = player.method_23317(), cy = player.method_23318(), cz = player.method_23321();
        // The cast is applied before multiplying, so the square stays exact even past 46340, where
        // an int square would overflow.
        double r2 = (double) SCAN_RADIUS * SCAN_RADIUS;
        for (class_1297 e : level.method_27909()) {
            if (!(e instanceof AbstractAllyRobotEntity robot)) continue;
            // Build drones never take part in any remote action.
            if (e instanceof BuildDroneEntity) continue;
            if (!robot.method_6171(player)) continue;
            double dx = robot.method_23317() - cx;
            double dy = robot.method_23318() - cy;
            double dz = robot.method_23321() - cz;
            if (dx * dx + dy * dy + dz * dz > r2) continue;
            if (filter != 0 && (filter & bitFor(robot)) == 0) continue;
            out.add(robot);
        }
        return out;
    }

    /**
     * Checks run in order, so if one listed type extends another, the earlier check decides the
     * bit.
     */
    private static int bitFor(AbstractAllyRobotEntity robot) {
        if (robot instanceof LumberjackRobotEntity) return BIT_LUMBERJACK;
        if (robot instanceof FarmerRobotEntity)     return BIT_FARMER;
        if (robot instanceof MinerRobotEntity)      return BIT_MINER;
        if (robot instanceof PorterRobotEntity)     return BIT_PORTER;
        if (robot instanceof CrafterRobotEntity)    return BIT_CRAFTER;
        if (robot instanceof SwordsmanEntity)       return BIT_SWORDSMAN;
        // Other robot types have no bit and only match an unfiltered mask.
        return 0;
    }

    private static void setCommand(List<AbstractAllyRobotEntity> robots, RobotCommand cmd) {
        for (AbstractAllyRobotEntity r : robots) r.setRobotCommand(cmd);
    }

    /**
     * Spreads robots evenly on a circle around the player.
     */
    private static void gather(class_3222 player, List<AbstractAllyRobotEntity> robots) {
        int n = robots.size();
        // The radius grows with the count but never drops below 1.5. For example, 1 or 2 robots
        // give 1.5, 10 give 2.8 and 20 give 4.6.
        double radius = Math.max(1.5, 1.0 + n * 0.18);
        double cx = player.method_23317();
        double cy = player.method_23318();
        double cz = player.method_23321();
        // Negating yaw makes (sin t, cos t) equal the (-sin yaw, cos yaw) offset
        // SummonRobotHandler treats as "in front", so robot 0 lands ahead of the player.
        double yawBase = Math.toRadians(-player.method_36454());
        class_3218 level = (class_3218) player.method_37908();
        class_2338 playerFeet = player.method_24515();
        for (int i = 0; i < n; i++) {
            // n is at least 1 here. With 4 robots the slots step by 90 degrees.
            double t = yawBase + (2 * Math.PI * i) / Math.max(1, n);
            double ox = cx + Math.sin(t) * radius;
            double oz = cz + Math.cos(t) * radius;
            AbstractAllyRobotEntity robot = robots.get(i);
            // Avoid teleporting robots into blocks by scanning around the target for a
            // clear cell. Fall back to the player's feet position if nothing nearby works.
            class_2338 safe = findSafeTeleportSpot(level, ox, cy, oz, playerFeet);
            // Adding 0.5 centres the robot on the block horizontally, while Y stays at the block's
            // base.
            robot.method_5859(safe.method_10263() + 0.5, safe.method_10264(), safe.method_10260() + 0.5);
            robot.method_5942().method_6340();
            // Every gathered robot ends in FOLLOW, whatever command it had before.
            robot.setRobotCommand(RobotCommand.FOLLOW);
        }
    }

    /**
     * Returns the first standable {@link class_2338} at or near {@code (x, y, z)}.
     * Standable = the feet and head cells have no collision shape.
     *
     * <p>Search order:
     * <ol>
     *   <li>Exact target column at the given Y.</li>
     *   <li>Same column ±1, ±2, ±3 above/below.</li>
     *   <li>Horizontal rings (radius 1–3) around the target, each cell at Y −2..+2.</li>
     *   <li>Fallback: the player's own block position.</li>
     * </ol>
     */
    static class_2338 findSafeTeleportSpot(class_1937 level, double x, double y, double z, class_2338 playerFeet) {
        class_2338 start = class_2338.method_49637(x, y, z);
        if (isStandable(level, start)) return start;
        // Vertical scan
        for (int dy = 1; dy <= 3; dy++) {
            class_2338 up = start.method_10086(dy);
            if (isStandable(level, up)) return up;
            class_2338 down = start.method_10087(dy);
            if (isStandable(level, down)) return down;
        }
        // Horizontal ring scan around the target
        for (int r = 1; r <= 3; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Only cells on the ring's edge are tested, because inner cells belong to
                    // smaller radii. Ring r has 8r cells at 5 heights, so the worst case is 1 + 6
                    // + 240 = 247 checks.
                    if (Math.abs(dx) != r && Math.abs(dz) != r) continue;
                    for (int dy = -2; dy <= 2; dy++) {
                        class_2338 cand = start.method_10069(dx, dy, dz);
                        if (isStandable(level, cand)) return cand;
                    }
                }
            }
        }
        // The fallback is returned without a standability check.
        return playerFeet;
    }

    private static boolean isStandable(class_1937 level, class_2338 pos) {
        class_2680 atFeet = level.method_8320(pos);
        class_2680 atHead = level.method_8320(pos.method_10084());
        return atFeet.method_26220(level, pos).method_1110()
            && atHead.method_26220(level, pos.method_10084()).method_1110();
    }

    private RobotRemoteHandler() {}
}
