/*
 * Registers the mod's menu types in the menu registry (class_7923.field_41187) as the class
 * initialises. Each type pairs a menu constructor reference with class_7701.field_40182, the
 * vanilla feature flag set. init has an empty body, so calling it only forces loading, which must
 * come before registries freeze.
 */
package com.obnorel.registry;

import com.obnorel.entity.ally.worker.FarmerSeedMenu;
import com.obnorel.entity.ally.worker.LumberjackStorageMenu;
import com.obnorel.entity.ally.worker.MinerSelectionMenu;
import com.obnorel.menu.DronePostMenu;
import com.obnorel.menu.RobotCraftingBenchMenu;
import com.obnorel.menu.RobotOilRefineryMenu;
import com.obnorel.menu.RobotPaintStationMenu;
import com.obnorel.menu.TankFuelMenu;
import com.obnorel.menu.WorkDeskMenu;
import com.obnorel.menu.builder.BuilderManagementMenu;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModMenuTypes {

    private ModMenuTypes() {}

    /**
     * Each constructor reference must fit the factory shape class_3917 takes: a sync id and the
     * player's inventory.
     */
    public static final class_3917<FarmerSeedMenu>        FARMER_SEED         = register("farmer_seed",         new class_3917<>(FarmerSeedMenu::new,       class_7701.field_40182));
    public static final class_3917<MinerSelectionMenu>    MINER_SELECTION     = register("miner_selection",    new class_3917<>(MinerSelectionMenu::new,   class_7701.field_40182));
    public static final class_3917<LumberjackStorageMenu> LUMBERJACK_STORAGE  = register("lumberjack_storage", new class_3917<>(LumberjackStorageMenu::new,class_7701.field_40182));
    public static final class_3917<RobotCraftingBenchMenu> ROBOT_CRAFTING_BENCH = register("robot_crafting_bench", new class_3917<>(RobotCraftingBenchMenu::new, class_7701.field_40182));
    public static final class_3917<BuilderManagementMenu>  BUILDER_MANAGEMENT  = register("builder_management",  new class_3917<>(BuilderManagementMenu::new,  class_7701.field_40182));
    public static final class_3917<RobotPaintStationMenu>  ROBOT_PAINT_STATION = register("robot_paint_station", new class_3917<>(RobotPaintStationMenu::new, class_7701.field_40182));
    public static final class_3917<RobotOilRefineryMenu>   ROBOT_OIL_REFINERY  = register("robot_oil_refinery",  new class_3917<>(RobotOilRefineryMenu::new,  class_7701.field_40182));
    public static final class_3917<WorkDeskMenu>           WORK_DESK           = register("work_desk",           new class_3917<>(WorkDeskMenu::new,           class_7701.field_40182));
    public static final class_3917<DronePostMenu>          DRONE_POST          = register("drone_post",          new class_3917<>(DronePostMenu::new,          class_7701.field_40182));
    public static final class_3917<TankFuelMenu>           TANK_FUEL           = register("tank_fuel",           new class_3917<>(TankFuelMenu::new,           class_7701.field_40182));

    /**
     * Generic so each field keeps its exact menu type without a cast. It returns the object
     * registered under robot_legion:name.
     */
    private static <T extends class_3917<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("robot_legion", name), type);
    }

    /**
     * Loading the class runs the field initialisers above.
     */
    public static void init() {}
}
