/*
 * Turns a fire request into a shot from the tank the sending player is riding. register binds the
 * payload type and its receiver, and each packet is handled as a server task; senders not riding a
 * tank, or sending an unknown mode, cause nothing.
 */
package com.obnorel.network;

import com.obnorel.entity.vehicle.PlayerTankEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/**
 * Server-side dispatch for tank fire modes sent by a player riding a tank.
 */
public final class TankFireHandler {

    public static void register() {
        PayloadTypeRegistry.playC2S().register(TankFirePayload.TYPE, TankFirePayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(TankFirePayload.TYPE, (payload, ctx) -> {
            ctx.server().execute(() -> handle(ctx.player(), payload));
        });
    }

    private static void handle(class_3222 player, TankFirePayload payload) {
        if (player == null) return;
        class_1297 riding = player.method_5854();
        // The tank is taken from what the player rides on the server, not from the packet, so only
        // the sender's own vehicle can fire.
        if (!(riding instanceof PlayerTankEntity tank)) return;
        // Only MODE_CANNON and MODE_ROCKET act; any other int falls through and is dropped.
        switch (payload.mode()) {
            case TankFirePayload.MODE_CANNON -> tank.fireCannon(player);
            case TankFirePayload.MODE_ROCKET -> tank.fireRocket(player);
            default -> { /* unknown mode — ignore */ }
        }
    }

    private TankFireHandler() {}
}
