/*
 * Client-side receiver for CraftResultPayload. It moves onto the client thread and forwards the
 * success flag to the crafting bench screen, but only if that screen is open.
 */
package com.obnorel.network;

import com.obnorel.client.gui.RobotCraftingBenchScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class CraftResultHandler {

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(CraftResultPayload.TYPE, (payload, ctx) -> {
            class_310 mc = class_310.method_1551();
            // The current screen is read inside execute, on the client's main thread. If the bench
            // was closed before then, the result is dropped.
            mc.execute(() -> {
                class_437 current = mc.field_1755;
                if (current instanceof RobotCraftingBenchScreen screen) {
                    screen.onCraftResult(payload.success());
                }
            });
        });
    }

    private CraftResultHandler() {}
}
