package com.obnorel.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Registers the C2S reload codec and an empty server receiver — the server never acts on it.
 */
public final class ReloadHandler {

    private ReloadHandler() {}

    public static void register() {
        PayloadTypeRegistry.playC2S().register(ReloadPayload.TYPE, ReloadPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ReloadPayload.TYPE, (payload, ctx) -> {
            // no-op on the server
        });
    }
}
