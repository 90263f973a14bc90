/*
 * Caches the robot inventory the server last sent. register installs a global receiver that copies
 * each payload's entries into a new list and swaps it into a volatile static field, which
 * getSnapshot returns. The field holds an empty list until the first payload arrives.
 */
package com.obnorel.client.network;

import com.obnorel.network.RobotInventorySnapshotPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Client-side cache of the robot inventory.
 *
 * Replaced whenever a {@link RobotInventorySnapshotPayload} arrives from the server.
 */
@Environment(EnvType.CLIENT)
public final class RobotInventoryClient {

    private static volatile List<RobotInventorySnapshotPayload.Entry> snapshot = List.of();

    public static List<RobotInventorySnapshotPayload.Entry> getSnapshot() { return snapshot; }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(RobotInventorySnapshotPayload.TYPE, (payload, ctx) -> {
            List<RobotInventorySnapshotPayload.Entry> copy = new ArrayList<>(payload.entries());
            // The whole list is replaced with a single reference write. Readers holding the
            // previous list keep seeing it unchanged.
            snapshot = copy;
        });
    }

    private RobotInventoryClient() {}
}
