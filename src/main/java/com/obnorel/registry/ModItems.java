/*
 * Creates the mod's items and registers each one under the robot_legion namespace as its static
 * field is initialised, so they all exist once the class has loaded. Each field hands a name and a
 * new item to register, which returns that same item, so a field is set in one expression. Several
 * constructors read ModBlocks and ModEntities fields, which loads those classes first, during this
 * class's own static setup. Boss maps and dungeon spawners reach the world package through lambdas
 * that list, force-generate, build or record dungeon anchors for a level. init forces the loading
 * and adds the grenade's dispenser behaviour.
 */
package com.obnorel.registry;

import com.obnorel.item.BossDungeonSpawnerItem;
import com.obnorel.item.BossMapItem;
import com.obnorel.item.BuilderBayKitItem;
import com.obnorel.item.CapturePodItem;
import com.obnorel.item.CommandSaberItem;
import com.obnorel.item.CreativeOnlySpawnEggItem;
import com.obnorel.item.DeploymentBlueprintItem;
import com.obnorel.item.EngineerCertificateItem;
import com.obnorel.item.EngineerLocatorItem;
import com.obnorel.item.EngineersManualItem;
import com.obnorel.item.FactoryLocatorItem;
import com.obnorel.item.IndestructibleTools;
import com.obnorel.item.PlasmaLauncherItem;
import com.obnorel.item.RangeSetterItem;
import com.obnorel.item.RelocateWandItem;
import com.obnorel.item.RoboGrenadeItem;
import com.obnorel.item.RoboRepairItem;
import com.obnorel.item.RobotRemoteItem;
import com.obnorel.item.RobotSwordItem;
import com.obnorel.item.RobotTrackerItem;
import com.obnorel.item.SolventSprayCanItem;
import com.obnorel.item.SprayCanItem;
import com.obnorel.item.SteelMasterBladeItem;
import com.obnorel.item.TankWrenchItem;
import com.obnorel.item.TeslaGauntletItem;
import com.obnorel.item.TrophyItem;
import com.obnorel.item.WateringCanItem;
import com.obnorel.item.WateringCanTier;
import com.obnorel.world.AbandonedFactoryPlacer;
import com.obnorel.world.CollapsedFactoryBuilder;
import com.obnorel.world.CollapsedFactoryData;
import com.obnorel.world.CollapsedFactoryPlacer;
import com.obnorel.world.PrototypeHangarBuilder;
import com.obnorel.world.PrototypeHangarData;
import com.obnorel.world.PrototypeHangarPlacer;
import com.obnorel.world.SubstationRuinsBuilder;
import com.obnorel.world.SubstationRuinsData;
import com.obnorel.world.SubstationRuinsPlacer;

import java.util.Random;

import net.minecraft.class_1676;
import net.minecraft.class_1743;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1810;
import net.minecraft.class_1814;
import net.minecraft.class_1821;
import net.minecraft.class_1826;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_21;
import net.minecraft.class_2315;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Static fields initialise top to bottom, so every settings object, tag and helper an item uses
 * must already be set when its field runs.
 */
public final class ModItems {

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModItems() {}

    // ── Shared item properties ───────────────────────────────────────────────
    private static final class_1792.class_1793 STD       = new class_1792.class_1793();
    /**
     * Shared settings objects: STD keeps the default stack of 64 and STACK_ONE caps it at 1. They
     * are declared above every item field, because a field placed before them would read null.
     */
    private static final class_1792.class_1793 STACK_ONE = new class_1792.class_1793().method_7889(1);

    // ── Boss dungeon tags ────────────────────────────────────────────────────
    public static final class_6862<class_3195> BOSS_DUNGEON_LV1_TAG = tag("boss_dungeon_lv1");
    /**
     * tag only builds keys in the structure registry (class_7924.field_41246). They are not
     * registrations, and they take their contents from data-pack tag files with the same
     * robot_legion names.
     */
    public static final class_6862<class_3195> BOSS_DUNGEON_LV2_TAG = tag("boss_dungeon_lv2");
    public static final class_6862<class_3195> BOSS_DUNGEON_LV3_TAG = tag("boss_dungeon_lv3");

    // ── Materials ────────────────────────────────────────────────────────────
    public static final class_1792 SCRAP_METAL      = register("scrap_metal",      new class_1792(STD));
    public static final class_1792 CIRCUIT_BOARD    = register("circuit_board",    new class_1792(STD));
    public static final class_1792 ROBOT_CORE_LOW   = register("robot_core_low",   new class_1792(STD));
    /**
     * The three boss cores are plain items with default settings that differ only by registry
     * name.
     */
    public static final class_1792 BOSS_CORE_LV1    = register("boss_core_lv1",    new class_1792(STD));
    public static final class_1792 BOSS_CORE_LV2    = register("boss_core_lv2",    new class_1792(STD));
    public static final class_1792 BOSS_CORE_LV3    = register("boss_core_lv3",    new class_1792(STD));

    // ── Trophy items ─────────────────────────────────────────────────────────
    public static final class_1792 TROPHY_LV1 = register("trophy_lv1",
            new TrophyItem(ModBlocks.TROPHY_LV1, STACK_ONE));
    /**
     * TrophyItem is built from its block, so this line reads ModBlocks.TROPHY_LV2, which loads
     * ModBlocks if it has not loaded yet.
     */
    public static final class_1792 TROPHY_LV2 = register("trophy_lv2",
            new TrophyItem(ModBlocks.TROPHY_LV2, STACK_ONE));
    public static final class_1792 TROPHY_LV3 = register("trophy_lv3",
            new TrophyItem(ModBlocks.TROPHY_LV3, STACK_ONE));

    // ── Boss map items ───────────────────────────────────────────────────────
    public static final class_1792 BOSS_MAP_LV1 = register("boss_map_lv1",
            new BossMapItem(STACK_ONE, BOSS_DUNGEON_LV1_TAG, class_21.field_110,
                    "boss_dungeon.robot_legion.factory_ruins", "lv1",
                    lvl -> CollapsedFactoryData.get(lvl).all(),
                    (lvl, playerPos) -> CollapsedFactoryPlacer.tryForceGenerate(lvl, playerPos, new Random())));
    /**
     * Same argument order as BOSS_MAP_LV1: structure tag, a class_21 constant, dungeon key string,
     * level suffix, a function that lists every anchor in the level's PrototypeHangarData, and a
     * fallback that asks PrototypeHangarPlacer to force a hangar near the player's position with a
     * new unseeded Random.
     */
    public static final class_1792 BOSS_MAP_LV2 = register("boss_map_lv2",
            new BossMapItem(STACK_ONE, BOSS_DUNGEON_LV2_TAG, class_21.field_84,
                    "boss_dungeon.robot_legion.prototype_hangar", "lv2",
                    lvl -> PrototypeHangarData.get(lvl).all(),
                    (lvl, playerPos) -> PrototypeHangarPlacer.tryForceGenerate(lvl, playerPos, new Random())));
    /**
     * Reads SubstationRuinsData, the same store DUNGEON_SPAWNER_LV3 adds to, so substations placed
     * with that spawner are among the anchors this map can list.
     */
    public static final class_1792 BOSS_MAP_LV3 = register("boss_map_lv3",
            new BossMapItem(STACK_ONE, BOSS_DUNGEON_LV3_TAG, class_21.field_88,
                    "boss_dungeon.robot_legion.substation_ruins", "lv3",
                    lvl -> SubstationRuinsData.get(lvl).all(),
                    (lvl, playerPos) -> SubstationRuinsPlacer.tryForceGenerate(lvl, playerPos, new Random())));

    // ── Tools ────────────────────────────────────────────────────────────────
    public static final class_1792 ENGINEER_CERTIFICATE = register("engineer_certificate",
            new EngineerCertificateItem(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 ENGINEERS_MANUAL     = register("engineers_manual",     new EngineersManualItem(STACK_ONE));
    /**
     * Builds fresh settings with a max count of 1 rather than reusing STACK_ONE; the stack limit
     * comes out the same.
     */
    public static final class_1792 RANGE_SETTER         = register("range_setter",
            new RangeSetterItem(new class_1792.class_1793().method_7889(1)));
    /**
     * Stack of 1 with epic rarity (class_1814.field_8904), which changes how the item's name is
     * coloured.
     */
    public static final class_1792 RELOCATE_WAND        = register("relocate_wand",
            new RelocateWandItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));
    public static final class_1792 DEPLOYMENT_BLUEPRINT = register("deployment_blueprint",
            new DeploymentBlueprintItem(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 BUILDER_BAY_KIT      = register("builder_bay_kit",
            new BuilderBayKitItem(new class_1792.class_1793().method_7889(1)));
    /**
     * method_7895(64) gives the wrench 64 points of durability.
     */
    public static final class_1792 TANK_WRENCH          = register("tank_wrench",
            new TankWrenchItem(new class_1792.class_1793().method_7889(1).method_7895(64)));
    public static final class_1792 ROBOT_TRACKER        = register("robot_tracker",        new RobotTrackerItem(STACK_ONE));
    /**
     * Default settings, so this locator stacks to 64, unlike the single-stack trackers and remotes
     * around it.
     */
    public static final class_1792 ENGINEER_LOCATOR     = register("engineer_locator",
            new EngineerLocatorItem(new class_1792.class_1793()));
    public static final class_1792 FACTORY_LOCATOR      = register("factory_locator",
            new FactoryLocatorItem(new class_1792.class_1793()));
    public static final class_1792 ROBOT_REMOTE         = register("robot_remote",         new RobotRemoteItem(STACK_ONE));
    public static final class_1792 TESLA_GAUNTLET       = register("tesla_gauntlet",       new TeslaGauntletItem(STACK_ONE));
    /**
     * Stacks to 16. init also registers a dispenser behaviour for this exact item instance.
     */
    public static final class_1792 ROBO_GRENADE         = register("robo_grenade",
            new RoboGrenadeItem(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 ROBO_REPAIR_ITEM     = register("robo_repair_item",     new RoboRepairItem(STD));
    /**
     * Block item that places ModBlocks.ROBOT_CRAFTING_BENCH when used on a block.
     */
    public static final class_1792 ROBOT_CRAFTING_BENCH = register("robot_crafting_bench",
            new class_1747(ModBlocks.ROBOT_CRAFTING_BENCH, STACK_ONE));

    // ── Paint / Oil system ───────────────────────────────────────────────────
    public static final class_1792 EMPTY_SPRAY_CAN       = register("empty_spray_can",       new class_1792(STD));
    public static final class_1792 MACHINE_OIL           = register("machine_oil",           new class_1792(STD));
    /**
     * Durability comes from SprayCanItem.USES, so changing that constant resizes the can's wear
     * bar without an edit here.
     */
    public static final class_1792 COLORED_SPRAY_CAN     = register("colored_spray_can",     new SprayCanItem(new class_1792.class_1793().method_7889(1).method_7895(SprayCanItem.USES)));
    /**
     * Same pattern as the coloured can, with durability taken from SolventSprayCanItem.USES.
     */
    public static final class_1792 SOLVENT_SPRAY_CAN     = register("solvent_spray_can",     new SolventSprayCanItem(new class_1792.class_1793().method_7889(1).method_7895(SolventSprayCanItem.USES)));
    public static final class_1792 ROBOT_PAINT_STATION   = register("robot_paint_station",   new class_1747(ModBlocks.ROBOT_PAINT_STATION, STACK_ONE));
    public static final class_1792 ROBOT_OIL_REFINERY    = register("robot_oil_refinery",    new class_1747(ModBlocks.ROBOT_OIL_REFINERY, STACK_ONE));

    // ── Level decor ──────────────────────────────────────────────────────────
    public static final class_1792 PAINTABLE_BLOCK = register("paintable_block", new class_1747(ModBlocks.PAINTABLE_BLOCK, STD));
    /**
     * Decor block items use STD and stack to 64. The steam vent below is capped at 16.
     */
    public static final class_1792 LIGHT_PANEL     = register("light_panel",     new class_1747(ModBlocks.LIGHT_PANEL,     STD));
    public static final class_1792 METAL_GRATING   = register("metal_grating",   new class_1747(ModBlocks.METAL_GRATING,   STD));
    public static final class_1792 LAMP_POST       = register("lamp_post",       new class_1747(ModBlocks.LAMP_POST,       STD));
    public static final class_1792 WORK_DESK       = register("work_desk",       new class_1747(ModBlocks.WORK_DESK,       STD));
    public static final class_1792 CHAIR           = register("chair",           new class_1747(ModBlocks.CHAIR,           STD));
    public static final class_1792 STEAM_VENT_ITEM = register("steam_vent",      new class_1747(ModBlocks.STEAM_VENT, new class_1792.class_1793().method_7889(16)));

    // ── Dungeon spawners ─────────────────────────────────────────────────────
    public static final class_1792 DUNGEON_SPAWNER_LV1 = register("dungeon_spawner_lv1",
            new BossDungeonSpawnerItem(
                    new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8904),
                    "boss_dungeon.robot_legion.factory_ruins", 22,
                    (lvl, anchor, rng) -> CollapsedFactoryBuilder.build(lvl, anchor, rng),
                    (lvl, anchor) -> CollapsedFactoryData.get(lvl).add(anchor)));
    /**
     * Arguments: epic rarity and a stack of 16, the dungeon key, a number passed through
     * unchanged, a builder that draws a hangar at the anchor with the given random source, and a
     * recorder that adds that anchor to PrototypeHangarData, where BOSS_MAP_LV2 can list it.
     */
    public static final class_1792 DUNGEON_SPAWNER_LV2 = register("dungeon_spawner_lv2",
            new BossDungeonSpawnerItem(
                    new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8904),
                    "boss_dungeon.robot_legion.prototype_hangar", 25,
                    (lvl, anchor, rng) -> PrototypeHangarBuilder.build(lvl, anchor, rng),
                    (lvl, anchor) -> PrototypeHangarData.get(lvl).add(anchor)));
    /**
     * Same pattern for substations: SubstationRuinsBuilder builds at the anchor, and the anchor is
     * stored in SubstationRuinsData for BOSS_MAP_LV3.
     */
    public static final class_1792 DUNGEON_SPAWNER_LV3 = register("dungeon_spawner_lv3",
            new BossDungeonSpawnerItem(
                    new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8904),
                    "boss_dungeon.robot_legion.substation_ruins", 26,
                    (lvl, anchor, rng) -> SubstationRuinsBuilder.build(lvl, anchor, rng),
                    (lvl, anchor) -> SubstationRuinsData.get(lvl).add(anchor)));

    // Spawner for an Abandoned Factory; unlike the boss dungeons, no location
    // is recorded after building.
    public static final class_1792 ABANDONED_FACTORY_SPAWNER = register("abandoned_factory_spawner",
            new BossDungeonSpawnerItem(
                    new class_1792.class_1793().method_7889(16).method_7894(class_1814.field_8904),
                    "boss_dungeon.robot_legion.abandoned_factory", 17,
                    (lvl, anchor, rng) -> AbandonedFactoryPlacer.buildAt(lvl, anchor, rng),
                    (lvl, anchor) -> {}));

    // ── Player tools ─────────────────────────────────────────────────────────
    public static final class_1792 ROBOT_SWORD   = register("robot_sword",   new RobotSwordItem(class_1834.field_8923,
            new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_8923, 3, -2.4f))));
    /**
     * Iron material (class_1834.field_8923). The axe helper adds 5.0 to the material's damage
     * bonus of 2, and the player's base 1 brings the hit to 8. The speed of -3.1 leaves 4.0 - 3.1
     * = 0.9 attacks a second.
     */
    public static final class_1792 ROBOT_CHAINSAW_AXE = register("robot_chainsaw_axe",
            new IndestructibleTools.Axe(class_1834.field_8923,
            new class_1792.class_1793().method_57348(class_1743.method_57346(class_1834.field_8923, 5.0f, -3.1f))));
    /**
     * Same sum for the pickaxe: 1 + 1.0 + 2 = 4 damage, and 4.0 - 2.8 = 1.2 attacks a second.
     */
    public static final class_1792 ROBOT_PICKAXE = register("robot_pickaxe",
            new IndestructibleTools.Pickaxe(class_1834.field_8923,
            new class_1792.class_1793().method_57348(class_1810.method_57346(class_1834.field_8923, 1.0f, -2.8f))));
    /**
     * The negative base cancels the iron bonus: 1 - 2.0 + 2 = 1 damage, and 4.0 - 1.0 = 3.0
     * attacks a second.
     */
    public static final class_1792 ROBOT_HOE     = register("robot_hoe",
            new IndestructibleTools.Hoe(class_1834.field_8923,
            new class_1792.class_1793().method_57348(class_1794.method_57346(class_1834.field_8923, -2.0f, -1.0f))));
    /**
     * The shovel deals 1 + 1.5 + 2 = 4.5 damage at 4.0 - 3.0 = 1.0 attacks a second.
     */
    public static final class_1792 ROBOT_SHOVEL  = register("robot_shovel",
            new IndestructibleTools.Shovel(class_1834.field_8923,
            new class_1792.class_1793().method_57348(class_1821.method_57346(class_1834.field_8923, 1.5f, -3.0f))));
    /**
     * Stacks to 16, like the grenade.
     */
    public static final class_1792 CAPTURE_POD          = register("capture_pod", new CapturePodItem(new class_1792.class_1793().method_7889(16)));
    /**
     * All five watering cans share WateringCanItem and hold one per stack. Only the
     * WateringCanTier value differs between them.
     */
    public static final class_1792 ROBOT_WATERING_CAN        = register("robot_watering_can",        new WateringCanItem(new class_1792.class_1793().method_7889(1), WateringCanTier.IRON));
    public static final class_1792 WOODEN_WATERING_CAN       = register("wooden_watering_can",       new WateringCanItem(new class_1792.class_1793().method_7889(1), WateringCanTier.WOOD));
    public static final class_1792 GOLDEN_WATERING_CAN       = register("golden_watering_can",       new WateringCanItem(new class_1792.class_1793().method_7889(1), WateringCanTier.GOLD));
    public static final class_1792 DIAMOND_WATERING_CAN      = register("diamond_watering_can",      new WateringCanItem(new class_1792.class_1793().method_7889(1), WateringCanTier.DIAMOND));
    /**
     * method_24359 makes the netherite can fireproof, so as a dropped item it survives fire and
     * lava.
     */
    public static final class_1792 NETHERITE_WATERING_CAN    = register("netherite_watering_can",    new WateringCanItem(new class_1792.class_1793().method_7889(1).method_24359(), WateringCanTier.NETHERITE));
    /**
     * Netherite material (class_1834.field_22033), whose damage bonus is 4. The sword helper gives
     * 1 + 5 + 4 = 10 damage, and 4.0 - 2.4 = 1.6 attacks a second.
     */
    public static final class_1792 STEEL_MASTER_BLADE   = register("steel_master_blade",
            new SteelMasterBladeItem(class_1834.field_22033,
            new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_22033, 5, -2.4f))));
    /**
     * CommandSaberItem.TIER supplies both the material and the damage bonus, so the saber hits for
     * 1 + 4 + that tier's bonus. It has to be initialised before this line runs.
     */
    public static final class_1792 COMMAND_SABER        = register("command_saber",
            new CommandSaberItem(new class_1792.class_1793().method_57348(
                    class_1829.method_57394(CommandSaberItem.TIER, 4, -2.4f))));

    // ── Spawn eggs ───────────────────────────────────────────────────────────
    public static final class_1792 SWORDSMAN_SPAWN_EGG   = register("swordsman_spawn_egg",
            new class_1826(ModEntities.SWORDSMAN, 0x9AA0A8, 0x33B6E6, STD));
    /**
     * Vanilla spawn eggs take a base colour and a spot colour as 0xRRGGBB ints.
     */
    public static final class_1792 TESLA_TROOPER_SPAWN_EGG = register("tesla_trooper_spawn_egg",
            new class_1826(ModEntities.TESLA_TROOPER, 0x1A1F3D, 0x7ED6FF, STD));
    public static final class_1792 MEDIC_SPAWN_EGG       = register("medic_spawn_egg",
            new class_1826(ModEntities.MEDIC, 0xD6E7D4, 0x4ABF6A, STD));
    public static final class_1792 GRENADIER_SPAWN_EGG   = register("grenadier_spawn_egg",
            new class_1826(ModEntities.GRENADIER, 0x4A5A3A, 0x33B6E6, STD));
    public static final class_1792 PLAYER_TANK_SPAWN_EGG = register("player_tank_spawn_egg",
            new class_1826(ModEntities.PLAYER_TANK, 0x4A4A4A, 0x705228, STD));
    public static final class_1792 MINER_SPAWN_EGG       = register("miner_spawn_egg",
            new class_1826(ModEntities.MINER, 0x4A4A4A, 0xF0C000, STD));
    public static final class_1792 LUMBERJACK_SPAWN_EGG  = register("lumberjack_spawn_egg",
            new class_1826(ModEntities.LUMBERJACK, 0x6E4A25, 0x3E7A35, STD));
    public static final class_1792 FARMER_SPAWN_EGG      = register("farmer_spawn_egg",
            new class_1826(ModEntities.FARMER, 0xD4B96A, 0x4A8A3A, STD));
    public static final class_1792 PORTER_SPAWN_EGG      = register("porter_spawn_egg",
            new class_1826(ModEntities.PORTER, 0x52545A, 0x6E451E, STD));
    public static final class_1792 CRUSHER_SPAWN_EGG       = register("crusher_spawn_egg",
            new class_1826(ModEntities.CRUSHER, 0x42474F, 0x33B6E6, STD));
    /**
     * Default settings, so shield emitters and drone posts stack to 64.
     */
    public static final class_1792 SHIELD_EMITTER        = register("shield_emitter",
            new class_1747(ModBlocks.SHIELD_EMITTER, new class_1792.class_1793()));
    public static final class_1792 DRONE_POST            = register("drone_post",
            new class_1747(ModBlocks.DRONE_POST, new class_1792.class_1793()));
    public static final class_1792 PLASMA_LAUNCHER       = register("plasma_launcher", new PlasmaLauncherItem(STACK_ONE));

    // ── Boss spawn eggs ──────────────────────────────────────────────────────
    public static final class_1792 STEEL_SWORDMASTER_SPAWN_EGG = register("steel_swordmaster_spawn_egg",
            new class_1826(ModEntities.STEEL_SWORDMASTER, 0x6C6F78, 0xB33F3F, STD));
    /**
     * Boss eggs use plain class_1826 with STD, unlike the enemy eggs below, which use
     * CreativeOnlySpawnEggItem with epic rarity.
     */
    public static final class_1792 BOMBARD_FORTRESS_SPAWN_EGG  = register("bombard_fortress_spawn_egg",
            new class_1826(ModEntities.BOMBARD_FORTRESS,  0x705228, 0xD9A341, STD));
    public static final class_1792 THUNDER_SORCERER_SPAWN_EGG  = register("thunder_sorcerer_spawn_egg",
            new class_1826(ModEntities.THUNDER_SORCERER,  0x35275E, 0x9B6CFF, STD));

    // ── Creative-only enemy spawn eggs ───────────────────────────────────────
    // Uses CreativeOnlySpawnEggItem rather than class_1826 directly. All five
    // share one Item.Properties constant.
    private static final class_1792.class_1793 CREATIVE_EGG = new class_1792.class_1793()
            .method_7894(class_1814.field_8904);

    /**
     * CREATIVE_EGG sits above these five fields; declared below them, it would still be null when
     * they are built.
     */
    public static final class_1792 ENEMY_SWORDSMAN_SPAWN_EGG   = register("enemy_swordsman_spawn_egg",
            new CreativeOnlySpawnEggItem(ModEntities.ENEMY_SWORDSMAN,   0x2A0F0F, 0xB33F3F, CREATIVE_EGG));
    public static final class_1792 ENEMY_TESLA_TROOPER_SPAWN_EGG = register("enemy_tesla_trooper_spawn_egg",
            new CreativeOnlySpawnEggItem(ModEntities.ENEMY_TESLA_TROOPER, 0x1A0A1F, 0x8C30B4, CREATIVE_EGG));
    public static final class_1792 ENEMY_SAPPER_SPAWN_EGG       = register("enemy_sapper_spawn_egg",
            new CreativeOnlySpawnEggItem(ModEntities.ENEMY_SAPPER,      0x2A0F0F, 0xDC6428, CREATIVE_EGG));
    public static final class_1792 ENEMY_ENGINEER_SPAWN_EGG     = register("enemy_engineer_spawn_egg",
            new CreativeOnlySpawnEggItem(ModEntities.ENEMY_ENGINEER,    0x2A0F0F, 0xA02323, CREATIVE_EGG));
    public static final class_1792 ENEMY_COMMANDER_SPAWN_EGG    = register("enemy_commander_spawn_egg",
            new CreativeOnlySpawnEggItem(ModEntities.ENEMY_COMMANDER,   0x2A0F0F, 0xC8A032, CREATIVE_EGG));

    /**
     * Returns the item it was given, so each field is assigned in one expression. Registering a
     * name that already exists in the item registry throws, and so does registering after the
     * registries freeze, so this class has to load while they are still open.
     */
    private static class_1792 register(String name, class_1792 item) {
        // The identifier comes out as robot_legion:name, for example robot_legion:scrap_metal.
        return class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("robot_legion", name), item);
    }

    private static class_6862<class_3195> tag(String name) {
        // Returns a key pointing at the structure tag robot_legion:name. No registry is changed.
        return class_6862.method_40092(class_7924.field_41246, class_2960.method_60655("robot_legion", name));
    }

    private static <T> class_5321<T> key(class_5321<? extends class_2378<T>> registry, String name) {
        return class_5321.method_29179(registry, class_2960.method_60655("robot_legion", name));
    }

    /** Triggers class loading, which registers all items above, and gives the grenade its dispenser behaviour. */
    public static void init() {
        // A dispenser throws the grenade from its front face along its facing, one item a shot.
        class_2315.method_10009(ROBO_GRENADE, (pointer, stack) -> {
            // FACING is read from the dispenser's block state. Each of its axis steps is -1, 0 or
            // 1.
            class_2350 facing = pointer.comp_1969().method_11654(class_2315.field_10918);
            // Centre of the dispenser block, for example (10.5, 64.5, 3.5).
            class_243 c = pointer.method_53906();
            // split(1) takes one grenade off the dispenser's stack and gives it to the projectile
            // factory, so a shot uses exactly one item.
            class_1676 grenade = RoboGrenadeItem.makeProjectileForDispenser(pointer.comp_1967(), stack.method_7971(1));
            // The spawn point is 0.7 blocks from the centre along the facing, just past the
            // block's 0.5 half-width. Facing east from (10.5, 64.5, 3.5), it lands at (11.2, 64.5,
            // 3.5).
            grenade.method_5814(c.field_1352 + facing.method_10148() * 0.7, c.field_1351 + facing.method_10164() * 0.7,
                    c.field_1350 + facing.method_10165() * 0.7);
            // The aim is the facing with 0.1 added on y, at speed 1.1 with 6.0 inaccuracy. East
            // aims along (1, 0.1, 0), and a dispenser facing down aims along (0, -0.9, 0).
            grenade.method_7485(facing.method_10148(), facing.method_10164() + 0.1F, facing.method_10165(), 1.1F, 6.0F);
            // Spawned in the same world that dispensed it.
            pointer.comp_1967().method_8649(grenade);
            // Returns the stack split already shrank. It is empty after the last grenade, which
            // leaves the dispenser slot empty.
            return stack;
        });
    }
}
