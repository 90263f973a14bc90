/*
 * Registers the mod's entity types in the "robot_legion" namespace as static fields built during
 * class initialization, and init() then finishes the setup. init() attaches default attributes to
 * the living types, gives the five enemy squad types a spawn predicate plus overworld biome spawn
 * entries, and calls DungeonEnemySpawner.init() last. Calling init() initializes the class first,
 * so every field is already registered when its attributes are attached. Projectiles, the shield
 * dome and the seat get no attributes and share the spawn category class_1311.field_17715 with the
 * mail drone. Bosses and enemies share field_6302, the category the natural spawns use.
 */
package com.obnorel.registry;

import com.obnorel.entity.ally.builder.BuildDroneEntity;
import com.obnorel.entity.ally.combat.CrusherEntity;
import com.obnorel.entity.ally.combat.GrenadierEntity;
import com.obnorel.entity.ally.combat.MedicEntity;
import com.obnorel.entity.ally.combat.SwordsmanEntity;
import com.obnorel.entity.ally.combat.TeslaTrooperEntity;
import com.obnorel.entity.ally.worker.CrafterRobotEntity;
import com.obnorel.entity.ally.worker.FarmerRobotEntity;
import com.obnorel.entity.ally.worker.LumberjackRobotEntity;
import com.obnorel.entity.ally.worker.MinerRobotEntity;
import com.obnorel.entity.ally.worker.PorterRobotEntity;
import com.obnorel.entity.boss.BombardFortressEntity;
import com.obnorel.entity.boss.LightningDroneEntity;
import com.obnorel.entity.boss.SteelSwordmasterEntity;
import com.obnorel.entity.boss.ThunderSorcererEntity;
import com.obnorel.entity.enemy.EnemyCommanderEntity;
import com.obnorel.entity.enemy.EnemyEngineerEntity;
import com.obnorel.entity.enemy.EnemySapperEntity;
import com.obnorel.entity.enemy.EnemySwordsmanEntity;
import com.obnorel.entity.enemy.EnemyTeslaTrooperEntity;
import com.obnorel.entity.mail.MailDroneEntity;
import com.obnorel.entity.misc.SeatEntity;
import com.obnorel.entity.projectile.CannonballProjectile;
import com.obnorel.entity.projectile.CircuitGrenadeProjectile;
import com.obnorel.entity.projectile.HomingRocketProjectile;
import com.obnorel.entity.projectile.PlasmaBoltProjectile;
import com.obnorel.entity.projectile.SteelSlashWaveProjectile;
import com.obnorel.entity.shield.ShieldDomeEntity;
import com.obnorel.entity.vehicle.PlayerTankEntity;
import com.obnorel.world.DungeonEnemySpawner;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9169;

public final class ModEntities {

    /**
     * Registers a built entity type in the entity type registry under the given id. Each field
     * passes the same string here and to method_5905, so renaming an id means changing both to
     * keep them matching.
     */
    private static <E extends class_1297> class_1299<E> register(String id, class_1299<E> type) {
        // method_10230 returns the object it registered, which lets each field be built,
        // registered and assigned in one expression.
        return class_2378.method_10230(class_7923.field_41177,
                class_2960.method_60655("robot_legion", id), type);
    }

    // ── Combat robots ───────────────────────────────────────────────────────────
    public static final class_1299<SwordsmanEntity> SWORDSMAN =
            register("swordsman", class_1299.class_1300.method_5903(SwordsmanEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("swordsman"));

    /**
     * All four combat robots share the 0.6 by 1.95 size and the integer 10 that SWORDSMAN uses;
     * they differ only in factory and id.
     */
    public static final class_1299<TeslaTrooperEntity> TESLA_TROOPER =
            register("tesla_trooper", class_1299.class_1300.method_5903(TeslaTrooperEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("tesla_trooper"));

    /**
     * Same settings as SWORDSMAN; its attributes come from MedicEntity.createAttributes() in
     * init().
     */
    public static final class_1299<MedicEntity> MEDIC =
            register("medic", class_1299.class_1300.method_5903(MedicEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("medic"));

    public static final class_1299<GrenadierEntity> GRENADIER =
            register("grenadier", class_1299.class_1300.method_5903(GrenadierEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("grenadier"));

    // ── Worker robots ───────────────────────────────────────────────────────────
    public static final class_1299<MinerRobotEntity> MINER =
            register("miner", class_1299.class_1300.method_5903(MinerRobotEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("miner"));

    /**
     * Workers reuse the combat robots' spawn category and the 0.6 by 1.95 size, except PORTER and
     * CRUSHER.
     */
    public static final class_1299<LumberjackRobotEntity> LUMBERJACK =
            register("lumberjack", class_1299.class_1300.method_5903(LumberjackRobotEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("lumberjack"));

    public static final class_1299<FarmerRobotEntity> FARMER =
            register("farmer", class_1299.class_1300.method_5903(FarmerRobotEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("farmer"));

    /**
     * The porter's box is 1.0 wide and 1.4 tall, broader and lower than the other workers.
     */
    public static final class_1299<PorterRobotEntity> PORTER =
            register("porter", class_1299.class_1300.method_5903(PorterRobotEntity::new, class_1311.field_6294)
                    .method_17687(1.0f, 1.4f).method_27299(10).method_5905("porter"));

    public static final class_1299<CrafterRobotEntity> CRAFTER =
            register("crafter", class_1299.class_1300.method_5903(CrafterRobotEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("crafter"));

    /**
     * CRUSHER is slightly larger at 0.7 by 2.0, and its class comes from the combat package
     * although it is listed here.
     */
    public static final class_1299<CrusherEntity> CRUSHER =
            register("crusher", class_1299.class_1300.method_5903(CrusherEntity::new, class_1311.field_6294)
                    .method_17687(0.7f, 2.0f).method_27299(10).method_5905("crusher"));

    // ── Specialists ─────────────────────────────────────────────────────────────
    public static final class_1299<MailDroneEntity> MAIL_DRONE =
            register("mail_drone", class_1299.class_1300.method_5903(MailDroneEntity::new, class_1311.field_17715)
                    .method_17687(1.4f, 1.0f).method_27299(10).method_27300(2).method_5905("mail_drone"));

    /**
     * The build drone keeps the robots' spawn category. MAIL_DRONE above instead uses field_17715
     * like the projectiles and adds method_27300(2).
     */
    public static final class_1299<BuildDroneEntity> BUILD_DRONE =
            register("build_drone", class_1299.class_1300.method_5903(BuildDroneEntity::new, class_1311.field_6294)
                    .method_17687(0.4f, 1.0f).method_27299(10).method_5905("build_drone"));

    // ── Bosses ──────────────────────────────────────────────────────────────────
    public static final class_1299<SteelSwordmasterEntity> STEEL_SWORDMASTER =
            register("steel_swordmaster", class_1299.class_1300.method_5903(SteelSwordmasterEntity::new, class_1311.field_6302)
                    .method_17687(1.2f, 3.0f).method_19947().method_27299(32).method_5905("steel_swordmaster"));

    /**
     * Bosses share the enemies' category, add method_19947 and pass 32 instead of 10 to
     * method_27299; only their sizes differ from one another.
     */
    public static final class_1299<BombardFortressEntity> BOMBARD_FORTRESS =
            register("bombard_fortress", class_1299.class_1300.method_5903(BombardFortressEntity::new, class_1311.field_6302)
                    .method_17687(1.6f, 3.2f).method_19947().method_27299(32).method_5905("bombard_fortress"));

    public static final class_1299<ThunderSorcererEntity> THUNDER_SORCERER =
            register("thunder_sorcerer", class_1299.class_1300.method_5903(ThunderSorcererEntity::new, class_1311.field_6302)
                    .method_17687(1.0f, 2.6f).method_19947().method_27299(32).method_5905("thunder_sorcerer"));

    /**
     * The 0.7 cube is the smallest boss size, but this type still receives the full boss settings
     * and its own attribute set in init().
     */
    public static final class_1299<LightningDroneEntity> LIGHTNING_DRONE =
            register("lightning_drone", class_1299.class_1300.method_5903(LightningDroneEntity::new, class_1311.field_6302)
                    .method_17687(0.7f, 0.7f).method_19947().method_27299(32).method_5905("lightning_drone"));

    // ── Projectiles ─────────────────────────────────────────────────────────────
    public static final class_1299<CannonballProjectile> CANNONBALL =
            register("cannonball", class_1299.class_1300.<CannonballProjectile>method_5903(CannonballProjectile::new, class_1311.field_17715)
                    .method_17687(0.4f, 0.4f).method_27299(64).method_27300(2).method_5905("cannonball"));

    /**
     * Projectiles pass 64 to method_27299 and 2 to method_27300. The explicit type argument on
     * method_5903 fixes E for the constructor reference, while SteelSlashWaveProjectile relies on
     * inference from the target type.
     */
    public static final class_1299<HomingRocketProjectile> HOMING_ROCKET =
            register("homing_rocket", class_1299.class_1300.<HomingRocketProjectile>method_5903(HomingRocketProjectile::new, class_1311.field_17715)
                    .method_17687(0.7f, 0.7f).method_27299(64).method_27300(2).method_5905("homing_rocket"));

    /**
     * The grenade is the smallest projectile at 0.3, and it passes 48 where the other projectiles
     * pass 64.
     */
    public static final class_1299<CircuitGrenadeProjectile> CIRCUIT_GRENADE =
            register("circuit_grenade", class_1299.class_1300.<CircuitGrenadeProjectile>method_5903(CircuitGrenadeProjectile::new, class_1311.field_17715)
                    .method_17687(0.3f, 0.3f).method_27299(48).method_27300(2).method_5905("circuit_grenade"));

    /**
     * The slash wave is wider at 1.2 and passes 1 to method_27300 where the other projectiles pass
     * 2.
     */
    public static final class_1299<SteelSlashWaveProjectile> STEEL_SLASH_WAVE =
            register("steel_slash_wave", class_1299.class_1300.method_5903(SteelSlashWaveProjectile::new, class_1311.field_17715)
                    .method_17687(1.2f, 1.2f).method_27299(64).method_27300(1).method_5905("steel_slash_wave"));

    // ── Shield ──────────────────────────────────────────────────────────────────
    public static final class_1299<ShieldDomeEntity> SHIELD_DOME =
            register("shield_dome", class_1299.class_1300.method_5903(ShieldDomeEntity::new, class_1311.field_17715)
                    .method_17687(10.0f, 7.0f).method_27299(12).method_27300(20).method_5905("shield_dome"));

    // ── Plasma bolt projectile ──────────────────────────────────────────────────
    public static final class_1299<PlasmaBoltProjectile> PLASMA_BOLT =
            register("plasma_bolt", class_1299.class_1300.<PlasmaBoltProjectile>method_5903(PlasmaBoltProjectile::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f).method_27299(64).method_27300(2).method_5905("plasma_bolt"));

    // ── Enemy squad ─────────────────────────────────────────────────────────────
    public static final class_1299<EnemySwordsmanEntity> ENEMY_SWORDSMAN =
            register("enemy_swordsman", class_1299.class_1300.method_5903(EnemySwordsmanEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("enemy_swordsman"));

    /**
     * Enemy squad types sit in the same category as the bosses and the natural spawns below. These
     * five are the only types that init() gives spawn entries.
     */
    public static final class_1299<EnemyTeslaTrooperEntity> ENEMY_TESLA_TROOPER =
            register("enemy_tesla_trooper", class_1299.class_1300.method_5903(EnemyTeslaTrooperEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("enemy_tesla_trooper"));

    /**
     * The sapper is the smallest squad member at 0.5 by 1.2.
     */
    public static final class_1299<EnemySapperEntity> ENEMY_SAPPER =
            register("enemy_sapper", class_1299.class_1300.method_5903(EnemySapperEntity::new, class_1311.field_6302)
                    .method_17687(0.5f, 1.2f).method_27299(10).method_5905("enemy_sapper"));

    public static final class_1299<EnemyEngineerEntity> ENEMY_ENGINEER =
            register("enemy_engineer", class_1299.class_1300.method_5903(EnemyEngineerEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.95f).method_27299(10).method_5905("enemy_engineer"));

    /**
     * The commander is a little larger at 0.7 by 2.1 and passes 12 instead of 10.
     */
    public static final class_1299<EnemyCommanderEntity> ENEMY_COMMANDER =
            register("enemy_commander", class_1299.class_1300.method_5903(EnemyCommanderEntity::new, class_1311.field_6302)
                    .method_17687(0.7f, 2.1f).method_27299(12).method_5905("enemy_commander"));

    // ── Vehicle ─────────────────────────────────────────────────────────────────
    public static final class_1299<PlayerTankEntity> PLAYER_TANK =
            register("player_tank", class_1299.class_1300.method_5903(PlayerTankEntity::new, class_1311.field_6294)
                    .method_17687(3.0f, 2.4f).method_27299(10).method_5905("player_tank"));

    // ── Seat ────────────────────────────────────────────────────────────────────
    public static final class_1299<SeatEntity> SEAT =
            register("seat", class_1299.class_1300.<SeatEntity>method_5903(SeatEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f).method_27299(8).method_5905("seat"));

    /**
     * Calling this method initializes the class first, so every registration above is done before
     * this body runs. The 22 living types get default attributes here; projectiles, the shield
     * dome and the seat are not among them. Natural spawn setup comes next, and
     * DungeonEnemySpawner.init() runs last, after every type has its attributes.
     */
    public static void init() {
        FabricDefaultAttributeRegistry.register(SWORDSMAN, SwordsmanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(TESLA_TROOPER, TeslaTrooperEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MEDIC, MedicEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(GRENADIER, GrenadierEntity.createAttributes());
        // PLAYER_TANK needs attributes like the robots, even though it sits in the vehicle section
        // above.
        FabricDefaultAttributeRegistry.register(PLAYER_TANK, PlayerTankEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(MINER, MinerRobotEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LUMBERJACK, LumberjackRobotEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(FARMER, FarmerRobotEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(PORTER, PorterRobotEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CRAFTER, CrafterRobotEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(CRUSHER, CrusherEntity.createAttributes());
        // MAIL_DRONE and BUILD_DRONE get attributes, unlike the projectiles that share the mail
        // drone's spawn category.
        FabricDefaultAttributeRegistry.register(MAIL_DRONE, MailDroneEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BUILD_DRONE, BuildDroneEntity.createAttributes());
        // The four bosses, LIGHTNING_DRONE included, each receive their own attribute set.
        FabricDefaultAttributeRegistry.register(STEEL_SWORDMASTER, SteelSwordmasterEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BOMBARD_FORTRESS, BombardFortressEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(THUNDER_SORCERER, ThunderSorcererEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LIGHTNING_DRONE, LightningDroneEntity.createAttributes());
        // The enemy squad follows, and each of these five also gets a natural spawn entry below.
        FabricDefaultAttributeRegistry.register(ENEMY_SWORDSMAN, EnemySwordsmanEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ENEMY_TESLA_TROOPER, EnemyTeslaTrooperEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ENEMY_SAPPER, EnemySapperEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ENEMY_ENGINEER, EnemyEngineerEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(ENEMY_COMMANDER, EnemyCommanderEntity.createAttributes());

        // Natural monster spawning for the enemy squad across the overworld.
        registerNaturalSpawn(ENEMY_SWORDSMAN, 100, 2, 4);
        // Weights are relative. Among these five alone, the swordsman's 100 is 100 of 295, about a
        // third, though other monsters in each biome's list draw from the same pool. The last two
        // numbers are the minimum and maximum group size, so troopers come in groups of 1 to 3.
        registerNaturalSpawn(ENEMY_TESLA_TROOPER, 70, 1, 3);
        registerNaturalSpawn(ENEMY_SAPPER, 60, 1, 2);
        // Engineers and commanders pass 1 and 1, so each spawns alone, and the commander's weight
        // of 25 makes it the rarest of the five.
        registerNaturalSpawn(ENEMY_ENGINEER, 40, 1, 1);
        registerNaturalSpawn(ENEMY_COMMANDER, 25, 1, 1);

        // Runs only after every type above is registered and has its attributes.
        DungeonEnemySpawner.init();
    }

    /**
     * Spawn predicate handed to class_1317.method_20637 for each squad type. It refuses spawns at
     * difficulty class_1267.field_5801 and passes every other case to class_1308.method_20636.
     * Nothing here reads light level, so any lighting rule comes only from that call.
     */
    public static boolean checkAnytimeMonsterSpawnRules(
            class_1299<? extends class_1308> type, class_5425 level, class_3730 reason,
            class_2338 pos, class_5819 random) {
        // method_8407 reads the level's difficulty, and this early return keeps the general check
        // from running at all on that setting.
        if (level.method_8407() == class_1267.field_5801) return false;
        // For example, an enemy swordsman trying to spawn at any other difficulty gets whatever
        // class_1308.method_20636 decides for that type, position and reason.
        return class_1308.method_20636(type, level, reason, pos, random);
    }

    /**
     * Does both steps a natural spawn needs: first the placement rule with its predicate, then the
     * biome entry with a weight and a group size from min to max. init() calls it once for each of
     * the five squad types.
     */
    private static void registerNaturalSpawn(class_1299<? extends class_1308> type,
                                             int weight, int min, int max) {
        // The placement constant class_9169.field_48745 and the heightmap type
        // class_2902.class_2903.field_13203 apply alike to all five types, with
        // checkAnytimeMonsterSpawnRules as the check.
        class_1317.method_20637(type, class_9169.field_48745,
                class_2902.class_2903.field_13203, ModEntities::checkAnytimeMonsterSpawnRules);
        // Adds the entry to each biome that BiomeSelectors.foundInOverworld() matches, under
        // class_1311.field_6302, the same category the squad types were built with.
        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                class_1311.field_6302, type, weight, min, max);
    }

    /**
     * Private so this holder of static entity types is never instantiated.
     */
    private ModEntities() {}
}
