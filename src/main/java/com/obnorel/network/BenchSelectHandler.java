package com.obnorel.network;

import com.obnorel.menu.RobotCraftingBenchMenu;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

/**
 * Server-side handler for {@link BenchSelectPayload}. If the player has the
 * crafting bench open, the selected category and recipe are applied to its menu.
 */
public final class BenchSelectHandler {

    public static void register() {
        PayloadTypeRegistry.playC2S().register(BenchSelectPayload.TYPE, BenchSelectPayload.STREAM_CODEC);
        // The C2S type is registered with its codec so the payload can be decoded. The receiver
        // then queues handle() on ctx.server().
        ServerPlayNetworking.registerGlobalReceiver(BenchSelectPayload.TYPE, (payload, ctx) ->
            ctx.server().execute(() -> handle(ctx.player(), payload)));
    }

    private static void handle(class_3222 player, BenchSelectPayload payload) {
        if (player == null) return;
        // The selection applies only to the menu the player has open. With any other menu open,
        // the packet is ignored.
        if (!(player.field_7512 instanceof RobotCraftingBenchMenu menu)) return;
        menu.setSelected(payload.categoryOrdinal(), payload.recipeIndex());
    }

    private BenchSelectHandler() {}
}
