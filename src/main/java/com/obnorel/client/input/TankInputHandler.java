/*
 * Each client tick while the local player rides a PlayerTankEntity, sends a TankFirePayload in
 * MODE_CANNON if the attack key is held and in MODE_ROCKET if field_1904 is held.
 */
package com.obnorel.client.input;

import com.obnorel.entity.vehicle.PlayerTankEntity;
import com.obnorel.network.TankFirePayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

public final class TankInputHandler {

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(TankInputHandler::tick);
    }

    private static void tick(class_310 client) {
        if (client.field_1724 == null) return;
        if (!(client.field_1724.method_5854() instanceof PlayerTankEntity)) return;

        // These are held-state checks, not drained presses, so a held key sends one payload every
        // tick, and both modes can go out in the same tick.
        if (client.field_1690.field_1886.method_1434()) {
            ClientPlayNetworking.send(new TankFirePayload(TankFirePayload.MODE_CANNON));
        }
        if (client.field_1690.field_1904.method_1434()) {
            ClientPlayNetworking.send(new TankFirePayload(TankFirePayload.MODE_ROCKET));
        }
    }

    private TankInputHandler() {}
}
