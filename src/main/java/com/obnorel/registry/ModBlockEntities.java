/*
 * Creates and registers one block entity type per block family in the robot_legion namespace, each
 * tied to the ModBlocks fields it may be attached to. Every field is built the same way:
 * method_20528 pairs a factory taking a position and block state with the allowed blocks,
 * method_11034 builds the type, and method_10230 files it in class_7923.field_41181 under its id
 * and returns it. Reading any ModBlocks field here makes ModBlocks initialise first, so those
 * blocks already exist when these types are built. Calling init() once runs all of it.
 */
package com.obnorel.registry;

import com.obnorel.block.builder.BuilderChestBlockEntity;
import com.obnorel.block.builder.ManagementBlockEntity;
import com.obnorel.block.combat.ShieldEmitterBlockEntity;
import com.obnorel.block.dungeon.BossArenaTriggerBlockEntity;
import com.obnorel.block.dungeon.SteamVentBlockEntity;
import com.obnorel.block.mail.DronePostBlockEntity;
import com.obnorel.block.paint.PaintableBlockEntity;
import com.obnorel.block.paint.RobotOilRefineryBlockEntity;
import com.obnorel.block.paint.RobotPaintStationBlockEntity;
import com.obnorel.block.paint.WorkDeskBlockEntity;
import com.obnorel.block.trophy.TrophyBlock;
import com.obnorel.block.trophy.TrophyBlockEntity;
import com.obnorel.block.trophy.TrophyChestBlockEntity;
import com.obnorel.block.trophy.TrophyLevel;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {

    /**
     * One type serves all three trophy tiers, and the factory below picks the tier for each placed
     * block rather than for each type.
     */
    public static final class_2591<TrophyBlockEntity> TROPHY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "trophy"),
            class_2591.class_2592.method_20528((pos, state) -> {
                // The tier comes from the block held in the state, so a state of
                // ModBlocks.TROPHY_LV3 yields an entity created with that block's trophyLevel().
                class_2248 blk = state.method_26204();
                if (blk instanceof TrophyBlock tb) {
                    return new TrophyBlockEntity(pos, state, tb.trophyLevel());
                }
                // Fallback for a state whose block is not a TrophyBlock: the entity is created at
                // TrophyLevel.LV1 instead of failing.
                return new TrophyBlockEntity(pos, state, TrophyLevel.LV1);
            }, new class_2248[]{ModBlocks.TROPHY_LV1, ModBlocks.TROPHY_LV2, ModBlocks.TROPHY_LV3}).method_11034(null)
    );

    /**
     * Here and below, constructor references stand in for the factory, so each entity class needs
     * a constructor taking exactly the position and the state.
     */
    public static final class_2591<TrophyChestBlockEntity> TROPHY_CHEST = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "trophy_chest"),
            class_2591.class_2592.method_20528(TrophyChestBlockEntity::new, ModBlocks.TROPHY_CHEST).method_11034(null)
    );

    public static final class_2591<ManagementBlockEntity> BUILDER_MANAGEMENT = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "builder_management"),
            class_2591.class_2592.method_20528(ManagementBlockEntity::new, ModBlocks.BUILDER_MANAGEMENT).method_11034(null)
    );

    public static final class_2591<BuilderChestBlockEntity> BUILDER_CHEST = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "builder_chest"),
            class_2591.class_2592.method_20528(BuilderChestBlockEntity::new, ModBlocks.BUILDER_CHEST).method_11034(null)
    );

    public static final class_2591<SteamVentBlockEntity> STEAM_VENT = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "steam_vent"),
            class_2591.class_2592.method_20528(SteamVentBlockEntity::new, ModBlocks.STEAM_VENT).method_11034(null)
    );

    public static final class_2591<BossArenaTriggerBlockEntity> BOSS_ARENA_TRIGGER = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "boss_arena_trigger"),
            class_2591.class_2592.method_20528(BossArenaTriggerBlockEntity::new, ModBlocks.BOSS_ARENA_TRIGGER).method_11034(null)
    );

    public static final class_2591<RobotPaintStationBlockEntity> ROBOT_PAINT_STATION = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "robot_paint_station"),
            class_2591.class_2592.method_20528(RobotPaintStationBlockEntity::new, ModBlocks.ROBOT_PAINT_STATION).method_11034(null)
    );

    public static final class_2591<RobotOilRefineryBlockEntity> ROBOT_OIL_REFINERY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "robot_oil_refinery"),
            class_2591.class_2592.method_20528(RobotOilRefineryBlockEntity::new, ModBlocks.ROBOT_OIL_REFINERY).method_11034(null)
    );

    /**
     * Five blocks share this type. ModBlocks.PAINTABLE_ALL also lists WORK_DESK, which gets its
     * own WORK_DESK type instead, so a new paintable block has to be added to the block list of
     * whichever type it should use.
     */
    public static final class_2591<PaintableBlockEntity> PAINTABLE_BLOCK = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "paintable_block"),
            class_2591.class_2592.method_20528(PaintableBlockEntity::new,
                    ModBlocks.PAINTABLE_BLOCK, ModBlocks.LIGHT_PANEL, ModBlocks.METAL_GRATING,
                    ModBlocks.LAMP_POST, ModBlocks.CHAIR).method_11034(null)
    );

    public static final class_2591<WorkDeskBlockEntity> WORK_DESK = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "work_desk"),
            class_2591.class_2592.method_20528(WorkDeskBlockEntity::new, ModBlocks.WORK_DESK).method_11034(null)
    );

    public static final class_2591<ShieldEmitterBlockEntity> SHIELD_EMITTER = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "shield_emitter"),
            class_2591.class_2592.method_20528(ShieldEmitterBlockEntity::new, ModBlocks.SHIELD_EMITTER).method_11034(null)
    );

    public static final class_2591<DronePostBlockEntity> DRONE_POST = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("robot_legion", "drone_post"),
            class_2591.class_2592.method_20528(DronePostBlockEntity::new, ModBlocks.DRONE_POST).method_11034(null)
    );

    /**
     * Empty on purpose: calling it makes the JVM initialise this class, which runs every
     * registration above in declaration order.
     */
    public static void init() {}

    /**
     * The class holds only static registrations, so it cannot be instantiated.
     */
    private ModBlockEntities() {}
}
