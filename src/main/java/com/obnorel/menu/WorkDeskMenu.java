package com.obnorel.menu;

import com.obnorel.registry.ModMenuTypes;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * Mesa de trabajo: 9 slots de almacenamiento compartido arriba + el inventario del jugador abajo
 * (para el shift-click).
 */
public class WorkDeskMenu extends class_1703 {

	public static final int SLOTS = 9;

	private static final int STORAGE_X = 8, STORAGE_Y = 18, STRIDE = 18;
	/**
	 * The grid ends at 49 + 54 = 103, so the hotbar at 107 leaves a 4-pixel gap.
	 */
	private static final int PLAYER_X = 8, PLAYER_Y = 49, HOTBAR_Y = 107;
	private final class_1263 container;

	/** Cliente: crea el contenedor 9-slots temporal hasta que el sync sobrescribe el contenido. */
	public WorkDeskMenu(int id, class_1661 playerInv) {
		this(id, playerInv, new class_1277(SLOTS));
	}

	/** Server: envuelve el inventario real del bloque. */
	public WorkDeskMenu(int id, class_1661 playerInv, class_1263 container) {
		super(ModMenuTypes.WORK_DESK, id);
		method_17359(container, SLOTS);
		this.container = container;

		// slots de almacenamiento compartido (sin filtro)
		for (int col = 0; col < SLOTS; col++)
			method_7621(new class_1735(container, col, STORAGE_X + col * STRIDE, STORAGE_Y));

		// inventario principal del jugador (3x9)
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				method_7621(new class_1735(playerInv, 9 + row * 9 + col,
						PLAYER_X + col * STRIDE, PLAYER_Y + row * STRIDE));

		// hotbar
		for (int col = 0; col < 9; col++)
			method_7621(new class_1735(playerInv, col, PLAYER_X + col * STRIDE, HOTBAR_Y));
	}

	@Override
	public class_1799 method_7601(class_1657 player, int slotIndex) {
		class_1735 slot = this.field_7761.get(slotIndex);
		if (!slot.method_7681()) return class_1799.field_8037;
		class_1799 stack = slot.method_7677();
		class_1799 copy = stack.method_7972();
		int storageEnd = SLOTS;
		// Storage is menu slots 0..8 and the player's are 9..44; both ends are exclusive, so
		// playerEnd is 45.
		int playerEnd = SLOTS + 36;
		if (slotIndex < storageEnd) {
			// Reversed, so items from storage reach the hotbar (menu 36..44) before the grid.
			if (!this.method_7616(stack, storageEnd, playerEnd, true)) return class_1799.field_8037;
		} else if (!this.method_7616(stack, 0, storageEnd, false)) {
			return class_1799.field_8037;
		}
		// An emptied source slot is set to the empty stack; a partial move only marks it changed.
		if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
		else slot.method_7668();
		return copy;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// Validity is left entirely to the wrapped container. On the client that is the temporary
		// 9-slot one.
		return this.container.method_5443(player);
	}
}
