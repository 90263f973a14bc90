// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** client/network/ClientPlayerInteractionManager: a button click goes through the loopback to the joined player's open handler. */
public class class_636 {
    /** clickButton */
    public void method_2900(int syncId, int buttonId) {
        class_3222 player = ClientPlayNetworking.connectedPlayer();
        if (player != null && player.field_7512 != null && player.field_7512.field_7763 == syncId) player.field_7512.method_7604(player, buttonId);
    }
}
