/*
 * Registers a reload key binding (default GLFW R, category key.categories.robot_legion) and, at
 * the end of every client tick, sends one ReloadPayload for each press the binding reports through
 * method_1436. Nothing is sent while the client has no player.
 */
package com.obnorel.client.input;

import com.obnorel.network.ReloadPayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class ReloadKey {

    /**
     * Set by register before the tick listener is added, so the listener never reads it unset.
     */
    private static class_304 reload;

    public static void register() {
        reload = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.robot_legion.reload",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "key.categories.robot_legion"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            while (reload.method_1436()) ClientPlayNetworking.send(ReloadPayload.INSTANCE);
        });
    }

    private ReloadKey() {}
}
