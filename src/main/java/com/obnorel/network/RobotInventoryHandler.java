package com.obnorel.network;

import com.obnorel.entity.ally.AbstractAllyRobotEntity;
import com.obnorel.entity.ally.combat.GrenadierEntity;
import com.obnorel.entity.ally.combat.MedicEntity;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.ally.combat.TeslaTrooperEntity;
import com.obnorel.entity.ally.worker.AbstractWorkerRobotEntity;
import com.obnorel.entity.ally.worker.CrafterRobotEntity;
import com.obnorel.entity.ally.worker.FarmerRobotEntity;
import com.obnorel.entity.ally.worker.LumberjackRobotEntity;
import com.obnorel.entity.ally.worker.MinerRobotEntity;
import com.obnorel.entity.ally.worker.PorterRobotEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Registers the inventory viewer's two packets and the server-side snapshot
 * builder.
 *
 * <p>The C2S request handler is side-effect free: it only sends a snapshot,
 * so reading the inventory is safe and non-destructive.
 */
public final class RobotInventoryHandler {

    private RobotInventoryHandler() {}

    /**
     * Registers the inventory viewer's request and snapshot types, then queues each reply onto the
     * server thread.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S()
                .register(RobotInventoryRequestPayload.TYPE, RobotInventoryRequestPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C()
                .register(RobotInventorySnapshotPayload.TYPE, RobotInventorySnapshotPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(RobotInventoryRequestPayload.TYPE,
                (payload, ctx) -> ctx.server().execute(() -> sendSnapshot(ctx.player())));
    }

    /**
     * Builds and sends the snapshot to {@code player}. Owner-gated at the
     * entity-scan level: only robots owned by {@code player} are included.
     */
    public static void sendSnapshot(class_3222 player) {
        // With no class_3218 level the client gets no reply at all. Otherwise a reply is always
        // sent, even with zero entries.
        if (player == null) return;
        if (!(player.method_37908() instanceof class_3218 level)) return;
        List<RobotInventorySnapshotPayload.Entry> entries = new ArrayList<>();
        // Only the player's current level is scanned, so owned robots elsewhere are not listed.
        for (class_1297 e : level.method_27909()) {
            if (!(e instanceof AbstractAllyRobotEntity robot)) continue;
            // Robots that fail method_6171 for this player are left out of the snapshot entirely.
            if (!robot.method_6171(player)) continue;
            List<class_1799> items = readItems(robot);
            // Only worker robots report a no-target state; combat robots
            // always send false.
            boolean noTarget = robot instanceof AbstractWorkerRobotEntity w && w.isNoTargetState();
            entries.add(new RobotInventorySnapshotPayload.Entry(
                    robot.method_5667(),
                    typeKeyFor(robot),
                    robot.method_23317(),
                    robot.method_23318(),
                    robot.method_23321(),
                    robot.getRobotCommand().ordinal(),
                    items,
                    noTarget));
        }
        ServerPlayNetworking.send(player, new RobotInventorySnapshotPayload(entries));
    }

    /**
     * Reads a robot's backpack into a list. Worker robots store items in
     * their {@code workStorage}; other robots get an empty list (not null)
     * so the screen can render with a consistent shape.
     */
    private static List<class_1799> readItems(AbstractAllyRobotEntity robot) {
        // Empty slots are dropped, so item positions within the storage are not kept.
        if (robot instanceof AbstractWorkerRobotEntity worker) {
            class_1277 storage = worker.getWorkStorage();
            List<class_1799> items = new ArrayList<>();
            for (int i = 0; i < storage.method_5439(); i++) {
                class_1799 stack = storage.method_5438(i);
                if (stack.method_7960()) continue;
                // Defensive copy — the panel must not hold references to the
                // live entity inventory.
                items.add(stack.method_7972());
            }
            return items;
        }
        // Returns an immutable empty list and never null.
        return List.of();
    }

    /**
     * The first matching instanceof wins, so a subclass must be tested before its parent. The
     * snapshot codec caps keys at 32 characters, and unknown types fall back to "generic".
     */
    private static String typeKeyFor(AbstractAllyRobotEntity robot) {
        if (robot instanceof LumberjackRobotEntity) return "lumberjack";
        if (robot instanceof FarmerRobotEntity) return "farmer";
        if (robot instanceof MinerRobotEntity) return "miner";
        if (robot instanceof PorterRobotEntity) return "porter";
        if (robot instanceof CrafterRobotEntity) return "crafter";
        if (robot instanceof SwordsmanEntity) return "swordsman";
        if (robot instanceof TeslaTrooperEntity) return "tesla_trooper";
        if (robot instanceof MedicEntity) return "medic";
        if (robot instanceof GrenadierEntity) return "grenadier";
        return "generic";
    }
}
