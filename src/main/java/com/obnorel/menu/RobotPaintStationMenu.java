/*
 * Backs the paint station screen with six container slots (oil, three dyes, spray can, output),
 * then the 36 player slots, plus five synced ints read through the getters. On the server the
 * block entity is passed as both the container and the data. The client constructor builds an
 * empty container and data of the same sizes, which the slot and data sync fill in. Button presses
 * reach the block entity through the button-click hook. Opening and closing are mirrored to the
 * container with startOpen and stopOpen.
 */
package com.obnorel.menu;

import com.obnorel.block.paint.RobotPaintStationBlockEntity;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModMenuTypes;

import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * Menú de la {@link RobotPaintStationBlockEntity} (6 slots + 5 datos sincronizados). Los slots
 * tienen filtros de inserción. La inserción con shift-click también pasa por
 * {@code moveItemStackTo} → {@code mayPlace}, así que ítems inválidos no entran ni a mano.
 */
public class RobotPaintStationMenu extends class_1703 {

	private static final int CONTAINER_SLOTS = 6; // 0=aceite 1-3=tintes 4=spray 5=salida
	private static final int INV_START = CONTAINER_SLOTS;
	private static final int INV_END = INV_START + 9 + 27;

	private final class_1263 container;
	private final class_3913 data;

	public RobotPaintStationMenu(int id, class_1661 playerInv) {
		// Client side: an empty 6-slot container and 5-int data, filled by the server's sync.
		this(id, playerInv, new class_1277(CONTAINER_SLOTS), new class_3919(5));
	}

	public RobotPaintStationMenu(int id, class_1661 playerInv, class_1263 station, class_3913 data) {
		super(ModMenuTypes.ROBOT_PAINT_STATION, id);
		// These size checks fail early if the passed container has fewer than 6 slots or the data
		// fewer than 5 values, so the slot and data indices below stay in range.
		method_17359(station, CONTAINER_SLOTS);
		method_17361(data, 5);
		this.container = station;
		this.data = data;
		station.method_5435(playerInv.field_7546);

		// filtros por slot
		method_7621(new FilterSlot(station, 0, 16, 46, s -> s.method_31574(ModItems.MACHINE_OIL)));
		// Each dye slot accepts any dye item; the colour is not checked here.
		method_7621(new FilterSlot(station, 1, 44, 16, s -> s.method_7909() instanceof class_1769));
		method_7621(new FilterSlot(station, 2, 62, 16, s -> s.method_7909() instanceof class_1769));
		method_7621(new FilterSlot(station, 3, 80, 16, s -> s.method_7909() instanceof class_1769));
		method_7621(new FilterSlot(station, 4, 62, 46, s -> s.method_31574(ModItems.EMPTY_SPRAY_CAN)));
		method_7621(new OutputSlot(station, 5, 116, 46));

		// Player slots get menu indices 6–32 (main grid) and 33–41 (hotbar), which
		// INV_START..INV_END covers in quick-move.
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 9; c++)
				method_7621(new class_1735(playerInv, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
		for (int c = 0; c < 9; c++) method_7621(new class_1735(playerInv, c, 8 + c * 18, 142));

		method_17360(data);
	}

	@Override
	public boolean method_7604(class_1657 player, int id) {
		// Buttons only act on the server, where the container is the block entity; on the client
		// the plain container makes this return false. Id 0 starts a craft, ids 1 and 2 select
		// modes 0 and 1, and any other id is rejected.
		if (container instanceof RobotPaintStationBlockEntity be) {
			switch (id) {
				case 0 -> be.startCraft();
				case 1 -> be.setMode(0);
				case 2 -> be.setMode(1);
				default -> { return false; }
			}
			return true;
		}
		return false;
	}

	// modo actual de la estación (sincronizado)
	public int getMode() { return data.method_17390(4); }

	// distinto de 0 = en marcha
	public boolean isRunning() { return data.method_17390(2) != 0; }
	// combustible, progreso y flags de hopper
	public int getFuel() { return data.method_17390(0); }
	public int getProgress() { return data.method_17390(1); }
	public int getHopperFlags() { return data.method_17390(3); }

	/**
	 * Progress is divided by the fixed CRAFT_TIME, not by a synced maximum: progress equal to half
	 * of CRAFT_TIME gives 0.5, and any overshoot is clamped to 1.
	 */
	public float getProgressFraction() {
		int p = data.method_17390(1);
		return p <= 0 ? 0 : Math.min(1f, p / (float) RobotPaintStationBlockEntity.CRAFT_TIME);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1799 result = class_1799.field_8037;
		class_1735 slot = field_7761.get(index);
		if (slot != null && slot.method_7681()) {
			class_1799 stack = slot.method_7677();
			result = stack.method_7972();
			if (index < CONTAINER_SLOTS) {
				// The reverse flag fills from the end of the range, so the hotbar gets the stack
				// first.
				if (!method_7616(stack, INV_START, INV_END, true)) return class_1799.field_8037;
			} else {
				// al container → solo ítems que pasen ALGÚN filtro de entrada (moveItemStackTo los
				// respeta vía mayPlace).
				if (!method_7616(stack, 0, CONTAINER_SLOTS, false)) return class_1799.field_8037;
			}
			// A fully moved stack leaves the slot EMPTY; a partial move only marks the slot
			// changed, so the remainder syncs.
			if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
			else slot.method_7668();
		}
		return result;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return container.method_5443(player);
	}

	@Override
	public void method_7595(class_1657 player) {
		// Closing releases the open count that the constructor took with startOpen.
		super.method_7595(player);
		container.method_5432(player);
	}

	/** Slot de entrada con filtro. */
	private static class FilterSlot extends class_1735 {
		/**
		 * Only gates insertion; taking items out of a filtered slot is unaffected.
		 */
		private final Predicate<class_1799> filter;

		FilterSlot(class_1263 c, int index, int x, int y, Predicate<class_1799> filter) {
			super(c, index, x, y);
			this.filter = filter;
		}

		@Override
		public boolean method_7680(class_1799 stack) {
			return filter.test(stack);
		}
	}

	/** Salida: el jugador no mete nada. */
	private static class OutputSlot extends class_1735 {
		OutputSlot(class_1263 c, int index, int x, int y) { super(c, index, x, y); }

		@Override
		public boolean method_7680(class_1799 stack) { return false; }
	}
}
