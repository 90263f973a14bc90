/*
 * Builds a fixed, in-code recipe list for the robot workbench once, when the class is first
 * loaded, and serves it per BenchCategory. The static block first gives every category an empty
 * list, then calls the recipe helpers, which wrap the result in a stack (optionally with a count)
 * and append an Entry built from st ingredient stacks. A null result, or a block whose stack comes
 * out empty, is skipped without error. Entries keep call order within each category, and of() is
 * the only public way to read them.
 */
package com.obnorel.menu;

import com.obnorel.registry.ModBlocks;
import com.obnorel.registry.ModItems;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;

/**
 * ロボ用ワークベンチの静的レシピ台帳。カテゴリ別にレシピ一覧を提供する。
 */
public final class BenchRecipes {

    /** 1レシピ。 */
    public record Entry(class_1799 result, BenchCategory category, List<class_1799> ingredients) {
        /**
         * Returns the result stack's item without its count, so ROBO_GRENADE's entry, whose stack
         * holds 10, still yields just the grenade item.
         */
        public class_1792 item() { return result.method_7909(); }
    }

    /**
     * Filled only by the static block; each value is a mutable ArrayList that of() hands out as
     * is.
     */
    private static final Map<BenchCategory, List<Entry>> BY_CATEGORY = new EnumMap<>(BenchCategory.class);

    static {
        // Every category gets its list before any recipe call, because the helpers call
        // BY_CATEGORY.get(cat).add directly; a category left out here would make its first recipe
        // throw a NullPointerException during class initialisation.
        for (BenchCategory cat : BenchCategory.values()) {
            BY_CATEGORY.put(cat, new ArrayList<>());
        }

        // ---- ROBOTS: 召喚スポーンエッグ ----
        recipe(BenchCategory.ROBOTS, ModItems.SWORDSMAN_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 4), st(ModItems.CIRCUIT_BOARD), st(ModItems.ROBOT_CORE_LOW), st(ModItems.ROBOT_SWORD));
        // Like the swordsman egg above, each egg consumes a ROBOT_CORE_LOW plus role gear, and
        // much of that gear (ROBOT_SWORD, TESLA_GAUNTLET, ROBOT_PICKAXE, ROBOT_CHAINSAW_AXE,
        // ROBOT_HOE, ROBOT_WATERING_CAN, ROBO_GRENADE, ROBO_REPAIR_ITEM) is itself a bench result
        // registered further down.
        recipe(BenchCategory.ROBOTS, ModItems.TESLA_TROOPER_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 4), st(ModItems.CIRCUIT_BOARD, 2), st(ModItems.ROBOT_CORE_LOW), st(ModItems.TESLA_GAUNTLET));
        recipe(BenchCategory.ROBOTS, ModItems.MEDIC_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 3), st(ModItems.CIRCUIT_BOARD, 2), st(ModItems.ROBOT_CORE_LOW), st(ModItems.ROBO_REPAIR_ITEM), st(class_1802.field_8463));
        // Ingredients keep the order written and equal items are not merged, so
        // class_1802.field_8773 ×2 is the first entry of this ingredient list.
        recipe(BenchCategory.ROBOTS, ModItems.PLAYER_TANK_SPAWN_EGG,
                st(class_1802.field_8773, 2), st(ModItems.SCRAP_METAL, 8), st(ModItems.CIRCUIT_BOARD, 2), st(ModItems.ROBOT_CORE_LOW), st(class_1802.field_8054, 4));
        recipe(BenchCategory.ROBOTS, ModItems.MINER_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 4), st(ModItems.CIRCUIT_BOARD), st(ModItems.ROBOT_CORE_LOW), st(ModItems.ROBOT_PICKAXE));
        recipe(BenchCategory.ROBOTS, ModItems.LUMBERJACK_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 4), st(ModItems.CIRCUIT_BOARD), st(ModItems.ROBOT_CORE_LOW), st(ModItems.ROBOT_CHAINSAW_AXE));
        recipe(BenchCategory.ROBOTS, ModItems.FARMER_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 3), st(ModItems.CIRCUIT_BOARD), st(ModItems.ROBOT_CORE_LOW), st(ModItems.ROBOT_HOE), st(ModItems.ROBOT_WATERING_CAN));
        recipe(BenchCategory.ROBOTS, ModItems.PORTER_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 4), st(ModItems.CIRCUIT_BOARD), st(ModItems.ROBOT_CORE_LOW), st(class_1802.field_8106));
        recipe(BenchCategory.ROBOTS, ModItems.GRENADIER_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 3), st(ModItems.CIRCUIT_BOARD, 2), st(ModItems.ROBOT_CORE_LOW), st(ModItems.ROBO_GRENADE, 4));
        recipe(BenchCategory.ROBOTS, ModItems.CRUSHER_SPAWN_EGG,
                st(ModItems.SCRAP_METAL, 4), st(ModItems.CIRCUIT_BOARD, 2), st(ModItems.ROBOT_CORE_LOW), st(class_1802.field_8773, 2), st(class_1802.field_8249));

        // ---- ITEMS: 携行ギア ----
        recipe(BenchCategory.ITEMS, ModItems.SHIELD_EMITTER,
                st(class_1802.field_8620, 2), st(ModItems.CIRCUIT_BOARD), st(class_1802.field_8255), st(class_1802.field_8477));
        // ITEMS is filled from three separate sections, so its list runs SHIELD_EMITTER,
        // DRONE_POST, PLASMA_LAUNCHER, then ROBOT_TRACKER onward, then the coating entries from
        // MACHINE_OIL.
        recipe(BenchCategory.ITEMS, ModItems.DRONE_POST,
                st(class_1802.field_8620, 3), st(class_1802.field_8106), st(ModItems.CIRCUIT_BOARD), st(class_1802.field_8725, 2));
        recipe(BenchCategory.ITEMS, ModItems.PLASMA_LAUNCHER,
                st(class_1802.field_8773), st(ModItems.SCRAP_METAL, 4), st(ModItems.CIRCUIT_BOARD, 2),
                st(class_1802.field_8357), st(class_1802.field_8725, 2));
        // The category comes from the first argument, not the section heading: this kit lands in
        // BLOCKS, ahead of every blockRecipe entry registered later.
        recipe(BenchCategory.BLOCKS, ModItems.BUILDER_BAY_KIT,
                st(class_1802.field_8773, 2), st(ModItems.SCRAP_METAL, 6), st(ModItems.CIRCUIT_BOARD, 4), st(ModItems.ROBOT_CORE_LOW), st(class_1802.field_8249, 2));

        // ---- WEAPONS ----
        recipe(BenchCategory.WEAPONS, ModItems.ROBOT_SWORD,
                st(class_1802.field_8620, 2), st(class_1802.field_8600), st(ModItems.CIRCUIT_BOARD));
        recipe(BenchCategory.WEAPONS, ModItems.TESLA_GAUNTLET,
                st(class_1802.field_8620, 2), st(class_1802.field_27022, 4), st(ModItems.CIRCUIT_BOARD), st(class_1802.field_8725, 2));
        recipe(BenchCategory.WEAPONS, ModItems.ROBOT_CHAINSAW_AXE,
                st(class_1802.field_8620, 3), st(class_1802.field_8600), st(ModItems.CIRCUIT_BOARD), st(class_1802.field_8725));
        recipe(BenchCategory.WEAPONS, ModItems.ROBOT_PICKAXE,
                st(class_1802.field_8620, 3), st(class_1802.field_8600, 2), st(ModItems.CIRCUIT_BOARD));
        recipe(BenchCategory.WEAPONS, ModItems.ROBOT_HOE,
                st(class_1802.field_8620, 2), st(class_1802.field_8600, 2), st(ModItems.CIRCUIT_BOARD));
        recipe(BenchCategory.WEAPONS, ModItems.ROBOT_SHOVEL,
                st(class_1802.field_8620), st(class_1802.field_8600, 2), st(ModItems.CIRCUIT_BOARD));
        // The count overload gives this Entry a result stack of 10; CAPTURE_POD (2), MACHINE_OIL
        // (2) and PAINTABLE_BLOCK (8) use it the same way, while every other result stack holds
        // one.
        recipe(BenchCategory.WEAPONS, ModItems.ROBO_GRENADE, 10,
                st(ModItems.SCRAP_METAL), st(class_1802.field_8725, 2), st(ModItems.CIRCUIT_BOARD), st(class_1802.field_8054));
        recipe(BenchCategory.WEAPONS, ModItems.COMMAND_SABER,
                st(class_1802.field_8620, 2), st(ModItems.CIRCUIT_BOARD, 2), st(class_1802.field_8600));
        // Needs a BOSS_CORE_LV1, which PARTS builds from a ROBOT_CORE_LOW, so this blade sits at
        // the end of a recipe chain.
        recipe(BenchCategory.WEAPONS, ModItems.STEEL_MASTER_BLADE,
                st(ModItems.BOSS_CORE_LV1), st(class_1802.field_22020), st(class_1802.field_8477, 2), st(ModItems.CIRCUIT_BOARD));

        // ---- PARTS ----
        recipe(BenchCategory.PARTS, ModItems.CIRCUIT_BOARD,
                st(class_1802.field_8725, 4), st(class_1802.field_8620), st(class_1802.field_8695));
        // SCRAP_METAL and CIRCUIT_BOARD are made only from class_1802 items, and many other
        // recipes here consume them.
        recipe(BenchCategory.PARTS, ModItems.SCRAP_METAL,
                st(class_1802.field_8675, 4), st(class_1802.field_8620));
        recipe(BenchCategory.PARTS, ModItems.ROBOT_CORE_LOW,
                st(ModItems.SCRAP_METAL, 4), st(ModItems.CIRCUIT_BOARD, 2), st(class_1802.field_8725, 4), st(class_1802.field_8620, 2));
        recipe(BenchCategory.PARTS, ModItems.BOSS_CORE_LV1,
                st(class_1802.field_8477, 4), st(ModItems.SCRAP_METAL, 8), st(ModItems.CIRCUIT_BOARD, 2), st(ModItems.ROBOT_CORE_LOW));
        // Boss cores chain: LV2 consumes one LV1 and LV3 one LV2, while scrap (8, 16, 32) and
        // circuit boards (2, 4, 8) double at each step.
        recipe(BenchCategory.PARTS, ModItems.BOSS_CORE_LV2,
                st(class_1802.field_8687, 4), st(ModItems.SCRAP_METAL, 16), st(ModItems.CIRCUIT_BOARD, 4), st(ModItems.BOSS_CORE_LV1));
        recipe(BenchCategory.PARTS, ModItems.BOSS_CORE_LV3,
                st(class_1802.field_22020), st(ModItems.SCRAP_METAL, 32), st(ModItems.CIRCUIT_BOARD, 8), st(ModItems.BOSS_CORE_LV2));

        // ---- ITEMS ：残り
        recipe(BenchCategory.ITEMS, ModItems.ROBOT_TRACKER,
                st(class_1802.field_8251), st(class_1802.field_8620, 2), st(ModItems.CIRCUIT_BOARD));
        recipe(BenchCategory.ITEMS, ModItems.ROBOT_REMOTE,
                st(class_1802.field_8530, 2), st(class_1802.field_8620, 2), st(ModItems.CIRCUIT_BOARD));
        recipe(BenchCategory.ITEMS, ModItems.RANGE_SETTER,
                st(class_1802.field_8725, 4), st(ModItems.CIRCUIT_BOARD), st(class_1802.field_8620));
        recipe(BenchCategory.ITEMS, ModItems.CAPTURE_POD, 2,
                st(class_1802.field_8280, 4), st(class_1802.field_8620, 2), st(ModItems.CIRCUIT_BOARD), st(class_1802.field_8725, 2));
        recipe(BenchCategory.ITEMS, ModItems.ENGINEER_CERTIFICATE,
                st(class_1802.field_8407, 2), st(class_1802.field_8794), st(class_1802.field_8695));
        recipe(BenchCategory.ITEMS, ModItems.ROBO_REPAIR_ITEM,
                st(class_1802.field_8620, 2), st(class_1802.field_8725, 4), st(class_1802.field_8463), st(ModItems.CIRCUIT_BOARD));
        recipe(BenchCategory.ITEMS, ModItems.TANK_WRENCH,
                st(class_1802.field_8620, 2), st(class_1802.field_8600, 2), st(ModItems.CIRCUIT_BOARD), st(ModItems.ROBO_REPAIR_ITEM));
        // == 水やり系
        recipe(BenchCategory.ITEMS, ModItems.ROBOT_WATERING_CAN,
                st(class_1802.field_8620, 2), st(ModItems.CIRCUIT_BOARD), st(class_1802.field_8550), st(class_1802.field_8725, 2));
        recipe(BenchCategory.ITEMS, ModItems.WOODEN_WATERING_CAN,
                st(class_1802.field_8118, 6), st(class_1802.field_8550));
        recipe(BenchCategory.ITEMS, ModItems.GOLDEN_WATERING_CAN,
                st(class_1802.field_8695, 4), st(class_1802.field_8550));
        recipe(BenchCategory.ITEMS, ModItems.DIAMOND_WATERING_CAN,
                st(class_1802.field_8477, 4), st(class_1802.field_8550));
        // Consumes a finished DIAMOND_WATERING_CAN, so it depends on the entry above.
        recipe(BenchCategory.ITEMS, ModItems.NETHERITE_WATERING_CAN,
                st(class_1802.field_22020), st(ModItems.DIAMOND_WATERING_CAN));
        // Each boss map tier consumes the boss core of the same level from PARTS.
        recipe(BenchCategory.ITEMS, ModItems.BOSS_MAP_LV1,
                st(class_1802.field_8407), st(ModItems.BOSS_CORE_LV1), st(class_1802.field_8725, 2));
        recipe(BenchCategory.ITEMS, ModItems.BOSS_MAP_LV2,
                st(class_1802.field_8407), st(ModItems.BOSS_CORE_LV2), st(class_1802.field_8725, 2));
        recipe(BenchCategory.ITEMS, ModItems.BOSS_MAP_LV3,
                st(class_1802.field_8407), st(ModItems.BOSS_CORE_LV3), st(class_1802.field_8725, 2));

        // ---- BLOCKS: 施設ブロック ----
        blockRecipe(BenchCategory.BLOCKS, ModBlocks.ROBOT_CRAFTING_BENCH,
                st(class_1802.field_8620, 4), st(ModItems.CIRCUIT_BOARD, 2), st(class_1802.field_8280), st(class_1802.field_8725, 2), st(ModItems.ROBO_REPAIR_ITEM));
        // Block results go through blockRecipe, which derives the stack from the block and drops
        // the entry if that stack is empty.
        blockRecipe(BenchCategory.BLOCKS, ModBlocks.WATER_TANK_CYLINDER,
                st(class_1802.field_8620, 6), st(class_1802.field_8280, 2), st(class_1802.field_8550));
        blockRecipe(BenchCategory.BLOCKS, ModBlocks.LAVA_TANK_BOX,
                st(class_1802.field_8620, 6), st(class_1802.field_8281, 2), st(class_1802.field_8894));
        blockRecipe(BenchCategory.BLOCKS, ModBlocks.BRASS_BOX_LANTERN,
                st(class_1802.field_8620, 4), st(class_1802.field_8280), st(class_1802.field_8810), st(class_1802.field_8397, 4));
        blockRecipe(BenchCategory.BLOCKS, ModBlocks.IRON_INDUSTRIAL_LANTERN,
                st(class_1802.field_8620, 6), st(class_1802.field_8280, 2), st(class_1802.field_8810));
        blockRecipe(BenchCategory.BLOCKS, ModBlocks.STEAM_VENT,
                st(class_1802.field_8620, 4), st(class_1802.field_8076), st(class_1802.field_8354), st(ModItems.CIRCUIT_BOARD));

        // ---- ITEMS ：塗装機構
        recipe(BenchCategory.ITEMS, ModItems.MACHINE_OIL, 2,
                st(class_1802.field_8665, 4), st(class_1802.field_8620), st(class_1802.field_8705));
        recipe(BenchCategory.ITEMS, ModItems.EMPTY_SPRAY_CAN,
                st(class_1802.field_8620, 2), st(class_1802.field_8725, 2));
        recipe(BenchCategory.ITEMS, ModItems.SOLVENT_SPRAY_CAN,
                st(ModItems.EMPTY_SPRAY_CAN), st(ModItems.MACHINE_OIL), st(class_1802.field_8725));
        // These BLOCKS results are passed as items through recipe(), so only the null check
        // applies, not blockRecipe's empty-stack check.
        recipe(BenchCategory.BLOCKS, ModItems.ROBOT_PAINT_STATION,
                st(class_1802.field_8620, 4), st(class_1802.field_8469), st(class_1802.field_8118, 3), st(class_1802.field_8725));
        recipe(BenchCategory.BLOCKS, ModItems.ROBOT_OIL_REFINERY,
                st(class_1802.field_8620, 4), st(class_1802.field_27022, 4), st(class_1802.field_8732), st(class_1802.field_8550));
        recipe(BenchCategory.BLOCKS, ModItems.PAINTABLE_BLOCK, 8,
                st(class_1802.field_8620, 4), st(class_1802.field_8324, 4), st(class_1802.field_8725));
        // LIGHT_PANEL, METAL_GRATING and LAMP_POST each consume one PAINTABLE_BLOCK, whose entry
        // above has a result count of 8.
        recipe(BenchCategory.BLOCKS, ModItems.LIGHT_PANEL,
                st(ModItems.PAINTABLE_BLOCK), st(class_1802.field_8601));
        recipe(BenchCategory.BLOCKS, ModItems.METAL_GRATING,
                st(ModItems.PAINTABLE_BLOCK), st(class_1802.field_8076));
        recipe(BenchCategory.BLOCKS, ModItems.LAMP_POST,
                st(ModItems.PAINTABLE_BLOCK), st(class_1802.field_8601), st(class_1802.field_8620));
        recipe(BenchCategory.BLOCKS, ModItems.WORK_DESK,
                st(class_1802.field_8118, 3), st(class_1802.field_8620, 4));
        recipe(BenchCategory.BLOCKS, ModItems.CHAIR,
                st(class_1802.field_8118, 4), st(class_1802.field_8620, 2));
    }

    /**
     * The one-argument forms build a count-one stack, and the count form passes the number through
     * as given.
     */
    private static class_1799 st(class_1792 item) { return new class_1799(item); }
    private static class_1799 st(class_1792 item, int count) { return new class_1799(item, count); }
    private static class_1799 st(class_2248 block) { return new class_1799(block); }

    /**
     * A null result leaves no entry rather than failing. List.of copies the varargs into an
     * unmodifiable list, which rejects null elements.
     */
    private static void recipe(BenchCategory cat, class_1792 result, class_1799... ingredients) {
        if (result == null) return;
        BY_CATEGORY.get(cat).add(new Entry(new class_1799(result), cat, List.of(ingredients)));
    }

    /**
     * Same as above, but the result stack carries count.
     */
    private static void recipe(BenchCategory cat, class_1792 result, int count, class_1799... ingredients) {
        if (result == null) return;
        BY_CATEGORY.get(cat).add(new Entry(new class_1799(result, count), cat, List.of(ingredients)));
    }

    /** ブロック登録物を {@code result} に持つレシピ（施設カテゴリ）。 */
    private static void blockRecipe(BenchCategory cat, class_2248 result, class_1799... ingredients) {
        // The block is turned into a stack first so the empty check can run; the ingredients are
        // not inspected.
        if (result == null) return;
        class_1799 stack = new class_1799(result);
        if (stack.method_7960()) return; // BlockItem が未登録なら省く
        BY_CATEGORY.get(cat).add(new Entry(stack, cat, List.of(ingredients)));
    }

    /**
     * Returns the list built at class load, in registration order. A null category finds no
     * mapping and gets an empty immutable list.
     */
    public static List<Entry> of(BenchCategory cat) {
        return BY_CATEGORY.getOrDefault(cat, List.of());
    }

    private BenchRecipes() { /* static only */ }
}
