// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/Items: each a plain item, registered under its yarn name lowercased, or its intermediary field name where the table has none */
public class class_1802 {
    /** OAK_PLANKS */
    public static final class_1792 field_8118 = register("oak_planks");
    /** SPRUCE_PLANKS */
    public static final class_1792 field_8113 = register("spruce_planks");
    /** BIRCH_PLANKS */
    public static final class_1792 field_8191 = register("birch_planks");
    /** JUNGLE_PLANKS */
    public static final class_1792 field_8842 = register("jungle_planks");
    /** ACACIA_PLANKS */
    public static final class_1792 field_8651 = register("acacia_planks");
    /** CHERRY_PLANKS */
    public static final class_1792 field_42687 = register("cherry_planks");
    /** DARK_OAK_PLANKS */
    public static final class_1792 field_8404 = register("dark_oak_planks");
    /** MANGROVE_PLANKS */
    public static final class_1792 field_37507 = register("mangrove_planks");
    /** BAMBOO_PLANKS */
    public static final class_1792 field_40213 = register("bamboo_planks");
    /** CRIMSON_PLANKS */
    public static final class_1792 field_22031 = register("crimson_planks");
    /** WARPED_PLANKS */
    public static final class_1792 field_22032 = register("warped_planks");
    /** NETHER_GOLD_ORE */
    public static final class_1792 field_23140 = register("nether_gold_ore");
    /** NETHER_QUARTZ_ORE */
    public static final class_1792 field_8702 = register("nether_quartz_ore");
    /** ANCIENT_DEBRIS */
    public static final class_1792 field_22019 = register("ancient_debris");
    /** COAL_BLOCK */
    public static final class_1792 field_8797 = register("coal_block");
    /** AMETHYST_BLOCK */
    public static final class_1792 field_27064 = register("amethyst_block");
    /** IRON_BLOCK */
    public static final class_1792 field_8773 = register("iron_block");
    /** AIR */
    public static final class_1792 field_8162 = register("air");
    /** COAL_ORE */
    public static final class_1792 field_8476 = register("coal_ore");
    /** DEEPSLATE_COAL_ORE */
    public static final class_1792 field_29212 = register("deepslate_coal_ore");
    /** IRON_ORE */
    public static final class_1792 field_8599 = register("iron_ore");
    /** DEEPSLATE_IRON_ORE */
    public static final class_1792 field_29020 = register("deepslate_iron_ore");
    /** COPPER_ORE */
    public static final class_1792 field_27018 = register("copper_ore");
    /** DEEPSLATE_COPPER_ORE */
    public static final class_1792 field_29211 = register("deepslate_copper_ore");
    /** GOLD_ORE */
    public static final class_1792 field_8775 = register("gold_ore");
    /** DEEPSLATE_GOLD_ORE */
    public static final class_1792 field_29019 = register("deepslate_gold_ore");
    /** REDSTONE_ORE */
    public static final class_1792 field_8604 = register("redstone_ore");
    /** DEEPSLATE_REDSTONE_ORE */
    public static final class_1792 field_29023 = register("deepslate_redstone_ore");
    /** EMERALD_ORE */
    public static final class_1792 field_8837 = register("emerald_ore");
    /** DEEPSLATE_EMERALD_ORE */
    public static final class_1792 field_29216 = register("deepslate_emerald_ore");
    /** LAPIS_ORE */
    public static final class_1792 field_8809 = register("lapis_ore");
    /** DEEPSLATE_LAPIS_ORE */
    public static final class_1792 field_29021 = register("deepslate_lapis_ore");
    /** DIAMOND_ORE */
    public static final class_1792 field_8787 = register("diamond_ore");
    /** DEEPSLATE_DIAMOND_ORE */
    public static final class_1792 field_29022 = register("deepslate_diamond_ore");
    /** OAK_LOG */
    public static final class_1792 field_8583 = register("oak_log");
    /** GLASS */
    public static final class_1792 field_8280 = register("glass");
    /** KELP */
    public static final class_1792 field_17532 = register("kelp");
    /** OBSIDIAN */
    public static final class_1792 field_8281 = register("obsidian");
    /** TORCH */
    public static final class_1792 field_8810 = register("torch");
    /** CHEST */
    public static final class_1792 field_8106 = register("chest");
    /** FURNACE */
    public static final class_1792 field_8732 = register("furnace");
    /** IRON_BARS */
    public static final class_1792 field_8076 = register("iron_bars");
    /** BARRIER */
    public static final class_1792 field_8077 = register("barrier");
    /** MAGMA_BLOCK */
    public static final class_1792 field_8354 = register("magma_block");
    /** SHULKER_BOX */
    public static final class_1792 field_8545 = register("shulker_box");
    /** WHITE_SHULKER_BOX */
    public static final class_1792 field_8722 = register("white_shulker_box");
    /** ORANGE_SHULKER_BOX */
    public static final class_1792 field_8380 = register("orange_shulker_box");
    /** MAGENTA_SHULKER_BOX */
    public static final class_1792 field_8050 = register("magenta_shulker_box");
    /** LIGHT_BLUE_SHULKER_BOX */
    public static final class_1792 field_8829 = register("light_blue_shulker_box");
    /** YELLOW_SHULKER_BOX */
    public static final class_1792 field_8271 = register("yellow_shulker_box");
    /** LIME_SHULKER_BOX */
    public static final class_1792 field_8548 = register("lime_shulker_box");
    /** PINK_SHULKER_BOX */
    public static final class_1792 field_8520 = register("pink_shulker_box");
    /** GRAY_SHULKER_BOX */
    public static final class_1792 field_8627 = register("gray_shulker_box");
    /** LIGHT_GRAY_SHULKER_BOX */
    public static final class_1792 field_8451 = register("light_gray_shulker_box");
    /** CYAN_SHULKER_BOX */
    public static final class_1792 field_8213 = register("cyan_shulker_box");
    /** PURPLE_SHULKER_BOX */
    public static final class_1792 field_8816 = register("purple_shulker_box");
    /** BLUE_SHULKER_BOX */
    public static final class_1792 field_8350 = register("blue_shulker_box");
    /** BROWN_SHULKER_BOX */
    public static final class_1792 field_8584 = register("brown_shulker_box");
    /** GREEN_SHULKER_BOX */
    public static final class_1792 field_8461 = register("green_shulker_box");
    /** RED_SHULKER_BOX */
    public static final class_1792 field_8676 = register("red_shulker_box");
    /** BLACK_SHULKER_BOX */
    public static final class_1792 field_8268 = register("black_shulker_box");
    /** ? */
    public static final class_1792 field_8725 = register("field_8725");
    /** REDSTONE_TORCH */
    public static final class_1792 field_8530 = register("redstone_torch");
    /** PISTON */
    public static final class_1792 field_8249 = register("piston");
    /** DISPENSER */
    public static final class_1792 field_8357 = register("dispenser");
    /** TNT */
    public static final class_1792 field_8626 = register("tnt");
    /** ? */
    public static final class_1792 field_8687 = register("field_8687");
    /** ? */
    public static final class_1792 field_8759 = register("field_8759");
    /** ? */
    public static final class_1792 field_8155 = register("field_8155");
    /** ? */
    public static final class_1792 field_27063 = register("field_27063");
    /** ? */
    public static final class_1792 field_33400 = register("field_33400");
    /** ? */
    public static final class_1792 field_8620 = register("field_8620");
    /** ? */
    public static final class_1792 field_33401 = register("field_33401");
    /** ? */
    public static final class_1792 field_27022 = register("field_27022");
    /** ? */
    public static final class_1792 field_33402 = register("field_33402");
    /** ? */
    public static final class_1792 field_8695 = register("field_8695");
    /** ? */
    public static final class_1792 field_22020 = register("field_22020");
    /** ? */
    public static final class_1792 field_22021 = register("field_22021");
    /** ? */
    public static final class_1792 field_8279 = register("field_8279");
    /** ? */
    public static final class_1792 field_8713 = register("field_8713");
    /** ? */
    public static final class_1792 field_8665 = register("field_8665");
    /** ? */
    public static final class_1792 field_8477 = register("field_8477");
    /** ? */
    public static final class_1792 field_8261 = register("field_8261");
    /** ? */
    public static final class_1792 field_8371 = register("field_8371");
    /** ? */
    public static final class_1792 field_8699 = register("field_8699");
    /** ? */
    public static final class_1792 field_8403 = register("field_8403");
    /** ? */
    public static final class_1792 field_8475 = register("field_8475");
    /** ? */
    public static final class_1792 field_8600 = register("field_8600");
    /** ? */
    public static final class_1792 field_8276 = register("field_8276");
    /** ? */
    public static final class_1792 field_8054 = register("field_8054");
    /** ? */
    public static final class_1792 field_8861 = register("field_8861");
    /** ? */
    public static final class_1792 field_8229 = register("field_8229");
    /** ? */
    public static final class_1792 field_8187 = register("field_8187");
    /** DRIED_KELP_BLOCK */
    public static final class_1792 field_17533 = register("dried_kelp_block");
    /** ? */
    public static final class_1792 field_8407 = register("field_8407");
    /** ? */
    public static final class_1792 field_8529 = register("field_8529");
    /** ? */
    public static final class_1792 field_8251 = register("field_8251");
    /** ? */
    public static final class_1792 field_8601 = register("field_8601");
    /** ? */
    public static final class_1792 field_8463 = register("field_8463");
    /** ? */
    public static final class_1792 field_8550 = register("field_8550");
    /** ? */
    public static final class_1792 field_8705 = register("field_8705");
    /** ? */
    public static final class_1792 field_8497 = register("field_8497");
    /** ? */
    public static final class_1792 field_8551 = register("field_8551");
    /** ? */
    public static final class_1792 field_8509 = register("field_8509");
    /** ? */
    public static final class_1792 field_8794 = register("field_8794");
    /** ? */
    public static final class_1792 field_8324 = register("field_8324");
    /** ? */
    public static final class_1792 field_8176 = register("field_8176");
    /** ? */
    public static final class_1792 field_8544 = register("field_8544");
    /** ? */
    public static final class_1792 field_8894 = register("field_8894");
    /** ? */
    public static final class_1792 field_8397 = register("field_8397");
    /** ? */
    public static final class_1792 field_8469 = register("field_8469");
    /** ? */
    public static final class_1792 field_8183 = register("field_8183");
    /** ? */
    public static final class_1792 field_8179 = register("field_8179");
    /** ? */
    public static final class_1792 field_8567 = register("field_8567");
    /** ? */
    public static final class_1792 field_8512 = register("field_8512");
    /** ? */
    public static final class_1792 field_8071 = register("field_8071");
    /** ? */
    public static final class_1792 field_8741 = register("field_8741");
    /** ? */
    public static final class_1792 field_8255 = register("field_8255");
    /** ? */
    public static final class_1792 field_8675 = register("field_8675");
    /** BARREL */
    public static final class_1792 field_16307 = register("barrel");
    /** SMOKER */
    public static final class_1792 field_16309 = register("smoker");
    /** BLAST_FURNACE */
    public static final class_1792 field_16306 = register("blast_furnace");
    /** ? */
    public static final class_1792 field_16998 = register("field_16998");
    /** SMALL_AMETHYST_BUD */
    public static final class_1792 field_27066 = register("small_amethyst_bud");
    /** MEDIUM_AMETHYST_BUD */
    public static final class_1792 field_27067 = register("medium_amethyst_bud");
    /** LARGE_AMETHYST_BUD */
    public static final class_1792 field_27068 = register("large_amethyst_bud");
    /** AMETHYST_CLUSTER */
    public static final class_1792 field_27069 = register("amethyst_cluster");

    // the 16 dye items, one class_1769 a colour, registered as minecraft:<colour>_dye (the table names none of their fields)
    static {
        for (class_1767 color : class_1767.values()) {
            // Dyes match the game here: one DyeItem for each colour with default settings, under
            // "<colour>_dye".
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(color.method_7792() + "_dye"), new class_1769(color, new class_1792.class_1793()));
        }
    }

    /** register */
    private static class_1792 register(String id) {
        // Every entry becomes a plain item with default settings, unlike the game, where block
        // entries such as ores, planks and shulker boxes are block items, and some have their own
        // settings (a shulker box stacks to one). Nothing here adds to Item's block map either, so
        // fromBlock finds none of these items through this registration.
        return (class_1792) class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1792(new class_1792.class_1793()));
    }
}
