/*
 * Twenty model layer ids are built as static constants by one helper, each pairing a
 * "robot_legion" id with the part name "main". StartTest asserts 20 registered layer providers,
 * the same as the number of constants here, so that count has to change whenever a layer is added
 * or removed.
 */
package com.obnorel.client;

import net.minecraft.class_2960;
import net.minecraft.class_5601;

/**
 * Model layers of the mod's entities and block entities. ObnoRelClient registers a mesh for each
 * one; the renderers bake their models from them. Every layer has its own id and the "main" part.
 */
public final class ModEntityModelLayers {
    /**
     * The constants are created during static initialisation, so they already exist before any
     * code reads them.
     */
    public static final class_5601 ROBOT_HUMANOID = layer("robot_humanoid");
    public static final class_5601 FARMER = layer("farmer");
    public static final class_5601 LUMBERJACK = layer("lumberjack");
    public static final class_5601 MINER = layer("miner");
    public static final class_5601 PORTER_DRONE = layer("porter_drone");
    public static final class_5601 PORTER_STRAPS = layer("porter_straps");
    public static final class_5601 BUILDER_CHEST = layer("builder_chest");
    public static final class_5601 TESLA_GAUNTLET_ARM = layer("tesla_gauntlet_arm");
    public static final class_5601 PLAYER_TANK = layer("player_tank");
    public static final class_5601 CRUSHER = layer("crusher");
    public static final class_5601 MAIL_DRONE = layer("mail_drone");
    public static final class_5601 STEEL_SWORDMASTER = layer("steel_swordmaster");
    public static final class_5601 BOMBARD_FORTRESS = layer("bombard_fortress");
    public static final class_5601 THUNDER_SORCERER = layer("thunder_sorcerer");
    public static final class_5601 ENEMY_SAPPER_BOMB = layer("enemy_sapper_bomb");
    public static final class_5601 ENEMY_ENGINEER_MODS = layer("enemy_engineer_mods");
    public static final class_5601 ENEMY_COMMANDER_ELITE = layer("enemy_commander_elite");
    public static final class_5601 ENEMY_COMMANDER_BANNER = layer("enemy_commander_banner");
    public static final class_5601 BUILD_DRONE = layer("build_drone");
    public static final class_5601 LIGHTNING_DRONE = layer("lightning_drone");

    /**
     * The class is only a holder for constants, so its constructor is private.
     */
    private ModEntityModelLayers() {
    }

    /**
     * For "miner", this returns the layer robot_legion:miner with the part "main". Two constants
     * given the same path would build equal layers.
     */
    private static class_5601 layer(String path) {
        return new class_5601(class_2960.method_60655("robot_legion", path), "main");
    }
}
