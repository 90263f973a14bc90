/*
 * Sets up the mod when its initializer runs. It first calls the init or register method of each
 * registry, trade, world-placement, item and event class, then registers one server-to-client
 * payload type, then the network and world handlers. Last it attaches a callback to the end of
 * each world tick that reads the level's method_8510 value to run two periodic jobs for that
 * level: farmland hydration and the robot chunk loader.
 */
package com.obnorel;

import com.obnorel.event.EngineersManualGrantHandler;
import com.obnorel.item.EngineerCertificateItem;
import com.obnorel.network.BenchSelectHandler;
import com.obnorel.network.BuilderManagementHandler;
import com.obnorel.network.MailServerHandlers;
import com.obnorel.network.OpenManualPayload;
import com.obnorel.network.PlacementHandler;
import com.obnorel.network.ReloadHandler;
import com.obnorel.network.RobotCraftHandler;
import com.obnorel.network.RobotInventoryHandler;
import com.obnorel.network.RobotPilotInputHandler;
import com.obnorel.network.RobotRemoteHandler;
import com.obnorel.network.SummonRobotHandler;
import com.obnorel.network.TankFireHandler;
import com.obnorel.registry.ModBlockEntities;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItemGroups;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModMenuTypes;
import com.obnorel.registry.ModMobEffects;
import com.obnorel.registry.ModVillagerProfessions;
import com.obnorel.trade.EngineerTradeRegistry;
import com.obnorel.world.AbandonedFactoryPlacer;
import com.obnorel.world.CollapsedFactoryPlacer;
import com.obnorel.world.EngineerHutPlacer;
import com.obnorel.world.EngineerVillagerKeeper;
import com.obnorel.world.FarmlandHydrationData;
import com.obnorel.world.PrototypeHangarPlacer;
import com.obnorel.world.RobotArrowJanitor;
import com.obnorel.world.RobotChunkLoader;
import com.obnorel.world.SubstationRuinsPlacer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObnoRel implements ModInitializer {
    /**
     * Also passed as the logger name below, so LOGGER is created under "robot_legion".
     */
    public static final String MOD_ID = "robot_legion";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Period of the hydration job, in the same units as method_8510. It is a multiple of the chunk
     * loader's 40, so every hydration run falls on a tick where the chunk loader also runs.
     */
    private static final int HYDRATION_TICK_INTERVAL = 200;

    @Override
    public void onInitialize() {
        LOGGER.info("Robot Legion initializing...");

        // Calls run one after another in the order written: registries first, then trades,
        // structure placers, the certificate interaction and the manual grant handler.
        ModEntities.init();
        ModMobEffects.init();
        ModDataComponents.init();
        ModBlocks.init();
        ModBlockEntities.init();
        ModItems.init();
        ModItemGroups.init();
        ModMenuTypes.init();
        ModVillagerProfessions.init();
        EngineerTradeRegistry.init();
        EngineerHutPlacer.register();
        EngineerVillagerKeeper.init();
        AbandonedFactoryPlacer.register();
        CollapsedFactoryPlacer.register();
        PrototypeHangarPlacer.register();
        SubstationRuinsPlacer.register();
        EngineerCertificateItem.registerInteraction();
        EngineersManualGrantHandler.register();

        // Payload type registration
        PayloadTypeRegistry.playS2C().register(OpenManualPayload.TYPE, OpenManualPayload.STREAM_CODEC);

        // Network and world handlers
        RobotRemoteHandler.register();
        SummonRobotHandler.register();
        RobotPilotInputHandler.register();
        MailServerHandlers.register();
        RobotArrowJanitor.register();
        RobotInventoryHandler.register();
        ReloadHandler.register();
        TankFireHandler.register();
        BenchSelectHandler.register();
        RobotCraftHandler.register();
        BuilderManagementHandler.register();
        PlacementHandler.register();

        // Runs for each level at the end of its tick, so each level is scheduled by its own
        // method_8510 value. The schedule is keyed to that value, not to a count of calls, so a
        // value that jumps past a multiple skips that run. For example, at 400 hydration runs and
        // then the chunk loader, since 400 divides by both 200 and 40; at 440 only the chunk
        // loader runs.
        ServerTickEvents.END_WORLD_TICK.register(level -> {
            long t = level.method_8510();
    
            if (t % HYDRATION_TICK_INTERVAL == 0) {
                // The hydration data is looked up from this level on each run and ticked with the
                // same level.
                FarmlandHydrationData.get(level).tick(level);
            }
    
            // Chunk loader tick every 2 seconds (40 ticks)
            if (t % 40 == 0) {
                RobotChunkLoader.tickLevel(level);
            }
        });
    }
}
