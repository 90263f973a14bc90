/*
 * Shows a tank's single fuel-input slot above the player's inventory and syncs two ints: current
 * fuel and capacity. On the server the menu wraps the tank's own fuel container and a read-only
 * data view of the tank. On the client there is no tank, an empty one-slot container and zeroed
 * data that the sync fills. fuelValue is shared by the slot filter and by shift-click, so only
 * items with a positive value can enter the fuel slot.
 */
package com.obnorel.menu;

import com.obnorel.entity.vehicle.PlayerTankEntity;
import com.obnorel.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/**
 * Menú de carga de combustible del tanque.
 * Layout: slot de combustible + inventario + hotbar. Sync client/server por ContainerData.
 */
public class TankFuelMenu extends class_1703 {

	private final class_1263 fuelInv;
	private final class_3913 data;

	// posición fija del slot de combustible.
	public static final int FUEL_SLOT_X = 118, FUEL_SLOT_Y = 62;

	@Nullable private final PlayerTankEntity tank;

	public TankFuelMenu(int id, class_1661 inv) {
		// No tank on the client, which also makes stillValid return true there.
		this(id, inv, null, new class_1277(1), new class_3919(2));
	}

	public TankFuelMenu(int id, class_1661 inv, PlayerTankEntity tank) {
		// Using the tank's own container means items placed in the slot go straight into the tank.
		this(id, inv, tank, tank.getFuelInput(), dataFor(tank));
	}

	private TankFuelMenu(int id, class_1661 inv, @Nullable PlayerTankEntity tank,
			class_1263 fuelInv, class_3913 data) {
		super(ModMenuTypes.TANK_FUEL, id);
		this.tank = tank;
		this.fuelInv = fuelInv;
		this.data = data;
		this.method_17360(data);

		method_7621(new class_1735(fuelInv, 0, FUEL_SLOT_X, FUEL_SLOT_Y) {
			@Override public boolean method_7680(class_1799 s) { return fuelValue(s) > 0; }
		});
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				method_7621(new class_1735(inv, 9 + row * 9 + col, 8 + col * 18, 100 + row * 18));
		for (int col = 0; col < 9; col++) method_7621(new class_1735(inv, col, 8 + col * 18, 160));
	}

	/** Valor de combustible de un ítem en ticks; 0 si no sirve. */
	public static int fuelValue(class_1799 s) {
		// Two items give FUEL_PER_COAL, one gives 5400 ticks, and everything else gives 0, which
		// the slot and quick-move treat as not fuel.
		if (s.method_31574(class_1802.field_8713) || s.method_31574(class_1802.field_8665)) return PlayerTankEntity.FUEL_PER_COAL;
		if (s.method_31574(class_1802.field_8797)) return 5_400;
		return 0;
	}

	private static class_3913 dataFor(PlayerTankEntity tank) {
		return new class_3913() {
			// Index 0 reads the tank's live fuel on each call and any other index returns
			// FUEL_CAPACITY; writes are ignored.
			@Override public int method_17390(int i) { return i == 0 ? tank.getFuel() : PlayerTankEntity.FUEL_CAPACITY; }
			@Override public void method_17391(int i, int v) {}
			@Override public int method_17389() { return 2; }
		};
	}

	public int getFuel() { return data.method_17390(0); }
	/**
	 * Clamped to at least 1 so a fuel/capacity division stays defined before the first sync, when
	 * the client data still holds 0.
	 */
	public int getCapacity() { return Math.max(1, data.method_17390(1)); }

	@Override public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = field_7761.get(index);
		if (!slot.method_7681()) return class_1799.field_8037;
		class_1799 stack = slot.method_7677();
		class_1799 copy = stack.method_7972();
		// Menu index 0 is the fuel slot and 1–36 are the player slots, so the exclusive playerEnd
		// is 37.
		int fuelEnd = 1, playerEnd = fuelEnd + 36;
		if (index < fuelEnd) {
			if (!method_7616(stack, fuelEnd, playerEnd, true)) return class_1799.field_8037;
		} else {
			// Non-fuel items are refused before any move is tried, so shift-click from the
			// inventory never moves them.
			if (fuelValue(stack) <= 0) return class_1799.field_8037;
			if (!method_7616(stack, 0, fuelEnd, false)) return class_1799.field_8037;
		}
		if (stack.method_7960()) slot.method_7673(class_1799.field_8037); else slot.method_7668();
		return copy;
	}

	@Override public boolean method_7597(class_1657 player) {
		// The distance is squared: 100 means within 10 blocks of a tank that is still alive.
		return tank == null || (tank.method_5805() && player.method_5858(tank) <= 100.0);
	}
}
