// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/Items */
public class class_1802 {
    /** OAK_PLANKS */
    public static class_1792 field_8118;
    /** SPRUCE_PLANKS */
    public static class_1792 field_8113;
    /** BIRCH_PLANKS */
    public static class_1792 field_8191;
    /** JUNGLE_PLANKS */
    public static class_1792 field_8842;
    /** ACACIA_PLANKS */
    public static class_1792 field_8651;
    /** CHERRY_PLANKS */
    public static class_1792 field_42687;
    /** DARK_OAK_PLANKS */
    public static class_1792 field_8404;
    /** MANGROVE_PLANKS */
    public static class_1792 field_37507;
    /** BAMBOO_PLANKS */
    public static class_1792 field_40213;
    /** CRIMSON_PLANKS */
    public static class_1792 field_22031;
    /** WARPED_PLANKS */
    public static class_1792 field_22032;
    /** NETHER_GOLD_ORE */
    public static class_1792 field_23140;
    /** NETHER_QUARTZ_ORE */
    public static class_1792 field_8702;
    /** ANCIENT_DEBRIS */
    public static class_1792 field_22019;
    /** COAL_BLOCK */
    public static class_1792 field_8797;
    /** AMETHYST_BLOCK */
    public static class_1792 field_27064;
    /** IRON_BLOCK */
    public static class_1792 field_8773;
    /** AIR */
    public static class_1792 field_8162;
    /** COAL_ORE */
    public static class_1792 field_8476;
    /** DEEPSLATE_COAL_ORE */
    public static class_1792 field_29212;
    /** IRON_ORE */
    public static class_1792 field_8599;
    /** DEEPSLATE_IRON_ORE */
    public static class_1792 field_29020;
    /** COPPER_ORE */
    public static class_1792 field_27018;
    /** DEEPSLATE_COPPER_ORE */
    public static class_1792 field_29211;
    /** GOLD_ORE */
    public static class_1792 field_8775;
    /** DEEPSLATE_GOLD_ORE */
    public static class_1792 field_29019;
    /** REDSTONE_ORE */
    public static class_1792 field_8604;
    /** DEEPSLATE_REDSTONE_ORE */
    public static class_1792 field_29023;
    /** EMERALD_ORE */
    public static class_1792 field_8837;
    /** DEEPSLATE_EMERALD_ORE */
    public static class_1792 field_29216;
    /** LAPIS_ORE */
    public static class_1792 field_8809;
    /** DEEPSLATE_LAPIS_ORE */
    public static class_1792 field_29021;
    /** DIAMOND_ORE */
    public static class_1792 field_8787;
    /** DEEPSLATE_DIAMOND_ORE */
    public static class_1792 field_29022;
    /** OAK_LOG */
    public static class_1792 field_8583;
    /** GLASS */
    public static class_1792 field_8280;
    /** KELP */
    public static class_1792 field_17532;
    /** OBSIDIAN */
    public static class_1792 field_8281;
    /** TORCH */
    public static class_1792 field_8810;
    /** CHEST */
    public static class_1792 field_8106;
    /** FURNACE */
    public static class_1792 field_8732;
    /** IRON_BARS */
    public static class_1792 field_8076;
    /** BARRIER */
    public static class_1792 field_8077;
    /** MAGMA_BLOCK */
    public static class_1792 field_8354;
    /** SHULKER_BOX */
    public static class_1792 field_8545;
    /** WHITE_SHULKER_BOX */
    public static class_1792 field_8722;
    /** ORANGE_SHULKER_BOX */
    public static class_1792 field_8380;
    /** MAGENTA_SHULKER_BOX */
    public static class_1792 field_8050;
    /** LIGHT_BLUE_SHULKER_BOX */
    public static class_1792 field_8829;
    /** YELLOW_SHULKER_BOX */
    public static class_1792 field_8271;
    /** LIME_SHULKER_BOX */
    public static class_1792 field_8548;
    /** PINK_SHULKER_BOX */
    public static class_1792 field_8520;
    /** GRAY_SHULKER_BOX */
    public static class_1792 field_8627;
    /** LIGHT_GRAY_SHULKER_BOX */
    public static class_1792 field_8451;
    /** CYAN_SHULKER_BOX */
    public static class_1792 field_8213;
    /** PURPLE_SHULKER_BOX */
    public static class_1792 field_8816;
    /** BLUE_SHULKER_BOX */
    public static class_1792 field_8350;
    /** BROWN_SHULKER_BOX */
    public static class_1792 field_8584;
    /** GREEN_SHULKER_BOX */
    public static class_1792 field_8461;
    /** RED_SHULKER_BOX */
    public static class_1792 field_8676;
    /** BLACK_SHULKER_BOX */
    public static class_1792 field_8268;
    /** ? */
    public static class_1792 field_8725;
    /** REDSTONE_TORCH */
    public static class_1792 field_8530;
    /** PISTON */
    public static class_1792 field_8249;
    /** DISPENSER */
    public static class_1792 field_8357;
    /** TNT */
    public static class_1792 field_8626;
    /** ? */
    public static class_1792 field_8687;
    /** ? */
    public static class_1792 field_8759;
    /** ? */
    public static class_1792 field_8155;
    /** ? */
    public static class_1792 field_27063;
    /** ? */
    public static class_1792 field_33400;
    /** ? */
    public static class_1792 field_8620;
    /** ? */
    public static class_1792 field_33401;
    /** ? */
    public static class_1792 field_27022;
    /** ? */
    public static class_1792 field_33402;
    /** ? */
    public static class_1792 field_8695;
    /** ? */
    public static class_1792 field_22020;
    /** ? */
    public static class_1792 field_22021;
    /** ? */
    public static class_1792 field_8279;
    /** ? */
    public static class_1792 field_8713;
    /** ? */
    public static class_1792 field_8665;
    /** ? */
    public static class_1792 field_8477;
    /** ? */
    public static class_1792 field_8261;
    /** ? */
    public static class_1792 field_8371;
    /** ? */
    public static class_1792 field_8699;
    /** ? */
    public static class_1792 field_8403;
    /** ? */
    public static class_1792 field_8475;
    /** ? */
    public static class_1792 field_8600;
    /** ? */
    public static class_1792 field_8276;
    /** ? */
    public static class_1792 field_8054;
    /** ? */
    public static class_1792 field_8861;
    /** ? */
    public static class_1792 field_8229;
    /** ? */
    public static class_1792 field_8187;
    /** DRIED_KELP_BLOCK */
    public static class_1792 field_17533;
    /** ? */
    public static class_1792 field_8407;
    /** ? */
    public static class_1792 field_8529;
    /** ? */
    public static class_1792 field_8251;
    /** ? */
    public static class_1792 field_8601;
    /** ? */
    public static class_1792 field_8463;
    /** ? */
    public static class_1792 field_8550;
    /** ? */
    public static class_1792 field_8705;
    /** ? */
    public static class_1792 field_8497;
    /** ? */
    public static class_1792 field_8551;
    /** ? */
    public static class_1792 field_8509;
    /** ? */
    public static class_1792 field_8794;
    /** ? */
    public static class_1792 field_8324;
    /** ? */
    public static class_1792 field_8176;
    /** ? */
    public static class_1792 field_8544;
    /** ? */
    public static class_1792 field_8894;
    /** ? */
    public static class_1792 field_8397;
    /** ? */
    public static class_1792 field_8469;
    /** ? */
    public static class_1792 field_8183;
    /** ? */
    public static class_1792 field_8179;
    /** ? */
    public static class_1792 field_8567;
    /** ? */
    public static class_1792 field_8512;
    /** ? */
    public static class_1792 field_8071;
    /** ? */
    public static class_1792 field_8741;
    /** ? */
    public static class_1792 field_8255;
    /** ? */
    public static class_1792 field_8675;
    /** BARREL */
    public static class_1792 field_16307;
    /** SMOKER */
    public static class_1792 field_16309;
    /** BLAST_FURNACE */
    public static class_1792 field_16306;
    /** ? */
    public static class_1792 field_16998;
    /** SMALL_AMETHYST_BUD */
    public static class_1792 field_27066;
    /** MEDIUM_AMETHYST_BUD */
    public static class_1792 field_27067;
    /** LARGE_AMETHYST_BUD */
    public static class_1792 field_27068;
    /** AMETHYST_CLUSTER */
    public static class_1792 field_27069;
}
