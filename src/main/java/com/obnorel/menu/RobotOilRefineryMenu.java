package com.obnorel.menu;

import com.obnorel.registry.ModMenuTypes;
import com.obnorel.util.OilFeedstock;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * Menú de la refinería de aceite (2 slots de contenedor, estilo furnace): entrada de materia prima
 * (izq) y salida (der); luego el inventario del jugador.
 * La barra de progreso va por un ContainerData de {process,maxTime}.
 */
public class RobotOilRefineryMenu extends class_1703 {

	private static final int CONTAINER_SLOTS = 2; // 0=entrada 1=salida
	private static final int INV_START = CONTAINER_SLOTS;
	/**
	 * Player slots are menu indices 2..37, and INV_END is exclusive: 2 + 36 = 38.
	 */
	private static final int INV_END = INV_START + 9 + 27; // +hotbar+inventario

	private final class_1263 container;
	private final class_3913 data;

	public RobotOilRefineryMenu(int id, class_1661 playerInv) {
		this(id, playerInv, new class_1277(CONTAINER_SLOTS), new class_3919(2));
	}

	public RobotOilRefineryMenu(int id, class_1661 playerInv, class_1263 refinery, class_3913 data) {
		super(ModMenuTypes.ROBOT_OIL_REFINERY, id);
		method_17359(refinery, CONTAINER_SLOTS);
		method_17361(data, 2);
		this.container = refinery;
		this.data = data;
		// Paired with method_7595, which calls method_5432 on the same container when the menu
		// closes.
		refinery.method_5435(playerInv.field_7546);

		// entrada: solo materia prima (isFeedstock). salida: sin inserción por el jugador.
		method_7621(new FeedstockSlot(refinery, 0, 44, 35));
		// Adding slots in this order makes menu indices 0 and 1 the container slots, matching the
		// CONTAINER_SLOTS ranges in the shift-click.
		method_7621(new OutputSlot(refinery, 1, 116, 35));

		// inventario del jugador + hotbar (igual que el furnace)
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 9; c++)
				method_7621(new class_1735(playerInv, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
		for (int c = 0; c < 9; c++) method_7621(new class_1735(playerInv, c, 8 + c * 18, 142));

		method_17360(data);
	}

	public int getProcess() { return data.method_17390(0); }
	public int getMaxTime() { return data.method_17390(1); }

	/** Progreso 0..1 para pintar la flecha. */
	public float getProgressFraction() {
		int max = data.method_17390(1);
		// A max of zero or less gives 0 and avoids dividing by zero. Progress is capped at 1:
		// 50/200 gives 0.25, 250/200 gives 1.0.
		return max <= 0 ? 0 : Math.min(1f, (float) data.method_17390(0) / max);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1799 result = class_1799.field_8037;
		class_1735 slot = field_7761.get(index);
		if (slot != null && slot.method_7681()) {
			class_1799 stack = slot.method_7677();
			result = stack.method_7972();
			if (index < CONTAINER_SLOTS) {
				// fuera de la refinería → al inventario del jugador.
				if (!method_7616(stack, INV_START, INV_END, true)) return class_1799.field_8037;
			} else if (!method_7616(stack, 0, CONTAINER_SLOTS, false)) {
				return class_1799.field_8037; // solo entra al slot de entrada (la salida no acepta)
			}
			// An emptied source slot is reset to the empty stack; a partial move only marks the
			// slot changed.
			if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
			else slot.method_7668();
		}
		// Returns the stack as it was before the move, or empty when nothing moved.
		return result;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return container.method_5443(player);
	}

	@Override
	public void method_7595(class_1657 player) {
		super.method_7595(player);
		container.method_5432(player);
	}

	/** Entrada: solo lo que acepte OilFeedstock.isFeedstock. */
	private static class FeedstockSlot extends class_1735 {
		FeedstockSlot(class_1263 c, int index, int x, int y) { super(c, index, x, y); }

		@Override
		public boolean method_7680(class_1799 stack) {
			return OilFeedstock.isFeedstock(stack);
		}
	}

	/** Salida: el jugador no mete nada. */
	private static class OutputSlot extends class_1735 {
		OutputSlot(class_1263 c, int index, int x, int y) { super(c, index, x, y); }

		@Override
		public boolean method_7680(class_1799 stack) {
			return false;
		}
	}
}
