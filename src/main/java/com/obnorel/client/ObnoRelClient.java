/*
 * Client-side setup that runs once when the client mod starts: it hands callbacks and factories to
 * Fabric and game registries for model loading, item property predicates, colour providers, render
 * layers, menu screens, network receivers, HUD and input hooks, and entity and block-entity
 * renderers. Nothing is drawn during initialization itself; each registered lambda runs later, per
 * model bake, per frame or per packet. Three packet receivers are set up: two feed or open
 * screens, and one parses a blueprint and passes it to BuilderPlacementMode. Entity model layers
 * are registered under keys that several renderer factories later look up through their context,
 * so each key a renderer reads must have a matching layer registration here. Two armor renderers
 * draw the water and lava tank blocks on the player's back instead of a worn item.
 */
package com.obnorel.client;

import com.obnorel.ObnoRel;
import com.obnorel.block.LavaTankBlock;
import com.obnorel.block.WaterTankBlock;
import com.obnorel.block.paint.PaintableBlockEntity;
import com.obnorel.client.gui.BuilderManagementScreen;
import com.obnorel.client.gui.DronePostScreen;
import com.obnorel.client.gui.FarmerSeedScreen;
import com.obnorel.client.gui.LumberjackStorageScreen;
import com.obnorel.client.gui.MinerSelectionScreen;
import com.obnorel.client.gui.RobotCraftingBenchScreen;
import com.obnorel.client.gui.RobotOilRefineryScreen;
import com.obnorel.client.gui.RobotPaintStationScreen;
import com.obnorel.client.gui.TankFuelScreen;
import com.obnorel.client.gui.WorkDeskScreen;
import com.obnorel.client.hud.RobotHpWorldOverlay;
import com.obnorel.client.hud.RobotRemoteHud;
import com.obnorel.client.hud.TankFuelHud;
import com.obnorel.client.input.ReloadKey;
import com.obnorel.client.input.RobotPilotKeys;
import com.obnorel.client.input.TankInputHandler;
import com.obnorel.client.model.BombardFortressModel;
import com.obnorel.client.model.BuildDroneModel;
import com.obnorel.client.model.CrusherModel;
import com.obnorel.client.model.DroneModel;
import com.obnorel.client.model.EnemyCommanderBannerModel;
import com.obnorel.client.model.EnemyCommanderEliteModel;
import com.obnorel.client.model.EnemyEngineerModsModel;
import com.obnorel.client.model.EnemySapperBombModel;
import com.obnorel.client.model.FarmerModel;
import com.obnorel.client.model.LightningDroneModel;
import com.obnorel.client.model.LumberjackModel;
import com.obnorel.client.model.MailDroneModel;
import com.obnorel.client.model.MinerModel;
import com.obnorel.client.model.PlayerTankModel;
import com.obnorel.client.model.PorterStrapsModel;
import com.obnorel.client.model.SteelSwordmasterModel;
import com.obnorel.client.model.TeslaGauntletArmModel;
import com.obnorel.client.model.ThunderSorcererModel;
import com.obnorel.client.network.RobotInventoryClient;
import com.obnorel.client.placement.BuilderPlacementMode;
import com.obnorel.client.render.BombardFortressRenderer;
import com.obnorel.client.render.BuildDroneRenderer;
import com.obnorel.client.render.BuilderChestRenderer;
import com.obnorel.client.render.CannonballRenderer;
import com.obnorel.client.render.CapturePodItemRenderer;
import com.obnorel.client.render.CircuitGrenadeRenderer;
import com.obnorel.client.render.CrusherRenderer;
import com.obnorel.client.render.EmissiveModelWrapper;
import com.obnorel.client.render.EnemyCommanderRenderer;
import com.obnorel.client.render.EnemyEngineerRenderer;
import com.obnorel.client.render.EnemyRobotRenderer;
import com.obnorel.client.render.EnemySapperRenderer;
import com.obnorel.client.render.EnemyTeslaTrooperRenderer;
import com.obnorel.client.render.FarmerRenderer;
import com.obnorel.client.render.HomingRocketRenderer;
import com.obnorel.client.render.LightningDroneRenderer;
import com.obnorel.client.render.LumberjackRenderer;
import com.obnorel.client.render.MailDroneRenderer;
import com.obnorel.client.render.MedicRenderer;
import com.obnorel.client.render.MinerRenderer;
import com.obnorel.client.render.PlasmaBoltRenderer;
import com.obnorel.client.render.PlayerTankRenderer;
import com.obnorel.client.render.PorterRenderer;
import com.obnorel.client.render.RangeSetterPreview;
import com.obnorel.client.render.RobotBossRenderer;
import com.obnorel.client.render.RobotMobRenderer;
import com.obnorel.client.render.SeatEntityRenderer;
import com.obnorel.client.render.ShieldDomeRenderer;
import com.obnorel.client.render.SteelSlashWaveRenderer;
import com.obnorel.client.render.TeslaGauntletArmLayer;
import com.obnorel.client.render.TeslaTrooperRenderer;
import com.obnorel.client.render.TrophyBlockRenderer;
import com.obnorel.client.render.TrophyChestRenderer;
import com.obnorel.client.render.WorkDeskBlockEntityRenderer;
import com.obnorel.item.EngineersManualItem;
import com.obnorel.item.LavaTankBlockItem;
import com.obnorel.item.SprayCanItem;
import com.obnorel.item.WaterTankBlockItem;
import com.obnorel.network.CraftResultHandler;
import com.obnorel.network.MailPostListPayload;
import com.obnorel.network.OpenManualPayload;
import com.obnorel.network.PlacementEnterPayload;
import com.obnorel.registry.ModBlockEntities;
import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModDataComponents;
import com.obnorel.registry.ModEntities;
import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModMenuTypes;
import com.obnorel.util.Blueprint;
import com.obnorel.util.PaintColors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1091;
import net.minecraft.class_1304;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3929;
import net.minecraft.class_4608;
import net.minecraft.class_5272;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_572;
import net.minecraft.class_7833;

/**
 * Fabric calls onInitializeClient on the client only, so everything registered here never runs on
 * a dedicated server.
 */
public class ObnoRelClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ObnoRel.LOGGER.info("Robot Legion client initializing...");

        RangeSetterPreview.register();

        // The capture pod stack renders via a custom capsule model.
        ModelLoadingPlugin.register(ctx -> ctx.addModels(CapturePodItemRenderer.CAPSULE_MODEL));
        // The capsule model has to be requested through addModels just above so it is loaded and
        // baked; this builtin renderer then draws the capture pod stack in place of a plain item
        // model.
        BuiltinItemRendererRegistry.INSTANCE.register(ModItems.CAPTURE_POD, new CapturePodItemRenderer());

        // No corner A → 0, corner A only → 0.5, corner A + B → 1.
        class_5272.method_27879(ModItems.RANGE_SETTER,
            class_2960.method_60655("robot_legion", "range_state"), (stack, world, entity, seed) -> {
            // Corner B on its own is not a state of its own: with a=false and b=true both ifs
            // fail, so the result is 0, the same as having no corners.
            boolean a = stack.method_57826(ModDataComponents.RANGE_CORNER_A);
            boolean b = stack.method_57826(ModDataComponents.RANGE_CORNER_B);
            if (a && b) return 1f;
            if (a) return 0.5f;
            return 0f;
        });

        // Trophy chests and trophy blocks each get their own block entity renderer, built once per
        // render context by the constructor reference.
        BlockEntityRendererRegistry.register(ModBlockEntities.TROPHY_CHEST, TrophyChestRenderer::new);
        BlockEntityRendererRegistry.register(ModBlockEntities.TROPHY, TrophyBlockRenderer::new);

        // Extra model for the level-2 barrel trophy, plus emissive wrapping of
        // selected block models after baking.
        ModelLoadingPlugin.register(pluginCtx -> {
            // The level-2 barrel model is listed here because nothing else asks for it by id;
            // without this call it would not be baked and could not be fetched at render time.
            pluginCtx.addModels(class_2960.method_60655("robot_legion", "block/trophy_lv2_barrel"));

            // Per-block self-illumination via EmissiveModelWrapper. The optional
            // second argument names the sub-model that glows; null makes the
            // whole model emissive.
            pluginCtx.modifyModelAfterBake().register((model, ctx) -> {
                // When the bake context has no top-level id, or the model is null, the model is
                // passed on unchanged, so only models with a named top-level id can be wrapped.
                class_1091 mid = ctx.topLevelId();
                if (model == null || mid == null) return model;
                // Only ids in the robot_legion namespace are considered, so models from the game
                // or other mods whose paths end with the same suffixes stay untouched.
                if (!"robot_legion".equals(mid.comp_2875().method_12836())) return model;
                // Suffixes are matched with endsWith and the first match wins. The helper ids do
                // not match their parents: "block/lamp_post_lamp" does not end with "lamp_post",
                // and "block/drone_post_glow" does not end with "drone_post", so a helper model is
                // never wrapped in itself.
                String path = mid.comp_2875().method_12832();
                if (path.endsWith("light_panel")) {
                    return new EmissiveModelWrapper(model, null);
                } else if (path.endsWith("lamp_post")) {
                    // Only the lamp sub-cube glows, via the dedicated helper model.
                    return new EmissiveModelWrapper(model,
                        class_2960.method_60655("robot_legion", "block/lamp_post_lamp"));
                } else if (path.endsWith("shield_emitter")) {
                    // Only the glow part renders emissive.
                    return new EmissiveModelWrapper(model,
                        class_2960.method_60655("robot_legion", "block/shield_emitter_glow"));
                } else if (path.endsWith("drone_post")) {
                    // Drone post: only the drone_post_glow helper model glows.
                    return new EmissiveModelWrapper(model,
                        class_2960.method_60655("robot_legion", "block/drone_post_glow"));
                }
                // Any robot_legion model without one of the four suffixes is returned as baked,
                // with no emissive wrapper.
                return model;
            });
        });

        // These three register calls each hook their own client features; their order here has no
        // effect on the menu screens paired below.
        TankFuelHud.register();
        ReloadKey.register();
        RobotInventoryClient.register();
        // Pairs each menu type with the constructor of the screen that displays it, so opening
        // that menu on the client builds this screen class.
        class_3929.method_17542(ModMenuTypes.FARMER_SEED, FarmerSeedScreen::new);
        class_3929.method_17542(ModMenuTypes.ROBOT_CRAFTING_BENCH, RobotCraftingBenchScreen::new);
        // Registered among the screen pairings, before the crafting bench result arrives; what it
        // listens for lives in CraftResultHandler.
        CraftResultHandler.register();

        // The payload's fields are never read; its arrival alone triggers
        // EngineersManualItem.openManual, run through the client's execute queue.
        ClientPlayNetworking.registerGlobalReceiver(
            OpenManualPayload.TYPE,
            (payload, ctx) -> ctx.client().execute(EngineersManualItem::openManual));

        // Each remaining menu type gets its screen the same way; a menu type left out here would
        // have no screen to show.
        class_3929.method_17542(ModMenuTypes.MINER_SELECTION, MinerSelectionScreen::new);
        class_3929.method_17542(ModMenuTypes.LUMBERJACK_STORAGE, LumberjackStorageScreen::new);
        class_3929.method_17542(ModMenuTypes.BUILDER_MANAGEMENT, BuilderManagementScreen::new);
        class_3929.method_17542(ModMenuTypes.ROBOT_PAINT_STATION, RobotPaintStationScreen::new);
        class_3929.method_17542(ModMenuTypes.ROBOT_OIL_REFINERY, RobotOilRefineryScreen::new);
        class_3929.method_17542(ModMenuTypes.WORK_DESK, WorkDeskScreen::new);
        class_3929.method_17542(ModMenuTypes.DRONE_POST, DronePostScreen::new);
        class_3929.method_17542(ModMenuTypes.TANK_FUEL, TankFuelScreen::new);
        // The mail post list payload is forwarded whole to DronePostScreen.onList, again through
        // execute, so the screen class decides what to do with it.
        ClientPlayNetworking.registerGlobalReceiver(
            MailPostListPayload.TYPE,
            (payload, ctx) -> ctx.client().execute(() -> DronePostScreen.onList(payload)));

        // --- Colored Spray Can tint + block-entity-tinted paintable blocks ---
        // Item tint: colour stored on the stack, converted for display brightness.
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> {
            // Only tint layer 0 is coloured; any other layer gets opaque white (0xFFFFFFFF), which
            // leaves its texture unchanged.
            if (tintIndex != 0) return 0xFFFFFFFF;
            // The colour read from the stack goes through PaintColors.displayRgb with
            // class_156.method_658() as the second argument, the same call the paintable block
            // provider makes, so swatch and block agree.
            return PaintColors.displayRgb(SprayCanItem.getColor(stack), class_156.method_658());
        }, ModItems.COLORED_SPRAY_CAN);
        // Block tint: colour lives on the BlockEntity, not the blockstate, so all
        // hues share one blockstate. No block entity → white.
        // Same display-brightness conversion as the item so a sprayed block
        // matches its spray-can swatch.
        for (class_2248 pb : ModBlocks.PAINTABLE_ALL) {
            // One provider is registered per block in PAINTABLE_ALL; every one runs the same
            // lambda, and the colour comes from the block entity at the position being rendered.
            ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> {
                // With no world or position, for example when the block is drawn outside a placed
                // location, there is no block entity to read, so white is returned.
                if (world == null || pos == null) return 0xFFFFFF;
                var be = world.method_8321(pos);
                // A missing block entity, or one that is not a PaintableBlockEntity, also falls
                // back to white rather than failing.
                if (!(be instanceof PaintableBlockEntity pbe)) return 0xFFFFFF;
                int stored = pbe.getColor();
                // Stored 0 is the "untouched" sentinel → render white.
                if (stored == 0) return 0xFFFFFF;
                // The mask keeps only the low 24 RGB bits of displayRgb's result, for example
                // 0xFF336699 becomes 0x336699, whereas the item provider above returns the full
                // value.
                return PaintColors.displayRgb(stored, class_156.method_658()) & 0xFFFFFF;
            }, pb);
        }
        // Decoration items always render untinted (white) so the icon shows the
        // real texture, not a grey wash.
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> 0xFFFFFFFF,
            ModItems.PAINTABLE_BLOCK, ModItems.LIGHT_PANEL, ModItems.METAL_GRATING,
            ModItems.LAMP_POST, ModItems.WORK_DESK, ModItems.CHAIR);
        // Grating is see-through — render it in a non-solid layer so the backdrop
        // shows wherever no bars cover the cell.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.METAL_GRATING,
            class_1921.method_23581());

        // --- Builder placement mode (in-world blueprint selection + placing) ---
        BuilderPlacementMode.register();

        // --- Robot HP world overlay ---
        RobotHpWorldOverlay.register();

        // Server sends a blueprint to enter placement mode
        ClientPlayNetworking.registerGlobalReceiver(PlacementEnterPayload.TYPE, (payload, ctx) -> {
            // Blueprint parsing and entering placement mode both run inside execute, so they
            // happen together as one queued task.
            ctx.client().execute(() -> {
                try {
                    // Any exception during conversion, such as a malformed tag, or a null
                    // field_1687 causing a NullPointerException, is caught below, so a bad payload
                    // cannot break the receiver.
                    var blueprint = Blueprint.fromTag(payload.blueprint(), ctx.client().field_1687.method_30349());
                    // Placement mode is entered only after the blueprint parsed without error; on
                    // failure the mode is left as it was.
                    BuilderPlacementMode.get().enterFromServer(blueprint);
                } catch (Exception e) {
                    // The failure is logged with its stack trace and otherwise ignored; the server
                    // is not told.
                    ObnoRel.LOGGER.warn("Failed to deserialize placement blueprint", e);
                }
            });
        });

        // --- Entity renderers ---
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.ROBOT_HUMANOID, () ->
            class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0f), 64, 32));
        // Farmer, lumberjack and miner meshes are wrapped with the same 64, 64 arguments the
        // crusher layer uses, while the humanoid layer above uses 64, 32.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.FARMER, () -> class_5607.method_32110(FarmerModel.createMesh(), 64, 64));
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.LUMBERJACK, () -> class_5607.method_32110(LumberjackModel.createMesh(), 64, 64));
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.MINER, () -> class_5607.method_32110(MinerModel.createMesh(), 64, 64));
        // Porter drone body.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.PORTER_DRONE,
            DroneModel::createLayerDefinition);
        // Porter Straps.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.PORTER_STRAPS,
            PorterStrapsModel::create);
        // Builder Chest.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.BUILDER_CHEST,
            BuilderChestRenderer::createLayer);
        // The builder chest needs both its model layer, registered just above, and this block
        // entity renderer, which reads that layer.
        BlockEntityRendererRegistry.register(ModBlockEntities.BUILDER_CHEST, BuilderChestRenderer::new);
        // The work desk block entity renderer has no layer registered in this method.
        BlockEntityRendererRegistry.register(ModBlockEntities.WORK_DESK, WorkDeskBlockEntityRenderer::new);

        // The tesla gauntlet arm layer is read by TeslaGauntletArmLayer, which is attached to
        // player renderers further down.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.TESLA_GAUNTLET_ARM,
            TeslaGauntletArmModel::createLayerDefinition);
        // The player tank layer backs PlayerTankRenderer, registered further down.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.PLAYER_TANK,
            PlayerTankModel::createLayerDefinition);

        // Crusher worker model: 64×64 texture.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.CRUSHER,
            () -> class_5607.method_32110(CrusherModel.createMesh(), 64, 64));

        // Mail Drone.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.MAIL_DRONE,
            MailDroneModel::createBodyLayer);

        // Bosses
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.STEEL_SWORDMASTER,
            SteelSwordmasterModel::createLayerDefinition);
        // These boss layers are fetched by key inside the boss renderer factories below through
        // ctx.method_32167, so the keys here and there must match.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.BOMBARD_FORTRESS,
            BombardFortressModel::createLayerDefinition);
        // THUNDER_SORCERER is read by the ThunderSorcererModel built in its boss renderer lambda.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.THUNDER_SORCERER,
            ThunderSorcererModel::createLayerDefinition);

        // Seats get their own renderer, registered like every other entity type here.
        EntityRendererRegistry.register(ModEntities.SEAT, SeatEntityRenderer::new);
        // RobotMobRenderer is shared by the swordsman, grenadier and crafter; only the string
        // passed in tells these units apart.
        EntityRendererRegistry.register(ModEntities.SWORDSMAN, ctx -> new RobotMobRenderer<>(ctx, "swordsman"));
        // Tesla troopers and medics use dedicated renderer classes instead of RobotMobRenderer.
        EntityRendererRegistry.register(ModEntities.TESLA_TROOPER, TeslaTrooperRenderer::new);
        EntityRendererRegistry.register(ModEntities.MEDIC, MedicRenderer::new);
        EntityRendererRegistry.register(ModEntities.GRENADIER, ctx -> new RobotMobRenderer<>(ctx, "grenadier"));
        // Grenades and shield domes get their own renderers too, not the shared robot one.
        EntityRendererRegistry.register(ModEntities.CIRCUIT_GRENADE, CircuitGrenadeRenderer::new);
        EntityRendererRegistry.register(ModEntities.SHIELD_DOME, ShieldDomeRenderer::new);
        // Enemy units
        EntityRendererRegistry.register(ModEntities.ENEMY_SWORDSMAN, ctx -> new EnemyRobotRenderer<>(ctx, "enemy_swordsman"));
        // Unlike the enemy swordsman, which uses EnemyRobotRenderer with a name string, these
        // enemy types each have a dedicated renderer class.
        EntityRendererRegistry.register(ModEntities.ENEMY_TESLA_TROOPER, EnemyTeslaTrooperRenderer::new);
        EntityRendererRegistry.register(ModEntities.ENEMY_SAPPER, EnemySapperRenderer::new);
        EntityRendererRegistry.register(ModEntities.ENEMY_ENGINEER, EnemyEngineerRenderer::new);
        // The commander renderer likely draws the elite and banner add-on layers registered next;
        // those layers only need to exist by the time an entity is first rendered.
        EntityRendererRegistry.register(ModEntities.ENEMY_COMMANDER, EnemyCommanderRenderer::new);

        // Enemy add-on model layers (sapper bomb, engineer mods, commander elite/banner).
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.ENEMY_SAPPER_BOMB,
            EnemySapperBombModel::createLayerDefinition);
        // Engineer mods layer, one of the four enemy add-on layers.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.ENEMY_ENGINEER_MODS,
            EnemyEngineerModsModel::createLayerDefinition);
        // Commander elite layer, registered beside the banner layer.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.ENEMY_COMMANDER_ELITE,
            EnemyCommanderEliteModel::createLayerDefinition);
        // Commander banner layer, the last of the enemy add-on layers.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.ENEMY_COMMANDER_BANNER,
            EnemyCommanderBannerModel::createLayerDefinition);

        // The tank entity renderer is registered together with the tank input handler that
        // follows.
        EntityRendererRegistry.register(ModEntities.PLAYER_TANK, PlayerTankRenderer::new);
        // The input, pilot-key and remote HUD hooks are registered here, beside the tank and
        // remote items they serve.
        TankInputHandler.register();
        RobotPilotKeys.register();
        // Remote HUD hook, registered next to the remote's property predicate below.
        RobotRemoteHud.register();
        // Unlike range_state this property has two values: 1 when the stack carries BOUND_ROBOT, 0
        // otherwise.
        class_5272.method_27879(ModItems.ROBOT_REMOTE,
            class_2960.method_60655("robot_legion", "active"),
            (stack, world, entity, seed) ->
                stack.method_57826(ModDataComponents.BOUND_ROBOT) ? 1.0f : 0.0f);
        // The lambda just calls the MinerRenderer constructor, the same as a constructor reference
        // would.
        EntityRendererRegistry.register(ModEntities.MINER, ctx -> new MinerRenderer(ctx));
        // Lumberjack, farmer and porter each use a renderer class of their own.
        EntityRendererRegistry.register(ModEntities.LUMBERJACK, LumberjackRenderer::new);
        EntityRendererRegistry.register(ModEntities.FARMER, FarmerRenderer::new);
        EntityRendererRegistry.register(ModEntities.PORTER, PorterRenderer::new);
        // The crafter reuses RobotMobRenderer with its own name, like the swordsman and grenadier.
        EntityRendererRegistry.register(ModEntities.CRAFTER, ctx -> new RobotMobRenderer<>(ctx, "crafter"));
        // The crusher renderer pairs with the CRUSHER layer registered above.
        EntityRendererRegistry.register(ModEntities.CRUSHER, CrusherRenderer::new);

        // --- Mail Drone entity renderer (model registered above with the other entity models) ---
        EntityRendererRegistry.register(ModEntities.MAIL_DRONE, MailDroneRenderer::new);

        // --- Build Drone entity renderer ---
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.BUILD_DRONE,
            BuildDroneModel::createLayer);
        // The build drone renderer follows its layer registration directly, keeping the pair
        // together.
        EntityRendererRegistry.register(ModEntities.BUILD_DRONE, BuildDroneRenderer::new);

        // --- Boss renderers ---
        EntityRendererRegistry.register(ModEntities.STEEL_SWORDMASTER, ctx ->
            new RobotBossRenderer<>(ctx,
                new SteelSwordmasterModel(ctx.method_32167(ModEntityModelLayers.STEEL_SWORDMASTER)),
                "steel_swordmaster", 0.9f));
        // Bombard fortress uses its own renderer subclass, but its model is built from the layer
        // fetched through ctx, the same way as the other bosses.
        EntityRendererRegistry.register(ModEntities.BOMBARD_FORTRESS, ctx ->
            new BombardFortressRenderer(ctx,
                new BombardFortressModel(ctx.method_32167(ModEntityModelLayers.BOMBARD_FORTRESS)),
                "bombard_fortress", 1.1f));
        // Cannonballs, rockets, slash waves and plasma bolts each get a dedicated renderer.
        EntityRendererRegistry.register(ModEntities.CANNONBALL, CannonballRenderer::new);
        EntityRendererRegistry.register(ModEntities.HOMING_ROCKET, HomingRocketRenderer::new);
        EntityRendererRegistry.register(ModEntities.STEEL_SLASH_WAVE, SteelSlashWaveRenderer::new);
        // Plasma bolts are the last of the projectiles registered before the third boss.
        EntityRendererRegistry.register(ModEntities.PLASMA_BOLT, PlasmaBoltRenderer::new);
        // Thunder sorcerer shares RobotBossRenderer with the swordmaster and differs only in
        // model, name and trailing float.
        EntityRendererRegistry.register(ModEntities.THUNDER_SORCERER, ctx ->
            new RobotBossRenderer<>(ctx,
                new ThunderSorcererModel(ctx.method_32167(ModEntityModelLayers.THUNDER_SORCERER)),
                "thunder_sorcerer", 0.8f));
        // Lightning drone layer, registered just before the renderer that reads it.
        EntityModelLayerRegistry.registerModelLayer(ModEntityModelLayers.LIGHTNING_DRONE,
            LightningDroneModel::createLayerDefinition);
        // Without the layer just above, this renderer would have no model to fetch.
        EntityRendererRegistry.register(ModEntities.LIGHTNING_DRONE, LightningDroneRenderer::new);

        // --- Tank block render layers ---
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.WATER_TANK_CYLINDER, class_1921.method_23583());
        // Both tank blocks use class_1921.method_23583(), a different layer from the
        // class_1921.method_23581() given to the metal grating.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.LAVA_TANK_BOX, class_1921.method_23583());

        // --- Tesla Gauntlet arm overlay on player renderers ---
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
            (entityType, entityRenderer, registrationHelper, context) -> {
                // Casting to Object first lets the instanceof test compile even though the
                // parameter's static type and class_1007 are unrelated generics; only renderers
                // that pass the test get the arm layer.
                if ((Object) entityRenderer instanceof class_1007 pr) {
                    // The layer is handed the renderer as its parent context and a value from
                    // context.method_32170().
                    registrationHelper.register(new TeslaGauntletArmLayer<>(
                        (class_3883) pr,
                        context.method_32170()));
                }
            });

        // Render water/lava tanks as a backpack on the player's chest slot (no chestplate item rendered).
        ArmorRenderer.register(
            (matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
                // Any slot other than class_1304.field_6174 returns before push, so nothing is
                // drawn and the matrix stack is untouched.
                if (slot != class_1304.field_6174) return;
                // This push is matched by the pop at the end; no return sits between them, so
                // every call that pushes also pops.
                matrices.method_22903();
                // Follow the player's torso, then move to the player's back.
                // Scale 0.6 makes the rendered tank smaller than a full block.
                contextModel.field_3391.method_22703(matrices);
                // The back offset of 0.40625 is 6.5/16, i.e. 6.5 texture pixels, with a 0.25 shift
                // on the vertical axis.
                matrices.method_46416(0f, 0.25f, 0.40625f);
                // Rotate 180° around Y so the tank's front face points outward.
                matrices.method_22907(class_7833.field_40718.rotationDegrees(180f));
                float backpackScale = 0.6f;
                matrices.method_22905(backpackScale, backpackScale, backpackScale);
                // This translate applies to vertices first: the unit block moves from 0..1 to
                // -0.5..0.5, the scale shrinks it to -0.3..0.3, and the 180° turn spins it about
                // its own centre.
                matrices.method_46416(-0.5f, -0.5f, -0.5f);
                // The stored amount is clamped to 0..10, so 14 becomes 10 and -3 becomes 0, and
                // only a value in that range is set on the state.
                int waterLevel = Math.max(0, Math.min(10, WaterTankBlockItem.getWater(stack)));
                // The tank is drawn from a block state built from the default state, not from the
                // item model, so the fill shown follows WATER_LEVEL.
                class_2680 state = ModBlocks.WATER_TANK_CYLINDER.method_9564()
                    .method_11657(WaterTankBlock.WATER_LEVEL, waterLevel);
                // Renders that block state into the armor pass with the light given to this
                // callback and class_4608.field_21444 as the overlay.
                class_310.method_1551().method_1541().method_3353(
                    state, matrices, vertexConsumers, light,
                    class_4608.field_21444);
                // Restores the matrix stack so later armor and layers are not offset by the
                // backpack transform.
                matrices.method_22909();
            },
            ModBlocks.WATER_TANK_CYLINDER.method_8389());

        // Same backpack transform as the water tank, but it reads LavaTankBlockItem.getLava and
        // sets LAVA_LEVEL on the lava tank box.
        ArmorRenderer.register(
            (matrices, vertexConsumers, stack, entity, slot, light, contextModel) -> {
                // Only class_1304.field_6174 draws the lava backpack; other slots return before
                // the push.
                if (slot != class_1304.field_6174) return;
                // Paired with the pop at the end, with no return between them.
                matrices.method_22903();
                // Follow the player's torso, then move to the player's back.
                // Scale 0.6 makes the rendered tank smaller than a full block.
                contextModel.field_3391.method_22703(matrices);
                // The same 6.5-pixel back offset as the water tank, so both backpacks sit in the
                // same place.
                matrices.method_46416(0f, 0.25f, 0.40625f);
                // Rotate 180° around Y so the tank's front face points outward.
                matrices.method_22907(class_7833.field_40718.rotationDegrees(180f));
                float backpackScale = 0.6f;
                matrices.method_22905(backpackScale, backpackScale, backpackScale);
                // Centres the unit block before scaling and turning, as in the water version.
                matrices.method_46416(-0.5f, -0.5f, -0.5f);
                // Clamped to 0..10 the same way: values above 10 render as 10, negatives as 0.
                int lavaLevel = Math.max(0, Math.min(10, LavaTankBlockItem.getLava(stack)));
                // Default lava tank state with only LAVA_LEVEL changed.
                class_2680 state = ModBlocks.LAVA_TANK_BOX.method_9564()
                    .method_11657(LavaTankBlock.LAVA_LEVEL, lavaLevel);
                // Draws the lava tank block state with the callback's light and
                // class_4608.field_21444.
                class_310.method_1551().method_1541().method_3353(
                    state, matrices, vertexConsumers, light,
                    class_4608.field_21444);
                // Pops the matrix pushed for this backpack.
                matrices.method_22909();
            },
            ModBlocks.LAVA_TANK_BOX.method_8389());
    }
}
