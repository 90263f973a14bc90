package com.obnorel.menu;

import com.obnorel.registry.ModMenuTypes;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * El menú del crafteo: sin slots propios de ítem (las recetas se eligen, no se colocan); solo se
 * muestra el inventario del jugador. La selección de categoría+receta viaja por {@link #setSelected},
 * que sincroniza vía DataSlots (el cliente lee {@link #getSelectedCategory}/{@link #getSelectedIndex}).
 */
public class RobotCraftingBenchMenu extends class_1703 {

	/**
	 * The player grid's rows start at y 154, 172 and 190. The hotbar at 154 + 58 = 212 sits 4
	 * pixels below the third row's end (154 + 54).
	 */
	public static final int PLAYER_INV_X = 48, PLAYER_INV_Y = 154;

	/** DataSlots: categoría elegida (ordinal) e índice de receta dentro de la categoría. */
	private static final int DATA_CATEGORY = 0;
	/**
	 * Both indices must stay below 2, the size of the data built in the constructors.
	 */
	private static final int DATA_INDEX = 1;

	private final class_2338 benchPos;
	private final class_3913 syncData;

	// helper: crea el SimpleContainerData de 2 enteros que viaja al cliente
	public RobotCraftingBenchMenu(int id, class_1661 playerInv, class_2338 benchPos) {
		this(id, playerInv, benchPos, new class_3919(2));
	}

	// constructor cliente (MenuType factory): usa la posición del jugador como posición del bloque
	public RobotCraftingBenchMenu(int id, class_1661 playerInv) {
		// With no bench position on the client, the reach check in method_7597 measures from the
		// player's own position, not from the bench.
		this(id, playerInv, playerInv.field_7546.method_24515(), new class_3919(2));
	}

	private RobotCraftingBenchMenu(int id, class_1661 playerInv, class_2338 benchPos, class_3913 data) {
		super(ModMenuTypes.ROBOT_CRAFTING_BENCH, id);
		this.benchPos = benchPos;
		this.syncData = data;
		layoutPlayerInventory(playerInv);
		method_17360(data);
	}

	private void layoutPlayerInventory(class_1661 inv) {
		// Player inventory indices 9..35 form the 3x9 grid (row 1, col 0 maps to 18). Hotbar
		// indices 0..8 follow, so menu slots 0..26 are the grid and 27..35 the hotbar.
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 9; c++)
				method_7621(new class_1735(inv, c + r * 9 + 9, PLAYER_INV_X + c * 18, PLAYER_INV_Y + r * 18));
		for (int c = 0; c < 9; c++)
			method_7621(new class_1735(inv, c, PLAYER_INV_X + c * 18, PLAYER_INV_Y + 58));
	}

	public class_2338 getBenchPos() { return benchPos; }

	/** Ordinal de la categoría activa y el índice de receta dentro de ESA categoría. */
	public int getSelectedCategory() { return syncData.method_17390(DATA_CATEGORY); }
	public int getSelectedIndex() { return syncData.method_17390(DATA_INDEX); }

	/**
	 * Setea la selección (categoría + índice). El índice se acota al tamaño de la categoría para que
	 * cambiar de pestaña con un índice viejo grande no deje un "hueco" vacío. El cambio se propaga al
	 * cliente por los DataSlots en el siguiente broadcast.
	 */
	public void setSelected(int categoryOrdinal, int recipeIndex) {
		BenchCategory[] cats = BenchCategory.values();
		// An out-of-range ordinal is ignored and the previous selection stays.
		if (categoryOrdinal < 0 || categoryOrdinal >= cats.length) return;
		int count = BenchRecipes.of(cats[categoryOrdinal]).size();
		int idx = Math.max(0, recipeIndex);
		// An empty category (count 0) only floors the index at 0 and never caps it. With count 4,
		// index 9 becomes 3 and -2 becomes 0.
		if (count > 0 && idx >= count) idx = count - 1;
		syncData.method_17391(DATA_CATEGORY, categoryOrdinal);
		syncData.method_17391(DATA_INDEX, idx);
	}

	/** El panel no tiene slots propios: nada se mueve con shift-click. */
	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		return class_1799.field_8037;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// Distance is taken to the centre of the bench block (+0.5 on each axis).
		return player.method_5649(benchPos.method_10263() + 0.5, benchPos.method_10264() + 0.5, benchPos.method_10260() + 0.5) < 64.0;
	}
}
