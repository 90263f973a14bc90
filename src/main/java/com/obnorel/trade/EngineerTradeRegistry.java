/*
 * Fills the engineer profession's five trade levels with fixed EngineerTrade offers through
 * TradeOfferHelper. init runs one private method per level, and each registers a callback that
 * appends that level's offers to the supplied factory list. Every offer uses the five-argument
 * constructor, so each has exactly one cost. The stack helper turns an item and a count into the
 * class_1799 used on both sides of a trade.
 */
package com.obnorel.trade;

import com.obnorel.registry.ModItems;
import com.obnorel.registry.ModVillagerProfessions;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** Wires up the Engineer profession's trade table via Fabric's
 *  {@link TradeOfferHelper}. */
public final class EngineerTradeRegistry {

    private EngineerTradeRegistry() {}

    /**
     * Reading ModVillagerProfessions.ENGINEER in the level methods makes Java initialize that
     * class first, so the profession's static registration has run before any trades are attached
     * to it. Calling init again would call registerVillagerOffers again for every level.
     */
    public static void init() {
        registerLv1();
        registerLv2();
        registerLv3();
        registerLv4();
        registerLv5();
    }

    // Level 1 (basic materials)
    private static void registerLv1() {
        // Each trade's arguments are price, result, max uses, xp and price multiplier. For
        // example, the first offer takes 16 of field_8861 for 4 of field_8713, at most 12 times,
        // granting 3 xp with a 0.05 multiplier.
        TradeOfferHelper.registerVillagerOffers(ModVillagerProfessions.ENGINEER, 1, factories -> {
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8861, 16), stack(class_1802.field_8713, 4),
                    12, 3, 0.05f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8583, 16), stack(class_1802.field_8620, 2),
                    12, 3, 0.05f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8229, 8), stack(class_1802.field_27022, 4),
                    12, 3, 0.05f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8620, 4), stack(class_1802.field_8725, 6),
                    12, 3, 0.05f));
            // The field_8620 earned from the second offer pays for this trade, for the one above
            // it and for level 2's first circuit board. The field_8695 this trade yields is the
            // cost of every level-3 offer and of the level-4 range setter.
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8620, 8), stack(class_1802.field_8695, 1),
                    12, 3, 0.05f));
        });
    }

    // Level 2 (circuit boards)
    private static void registerLv2() {
        // All three offers give one CIRCUIT_BOARD and 8 xp but take different cost items. The
        // field_8620 offer allows 8 uses, and the other two allow 6.
        TradeOfferHelper.registerVillagerOffers(ModVillagerProfessions.ENGINEER, 2, factories -> {
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8620, 12), stack(ModItems.CIRCUIT_BOARD, 1),
                    8, 8, 0.05f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8725, 16), stack(ModItems.CIRCUIT_BOARD, 1),
                    6, 8, 0.05f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_27022, 12), stack(ModItems.CIRCUIT_BOARD, 1),
                    6, 8, 0.05f));
        });
    }

    // Level 3 (robot core, first boss map, tracker)
    private static void registerLv3() {
        TradeOfferHelper.registerVillagerOffers(ModVillagerProfessions.ENGINEER, 3, factories -> {
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8695, 4), stack(ModItems.ROBOT_CORE_LOW, 1),
                    6, 10, 0.05f));
            // The boss map and the tracker allow only 3 uses and use a 0.10 multiplier, against 6
            // uses and 0.05 for the core.
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8695, 6), stack(ModItems.BOSS_MAP_LV1, 1),
                    3, 12, 0.10f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8695, 8), stack(ModItems.ROBOT_TRACKER, 1),
                    3, 15, 0.10f));
        });
    }

    // Level 4 (mid boss map + remote + range setter)
    private static void registerLv4() {
        TradeOfferHelper.registerVillagerOffers(ModVillagerProfessions.ENGINEER, 4, factories -> {
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8477, 4), stack(ModItems.BOSS_MAP_LV2, 1),
                    3, 15, 0.15f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8477, 2), stack(ModItems.ROBOT_REMOTE, 1),
                    3, 15, 0.15f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8695, 12), stack(ModItems.RANGE_SETTER, 1),
                    4, 12, 0.10f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8477, 6), stack(ModItems.DIAMOND_WATERING_CAN, 1),
                    2, 18, 0.15f));
        });
    }

    // Level 5 (high-tier items)
    private static void registerLv5() {
        TradeOfferHelper.registerVillagerOffers(ModVillagerProfessions.ENGINEER, 5, factories -> {
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8477, 8), stack(ModItems.BOSS_MAP_LV3, 1),
                    2, 20, 0.15f));
            // This is the only level-5 offer not priced in field_8477. A single field_22020 buys
            // the netherite watering can, with the level's highest xp (25) and multiplier (0.20).
            factories.add(new EngineerTrade(
                    stack(class_1802.field_22020, 1), stack(ModItems.NETHERITE_WATERING_CAN, 1),
                    2, 25, 0.20f));
            factories.add(new EngineerTrade(
                    stack(class_1802.field_8477, 5), stack(ModItems.ROBOT_SWORD, 1),
                    3, 20, 0.15f));
        });
    }

    private static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }
}
