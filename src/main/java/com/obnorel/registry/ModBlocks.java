/*
 * Builds each block of the robot_legion namespace with its strength, sound, light and opacity
 * settings, and registers it in class_7923.field_41175. The tank, lava tank and lantern helpers
 * also register an item under the same id in class_7923.field_41178. When the class initialises,
 * its static fields run their helpers in textual order. Each helper configures settings,
 * constructs the block, builds the id, registers the block and returns that same instance, so the
 * field and the registry share one object. ModBlockEntities reads these fields when it binds its
 * block entity types.
 */
package com.obnorel.registry;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Central registration for the mod's blocks; tanks and lanterns also get their block items here.
 */
public final class ModBlocks {

    /**
     * Water tank settings: one strength value of 1.5, method_22488, and a luminance function that
     * is 0 in every state. Each call creates a fresh settings object.
     */
    private static class_4970.class_2251 tankProps() {
        return class_4970.class_2251.method_9637()
                .method_9632(1.5f)
                .method_9626(class_2498.field_11537)
                .method_22488()
                .method_9631(state -> 0);
    }

    /**
     * The shape given to the block spans 0.25 to 0.75 on x and z in block fractions, the middle
     * half, over the full height. registerTank then adds the item.
     */
    public static final class_2248 WATER_TANK_CYLINDER = registerTank("water_tank_cylinder",
            new com.obnorel.block.WaterTankBlock(tankProps(),
                    class_259.method_1081(0.25, 0.0, 0.25, 0.75, 1.0, 0.75)));

    // Lanterns
    public static final class_2248 BRASS_BOX_LANTERN      = registerLantern("brass_box_lantern");
    /**
     * Both lanterns come from the same no-argument RoboLanternBlock constructor, so they differ
     * only in their id and their item.
     */
    public static final class_2248 IRON_INDUSTRIAL_LANTERN = registerLantern("iron_industrial_lantern");
    /**
     * Its light level follows the block state rather than a constant. See registerLavaTank.
     */
    public static final com.obnorel.block.LavaTankBlock  LAVA_TANK_BOX = registerLavaTank("lava_tank_box");
    public static final com.obnorel.block.RobotCraftingBenchBlock ROBOT_CRAFTING_BENCH = registerRobotCraftingBench();

    // Builder Structure
    public static final com.obnorel.block.builder.ManagementBlock BUILDER_MANAGEMENT = registerBuilderManagement();
    /**
     * It shares the management block's 2.5/12.0 strength but has no luminance function, and
     * method_22488 is applied.
     */
    public static final com.obnorel.block.builder.BuilderChestBlock BUILDER_CHEST = registerBuilderChest();
    public static final com.obnorel.block.builder.LandingPadBlock BUILDER_LANDING_PAD = registerBuilderLandingPad();

    /**
     * The luminance function returns 4 for every state. Only the block is registered here, with no
     * item.
     */
    private static com.obnorel.block.builder.ManagementBlock registerBuilderManagement() {
        com.obnorel.block.builder.ManagementBlock block = new com.obnorel.block.builder.ManagementBlock(class_4970.class_2251.method_9637()
                .method_9629(2.5f, 12.0f)
                .method_9626(class_2498.field_11533)
                .method_9631(state -> 4));
        class_2960 id = class_2960.method_60655("robot_legion", "builder_management");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    private static com.obnorel.block.builder.BuilderChestBlock registerBuilderChest() {
        com.obnorel.block.builder.BuilderChestBlock block = new com.obnorel.block.builder.BuilderChestBlock(class_4970.class_2251.method_9637()
                .method_9629(2.5f, 12.0f)
                .method_9626(class_2498.field_11533)
                .method_22488());
        class_2960 id = class_2960.method_60655("robot_legion", "builder_chest");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * The landing pad has resistance 8.0 and neither method_22488 nor a luminance function, unlike
     * the other two builder blocks.
     */
    private static com.obnorel.block.builder.LandingPadBlock registerBuilderLandingPad() {
        com.obnorel.block.builder.LandingPadBlock block = new com.obnorel.block.builder.LandingPadBlock(class_4970.class_2251.method_9637()
                .method_9629(2.5f, 8.0f)
                .method_9626(class_2498.field_11533));
        class_2960 id = class_2960.method_60655("robot_legion", "builder_landing_pad");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    // Paint System
    public static final com.obnorel.block.paint.RobotPaintStationBlock ROBOT_PAINT_STATION = registerRobotPaintStation();
    public static final com.obnorel.block.paint.RobotOilRefineryBlock ROBOT_OIL_REFINERY = registerRobotOilRefinery();
    public static final com.obnorel.block.paint.PaintableBlock PAINTABLE_BLOCK = registerPaintableBlock();
    /**
     * Variants start from the shared paintable base, and the lambda only adds to it. Here
     * LIGHT_PANEL gets light 15 in every state.
     */
    public static final com.obnorel.block.paint.PaintableBlock LIGHT_PANEL = registerPaintableVariant(
            "light_panel",
            p -> p.method_9631(s -> 15));
    /**
     * METAL_GRATING only adds method_22488 to the base settings.
     */
    public static final com.obnorel.block.paint.PaintableBlock METAL_GRATING = registerPaintableVariant(
            "metal_grating",
            p -> p.method_22488());
    public static final com.obnorel.block.paint.LampPostBlock LAMP_POST = registerLampPost();
    public static final com.obnorel.block.paint.WorkDeskBlock WORK_DESK = registerWorkDesk();
    public static final com.obnorel.block.paint.ChairBlock CHAIR = registerChair();

    /**
     * This array must stay below the six fields it lists, because static fields initialise top to
     * bottom and each entry must already hold its registered block. It includes WORK_DESK, which
     * ModBlockEntities binds to its own type rather than to the paintable type.
     */
    public static final class_2248[] PAINTABLE_ALL = {
            PAINTABLE_BLOCK, LIGHT_PANEL, METAL_GRATING, LAMP_POST, WORK_DESK, CHAIR
    };

    private static com.obnorel.block.paint.RobotOilRefineryBlock registerRobotOilRefinery() {
        com.obnorel.block.paint.RobotOilRefineryBlock block = new com.obnorel.block.paint.RobotOilRefineryBlock(class_4970.class_2251.method_9637()
                .method_9629(2.5f, 6.0f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(state -> 3));
        class_2960 id = class_2960.method_60655("robot_legion", "robot_oil_refinery");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * The base paintable block uses sound field_11544, while registerPaintableVariant starts from
     * field_11533. Both use strength 1.2/4.0.
     */
    private static com.obnorel.block.paint.PaintableBlock registerPaintableBlock() {
        com.obnorel.block.paint.PaintableBlock block = new com.obnorel.block.paint.PaintableBlock(class_4970.class_2251.method_9637()
                .method_9629(1.2f, 4.0f)
                .method_9626(class_2498.field_11544));
        class_2960 id = class_2960.method_60655("robot_legion", "paintable_block");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * cfg receives the base settings (1.2/4.0, sound field_11533), and the block is built from
     * whatever cfg returns. A cfg may either change and return the same object or return a
     * different one.
     */
    private static com.obnorel.block.paint.PaintableBlock registerPaintableVariant(
            String name, java.util.function.UnaryOperator<class_4970.class_2251> cfg) {
        class_4970.class_2251 props = cfg.apply(class_4970.class_2251.method_9637()
                .method_9629(1.2f, 4.0f)
                .method_9626(class_2498.field_11533));
        com.obnorel.block.paint.PaintableBlock block = new com.obnorel.block.paint.PaintableBlock(props);
        class_2960 id = class_2960.method_60655("robot_legion", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    private static com.obnorel.block.paint.LampPostBlock registerLampPost() {
        com.obnorel.block.paint.LampPostBlock block = new com.obnorel.block.paint.LampPostBlock(class_4970.class_2251.method_9637()
                .method_9629(1.2f, 4.0f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(s -> 15));
        class_2960 id = class_2960.method_60655("robot_legion", "lamp_post");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    private static com.obnorel.block.paint.WorkDeskBlock registerWorkDesk() {
        // method_9541 takes pixel units from 0 to 16, while method_1081 above takes block
        // fractions. The union is a top slab from y 13 to 15.5, inset 0.5 on x and 1 on z, plus a
        // body from y 0 to 13, inset 1 on x and 2 on z.
        class_265 shape = class_259.method_1084(
                class_2248.method_9541(0.5, 13.0, 1.0, 15.5, 15.5, 15.0),
                class_2248.method_9541(1.0, 0.0, 2.0, 15.0, 13.0, 14.0));
        // The combined shape goes to the constructor. Sound field_11547 is also used by the chair
        // and the trophy chest.
        com.obnorel.block.paint.WorkDeskBlock block = new com.obnorel.block.paint.WorkDeskBlock(class_4970.class_2251.method_9637()
                .method_9629(1.2f, 4.0f)
                .method_9626(class_2498.field_11547)
                .method_22488(),
                shape);
        class_2960 id = class_2960.method_60655("robot_legion", "work_desk");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * Same settings as the work desk, but the constructor takes no shape.
     */
    private static com.obnorel.block.paint.ChairBlock registerChair() {
        com.obnorel.block.paint.ChairBlock block = new com.obnorel.block.paint.ChairBlock(class_4970.class_2251.method_9637()
                .method_9629(1.2f, 4.0f)
                .method_9626(class_2498.field_11547)
                .method_22488());
        class_2960 id = class_2960.method_60655("robot_legion", "chair");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    private static com.obnorel.block.paint.RobotPaintStationBlock registerRobotPaintStation() {
        com.obnorel.block.paint.RobotPaintStationBlock block = new com.obnorel.block.paint.RobotPaintStationBlock(class_4970.class_2251.method_9637()
                .method_9629(2.5f, 6.0f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(state -> 4));
        class_2960 id = class_2960.method_60655("robot_legion", "robot_paint_station");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * Hardness 3.0, resistance 6.0 and light 6 in every state.
     */
    private static com.obnorel.block.RobotCraftingBenchBlock registerRobotCraftingBench() {
        com.obnorel.block.RobotCraftingBenchBlock block = new com.obnorel.block.RobotCraftingBenchBlock(class_4970.class_2251.method_9637()
                .method_9629(3.0f, 6.0f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(state -> 6));
        class_2960 id = class_2960.method_60655("robot_legion", "robot_crafting_bench");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    // Trophies
    private static class_4970.class_2251 trophyProps() {
        // Shared by all three trophy tiers. The trophy chest has the same resistance of 30, and
        // only the boss arena trigger's is higher. Each call makes a new settings object, so the
        // tiers don't share one instance.
        return class_4970.class_2251.method_9637()
                .method_9629(2.5f, 30f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(state -> 5);
    }

    /**
     * The tiers differ only in id and in the TrophyLevel given to the block, which the TROPHY
     * block entity factory later reads back.
     */
    public static final com.obnorel.block.trophy.TrophyBlock TROPHY_LV1 =
            registerTrophyBlock("trophy_lv1", com.obnorel.block.trophy.TrophyLevel.LV1);
    public static final com.obnorel.block.trophy.TrophyBlock TROPHY_LV2 =
            registerTrophyBlock("trophy_lv2", com.obnorel.block.trophy.TrophyLevel.LV2);
    public static final com.obnorel.block.trophy.TrophyBlock TROPHY_LV3 =
            registerTrophyBlock("trophy_lv3", com.obnorel.block.trophy.TrophyLevel.LV3);
    public static final com.obnorel.block.trophy.TrophyChestBlock TROPHY_CHEST = registerTrophyChest();

    private static com.obnorel.block.trophy.TrophyBlock registerTrophyBlock(String name,
                                                                                com.obnorel.block.trophy.TrophyLevel level) {
        com.obnorel.block.trophy.TrophyBlock block = new com.obnorel.block.trophy.TrophyBlock(trophyProps(), level);
        class_2960 id = class_2960.method_60655("robot_legion", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    private static com.obnorel.block.trophy.TrophyChestBlock registerTrophyChest() {
        com.obnorel.block.trophy.TrophyChestBlock block = new com.obnorel.block.trophy.TrophyChestBlock(class_4970.class_2251.method_9637()
                .method_9629(2.5f, 30f)
                .method_9626(class_2498.field_11547)
                .method_22488());
        class_2960 id = class_2960.method_60655("robot_legion", "trophy_chest");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * Light tracks the LAVA_LEVEL property of the state, capped at 15 by Math.min: level 7 gives
     * light 7, and a level of 20 would give 15.
     */
    private static com.obnorel.block.LavaTankBlock registerLavaTank(String name) {
        com.obnorel.block.LavaTankBlock block = new com.obnorel.block.LavaTankBlock(class_4970.class_2251.method_9637()
                .method_9632(2.0f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(state -> Math.min(15, state.method_11654(com.obnorel.block.LavaTankBlock.LAVA_LEVEL))));
        class_2960 id = class_2960.method_60655("robot_legion", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // The item uses the same id as the block, wraps this block instance, and has its stack
        // size set to 1 by method_7889(1).
        class_2378.method_10230(class_7923.field_41178, id,
                new com.obnorel.item.LavaTankBlockItem(block, new class_1792.class_1793().method_7889(1)));
        return block;
    }

    /**
     * Unlike the other helpers, this one takes an already constructed block, so the caller chooses
     * the block class and its settings. It registers the block and then a WaterTankBlockItem under
     * the same id.
     */
    private static class_2248 registerTank(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655("robot_legion", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id,
                new com.obnorel.item.WaterTankBlockItem(block, new class_1792.class_1793().method_7889(1)));
        return block;
    }

    /**
     * Lanterns get a plain class_1747 item with default item settings. Tank items instead use
     * their own classes and a stack size of 1.
     */
    private static class_2248 registerLantern(String name) {
        class_2248 block = new com.obnorel.block.RoboLanternBlock();
        class_2960 id = class_2960.method_60655("robot_legion", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    // Dungeon
    public static final com.obnorel.block.dungeon.SteamVentBlock STEAM_VENT = registerSteamVent();
    public static final com.obnorel.block.dungeon.BossArenaTriggerBlock BOSS_ARENA_TRIGGER = registerBossArenaTrigger();

    private static com.obnorel.block.dungeon.SteamVentBlock registerSteamVent() {
        // This is the only block here with method_29292, and its hardness of 3.5 is the highest
        // finite hardness in this class.
        com.obnorel.block.dungeon.SteamVentBlock block = new com.obnorel.block.dungeon.SteamVentBlock(class_4970.class_2251.method_9637()
                .method_9629(3.5f, 8.0f)
                .method_29292()
                .method_9626(class_2498.field_11533)
                .method_22488());
        class_2960 id = class_2960.method_60655("robot_legion", "steam_vent");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    private static com.obnorel.block.dungeon.BossArenaTriggerBlock registerBossArenaTrigger() {
        // No sound or luminance is set, so both keep the defaults from method_9637.
        com.obnorel.block.dungeon.BossArenaTriggerBlock block = new com.obnorel.block.dungeon.BossArenaTriggerBlock(class_4970.class_2251.method_9637()
                .method_9629(-1.0f, 3_600_000.0f) // bedrock hardness
                .method_22488()
                .method_42327());
        class_2960 id = class_2960.method_60655("robot_legion", "boss_arena_trigger");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * Blocks are registered in field order, not in the order of the helper methods below, so these
     * two come after the dungeon blocks.
     */
    public static final com.obnorel.block.combat.ShieldEmitterBlock SHIELD_EMITTER = registerShieldEmitter();
    public static final com.obnorel.block.mail.DronePostBlock DRONE_POST = registerDronePost();

    /**
     * Light 7 in every state. Only the block is registered here, and ModBlockEntities adds the
     * DRONE_POST type.
     */
    private static com.obnorel.block.mail.DronePostBlock registerDronePost() {
        com.obnorel.block.mail.DronePostBlock block = new com.obnorel.block.mail.DronePostBlock(class_4970.class_2251.method_9637()
                .method_9629(1.5f, 6.0f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(state -> 7));
        class_2960 id = class_2960.method_60655("robot_legion", "drone_post");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * Light 8 in every state. Only the block is registered here, with no item.
     */
    private static com.obnorel.block.combat.ShieldEmitterBlock registerShieldEmitter() {
        com.obnorel.block.combat.ShieldEmitterBlock block = new com.obnorel.block.combat.ShieldEmitterBlock(class_4970.class_2251.method_9637()
                .method_9629(1.2f, 6.0f)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9631(state -> 8));
        class_2960 id = class_2960.method_60655("robot_legion", "shield_emitter");
        class_2378.method_10230(class_7923.field_41175, id, block);
        return block;
    }

    /**
     * Empty: calling it forces class initialisation, which runs every register helper through the
     * field initialisers. ModBlockEntities reading any field here has the same effect.
     */
    public static void init() {}

    /**
     * The class holds only static registrations, so it cannot be instantiated.
     */
    private ModBlocks() {}
}
