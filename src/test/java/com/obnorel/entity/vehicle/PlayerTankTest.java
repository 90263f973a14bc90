/*
 * Drives the player tank through its fuel menu, riding and both fire modes, once from client key
 * state through the client tick event and once by sending TankFirePayload directly. The tank
 * helper spawns a tank at the origin and count tallies world entities of a class, so projectile
 * counts show which shots went through. Fuel use per shot and the refusals for not riding,
 * cooldown, unknown mode and an empty tank are read off the fuel value and those counts.
 */
package com.obnorel.entity.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnorel.GameTestHelper;
import com.obnorel.entity.projectile.CannonballProjectile;
import com.obnorel.entity.projectile.HomingRocketProjectile;
import com.obnorel.menu.TankFuelMenu;
import com.obnorel.network.TankFirePayload;
import com.obnorel.registry.ModEntities;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class PlayerTankTest {
    private GameTestHelper game;

    private PlayerTankEntity tank() {
        class_3218 world = game.server.method_30002();
        PlayerTankEntity tank = ModEntities.PLAYER_TANK.method_5883(world);
        tank.method_5814(0, 64, 0);
        world.method_8649(tank);
        return tank;
    }

    private long count(Class<?> type) {
        long n = 0;
        for (class_1297 e : game.server.method_30002().method_27909()) if (type.isInstance(e)) n++;
        return n;
    }

    @Test
    void rideFuelAndFireFromTheKeys() {
        game = GameTestHelper.start();
        PlayerTankEntity tank = tank();
        // Using the tank while method_5660(true) holds must open TankFuelMenu; 3 of field_8713 in
        // slot 0 must become 1800 fuel (600 each) on the next tank tick and leave the input empty.
        game.player.method_5660(true);
        tank.method_5992(game.player, class_1268.field_5808);
        TankFuelMenu menu = assertInstanceOf(TankFuelMenu.class, game.player.field_7512);
        menu.method_7611(0).method_7673(new class_1799(class_1802.field_8713, 3));
        tank.method_5773();
        assertEquals(1800, tank.getFuel());
        assertTrue(tank.getFuelInput().method_5438(0).method_7960());

        // With method_5660(false), the same use must mount the player as passenger and controller.
        game.player.method_5660(false);
        tank.method_5992(game.player, class_1268.field_5808);
        assertSame(tank, game.player.method_5854());
        assertSame(game.player, tank.method_5642());

        // A client-side tank is mounted by the client player; field_1886 held for one
        // END_CLIENT_TICK must fire one cannonball for 8 fuel (1800 → 1792).
        class_310 client = class_310.method_1551();
        PlayerTankEntity clientTank = ModEntities.PLAYER_TANK.method_5883(client.field_1687);
        client.field_1724.method_5804(clientTank);
        client.field_1690.field_1886.method_23481(true);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.field_1690.field_1886.method_23481(false);
        assertEquals(1, count(CannonballProjectile.class));
        assertEquals(1792, tank.getFuel());
        // After one tick with no key held, field_1904 for one tick must yield a volley of three
        // rockets within 14 tank ticks, costing 36 fuel, 12 each.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.field_1690.field_1904.method_23481(true);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.field_1690.field_1904.method_23481(false);
        for (int i = 0; i < 14; i++) tank.method_5773();
        assertEquals(3, count(HomingRocketProjectile.class), "a volley of three rockets");
        assertEquals(1792 - 36, tank.getFuel());
    }

    @Test
    void fireIsRefusedOnFootOnCooldownOrWithoutFuel() {
        game = GameTestHelper.start();
        PlayerTankEntity tank = tank();
        // With 100 fuel, a cannon request while not riding must produce nothing.
        tank.addFuel(100);
        ClientPlayNetworking.send(new TankFirePayload(TankFirePayload.MODE_CANNON));
        assertEquals(0, count(CannonballProjectile.class), "not riding");

        game.player.method_5804(tank);
        // Mounted, the first cannon request fires, the immediate second falls on cooldown and mode
        // 7 matches no mode, leaving one cannonball.
        ClientPlayNetworking.send(new TankFirePayload(TankFirePayload.MODE_CANNON));
        ClientPlayNetworking.send(new TankFirePayload(TankFirePayload.MODE_CANNON));
        ClientPlayNetworking.send(new TankFirePayload(7));
        assertEquals(1, count(CannonballProjectile.class), "cooldown and unknown mode");

        // The second tank has no fuel, so the rocket request must be refused; fuelValue must be
        // positive for field_8797 and 0 for field_8620.
        PlayerTankEntity empty = tank();
        game.player.method_5804(empty);
        ClientPlayNetworking.send(new TankFirePayload(TankFirePayload.MODE_ROCKET));
        assertEquals(0, count(HomingRocketProjectile.class), "no fuel");
        assertTrue(TankFuelMenu.fuelValue(new class_1799(class_1802.field_8797)) > 0);
        assertEquals(0, TankFuelMenu.fuelValue(new class_1799(class_1802.field_8620)));

        // With two field_8797 in slot 0, one tick must bring fuel to 5400 and leave one item,
        // since the tank does not fill past capacity.
        empty.getFuelInput().method_5447(0, new class_1799(class_1802.field_8797, 2));
        empty.method_5773();
        assertEquals(5400, empty.getFuel());
        assertEquals(1, empty.getFuelInput().method_5438(0).method_7947(), "no overfill past capacity");
    }
}
