/*
 * Builds and registers the mod's creative tab when this class is first initialized. The key field
 * is declared before the tab because Java runs static initializers top-down, so the registry call
 * already sees the key; if the two were swapped it would see null. The icon supplier and the
 * entries callback are lambdas, so the item and block fields they read are looked up only when
 * those lambdas run, not while this class initializes. The callback adds every entry in one fixed
 * order, and that order is the order shown in the tab.
 */
package com.obnorel.registry;

import com.obnorel.item.SprayCanItem;
import com.obnorel.util.PaintColors;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registers the mod's creative tab. A registry key is created first and used to
 * register the item group itself.
 */
public final class ModItemGroups {

	/** Registry key for the mod's creative tab. */
	public static final class_5321<class_1761> ROBOT_LEGION_TAB_KEY = class_5321.method_29179(class_7924.field_44688,
			class_2960.method_60655("robot_legion", "robot_legion_tab"));

	/** The mod's creative tab. */
	public static final class_1761 ROBOT_LEGION_TAB = class_2378.method_39197(class_7923.field_44687, ROBOT_LEGION_TAB_KEY,
			FabricItemGroup.builder().method_47320(() -> new class_1799(ModItems.ROBOT_CORE_LOW))
					.method_47321(class_2561.method_43471("itemGroup.robot_legion.robot_legion_tab")).method_47317((context, entries) -> {
						// Crafting components
						entries.method_45421(ModItems.ROBOT_CRAFTING_BENCH);
						entries.method_45421(ModItems.SCRAP_METAL);
						entries.method_45421(ModItems.CIRCUIT_BOARD);
						// Robot and boss cores
						entries.method_45421(ModItems.ROBOT_CORE_LOW);
						// The boss cores go in level order, 1 to 3, and the trophies, boss maps
						// and dungeon spawners further down keep the same ascending order.
						entries.method_45421(ModItems.BOSS_CORE_LV1);
						entries.method_45421(ModItems.BOSS_CORE_LV2);
						entries.method_45421(ModItems.BOSS_CORE_LV3);
						// Weapons
						entries.method_45421(ModItems.ROBOT_SWORD);
						// Each call appends one entry after the one before it, so moving a line
						// anywhere in this callback moves that entry's place in the tab.
						entries.method_45421(ModItems.COMMAND_SABER);
						entries.method_45421(ModItems.STEEL_MASTER_BLADE);
						entries.method_45421(ModItems.TESLA_GAUNTLET);
						entries.method_45421(ModItems.ROBO_GRENADE);
						entries.method_45421(ModItems.PLASMA_LAUNCHER);
						// Robot tools
						entries.method_45421(ModItems.ROBOT_PICKAXE);
						entries.method_45421(ModItems.ROBOT_SHOVEL);
						entries.method_45421(ModItems.ROBOT_HOE);
						entries.method_45421(ModItems.ROBOT_CHAINSAW_AXE);
						entries.method_45421(ModItems.TANK_WRENCH);
						// Watering cans
						entries.method_45421(ModItems.WOODEN_WATERING_CAN);
						entries.method_45421(ModItems.ROBOT_WATERING_CAN);
						entries.method_45421(ModItems.GOLDEN_WATERING_CAN);
						entries.method_45421(ModItems.DIAMOND_WATERING_CAN);
						entries.method_45421(ModItems.NETHERITE_WATERING_CAN);
						// Robot-control tools
						entries.method_45421(ModItems.ENGINEERS_MANUAL);
						entries.method_45421(ModItems.ENGINEER_CERTIFICATE);
						entries.method_45421(ModItems.RANGE_SETTER);
						entries.method_45421(ModItems.ROBOT_REMOTE);
						entries.method_45421(ModItems.ROBOT_TRACKER);
						entries.method_45421(ModItems.ENGINEER_LOCATOR);
						entries.method_45421(ModItems.FACTORY_LOCATOR);
						entries.method_45421(ModItems.CAPTURE_POD);
						entries.method_45421(ModItems.ROBO_REPAIR_ITEM);
						entries.method_45421(ModItems.RELOCATE_WAND);
						entries.method_45421(ModItems.DEPLOYMENT_BLUEPRINT);
						entries.method_45421(ModItems.BUILDER_BAY_KIT);
						// Utility / machines
						entries.method_45421(ModItems.SHIELD_EMITTER);
						entries.method_45421(ModItems.DRONE_POST);
						entries.method_45421(ModItems.ROBOT_PAINT_STATION);
						entries.method_45421(ModItems.ROBOT_OIL_REFINERY);
						entries.method_45421(ModItems.MACHINE_OIL);
						// Paint system: empty and solvent cans, then one spray can per
						// vanilla dye colour
						entries.method_45421(ModItems.EMPTY_SPRAY_CAN);
						// The two fixed cans are added as plain items. The coloured cans below go
						// through the other add method, with whatever SprayCanItem.create returns,
						// one entry for each colour value.
						entries.method_45421(ModItems.SOLVENT_SPRAY_CAN);
						// Iterates class_1767.values() in declaration order, so the dye-coloured
						// cans appear in that order, one for each value of that type.
						for (class_1767 dye : class_1767.values()) {
							// PaintColors.fromDye turns the dye into the int colour that create
							// takes, which is the same int form the rare-colour loop passes
							// directly.
							entries.method_45420(SprayCanItem.create(PaintColors.fromDye(dye)));
						}
						// Rare paint colours
						for (int rareColor : PaintColors.RARE_ARGB) {
							// Each int in PaintColors.RARE_ARGB gives one can, in array order,
							// placed after all the dye cans. An empty array adds none.
							entries.method_45420(SprayCanItem.create(rareColor));
						}
						// City blocks and furniture
						entries.method_45421(ModItems.PAINTABLE_BLOCK);
						entries.method_45421(ModItems.LIGHT_PANEL);
						entries.method_45421(ModItems.METAL_GRATING);
						entries.method_45421(ModItems.LAMP_POST);
						entries.method_45421(ModItems.WORK_DESK);
						entries.method_45421(ModItems.CHAIR);
						// Decor: lanterns, tanks and the steam vent
						entries.method_45421(ModBlocks.BRASS_BOX_LANTERN);
						// Four of these decor entries are ModBlocks fields passed to the same add
						// method used for the ModItems fields. The steam vent uses a separate
						// ModItems field.
						entries.method_45421(ModBlocks.IRON_INDUSTRIAL_LANTERN);
						entries.method_45421(ModBlocks.WATER_TANK_CYLINDER);
						entries.method_45421(ModBlocks.LAVA_TANK_BOX);
						entries.method_45421(ModItems.STEAM_VENT_ITEM);
						// Trophies
						entries.method_45421(ModItems.TROPHY_LV1);
						entries.method_45421(ModItems.TROPHY_LV2);
						entries.method_45421(ModItems.TROPHY_LV3);
						// Boss maps
						entries.method_45421(ModItems.BOSS_MAP_LV1);
						entries.method_45421(ModItems.BOSS_MAP_LV2);
						entries.method_45421(ModItems.BOSS_MAP_LV3);
						// Dungeon spawners
						entries.method_45421(ModItems.DUNGEON_SPAWNER_LV1);
						// The abandoned factory spawner is added after the three levelled
						// spawners, not among them.
						entries.method_45421(ModItems.DUNGEON_SPAWNER_LV2);
						entries.method_45421(ModItems.DUNGEON_SPAWNER_LV3);
						entries.method_45421(ModItems.ABANDONED_FACTORY_SPAWNER);
						// Robot spawn eggs
						entries.method_45421(ModItems.MINER_SPAWN_EGG);
						entries.method_45421(ModItems.LUMBERJACK_SPAWN_EGG);
						entries.method_45421(ModItems.FARMER_SPAWN_EGG);
						entries.method_45421(ModItems.PORTER_SPAWN_EGG);
						entries.method_45421(ModItems.SWORDSMAN_SPAWN_EGG);
						entries.method_45421(ModItems.TESLA_TROOPER_SPAWN_EGG);
						entries.method_45421(ModItems.MEDIC_SPAWN_EGG);
						entries.method_45421(ModItems.GRENADIER_SPAWN_EGG);
						entries.method_45421(ModItems.CRUSHER_SPAWN_EGG);
						entries.method_45421(ModItems.PLAYER_TANK_SPAWN_EGG);
						entries.method_45421(ModItems.STEEL_SWORDMASTER_SPAWN_EGG);
						entries.method_45421(ModItems.BOMBARD_FORTRESS_SPAWN_EGG);
						entries.method_45421(ModItems.THUNDER_SORCERER_SPAWN_EGG);
						// Enemy spawn eggs
						entries.method_45421(ModItems.ENEMY_SWORDSMAN_SPAWN_EGG);
						// The enemy spawn eggs are the last entries added, so they end the tab.
						entries.method_45421(ModItems.ENEMY_TESLA_TROOPER_SPAWN_EGG);
						entries.method_45421(ModItems.ENEMY_SAPPER_SPAWN_EGG);
						entries.method_45421(ModItems.ENEMY_ENGINEER_SPAWN_EGG);
						entries.method_45421(ModItems.ENEMY_COMMANDER_SPAWN_EGG);
					}).method_47324());

	/** Touches the class so the tab registration above runs during startup. */
	public static void init() {
	}

	/**
	 * The private constructor keeps the class from being instantiated, since it only holds static
	 * registration state.
	 */
	private ModItemGroups() {
	}
}
