/*
 * Defines the ore categories a miner can be told to dig, each tied to an icon item and to one bit
 * of an int selection mask taken from its ordinal. matches tests a block state against the
 * category's block tag or its specific blocks. enabledIn combines matches with a mask, and
 * categoryFor maps an item back to its category. Because bits come from ordinals, reordering or
 * inserting constants changes which bit each category uses in any stored mask.
 */
package com.obnorel.entity.ally.worker;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.jetbrains.annotations.Nullable;

/** Ore categories for the Miner selection GUI. Order = display order; {@link #bit} is the mask bit. */
public enum MinerOreCategory {
    COAL(class_1802.field_8476),
    IRON(class_1802.field_8599),
    COPPER(class_1802.field_27018),
    GOLD(class_1802.field_8775),
    LAPIS(class_1802.field_8809),
    REDSTONE(class_1802.field_8604),
    DIAMOND(class_1802.field_8787),
    EMERALD(class_1802.field_8837),
    QUARTZ(class_1802.field_8702),
    AMETHYST(class_1802.field_27069),
    ANCIENT_DEBRIS(class_1802.field_22019);

    private final class_1792 iconItem;

    MinerOreCategory(class_1792 iconItem) {
        this.iconItem = iconItem;
    }

    /**
     * Builds a new stack on each call, so a caller can change it without affecting other callers.
     */
    public class_1799 icon() {
        return new class_1799(iconItem);
    }

    /**
     * Gives each category a distinct single bit: COAL is 1, IRON is 2, and ANCIENT_DEBRIS, at
     * ordinal 10, is 1024; bits stay distinct for up to 32 constants.
     */
    public int bit() {
        return 1 << ordinal();
    }

    /** Does this block state belong to this category. */
    public boolean matches(class_2680 state) {
        // The switch expression has no default, so adding a constant without a case here fails to
        // compile.
        return switch (this) {
            case COAL -> state.method_26164(class_3481.field_29193);
            case IRON -> state.method_26164(class_3481.field_28988);
            case COPPER -> state.method_26164(class_3481.field_29195);
            case GOLD -> state.method_26164(class_3481.field_23062);
            case LAPIS -> state.method_26164(class_3481.field_28991);
            case REDSTONE -> state.method_26164(class_3481.field_28990);
            case DIAMOND -> state.method_26164(class_3481.field_28989);
            case EMERALD -> state.method_26164(class_3481.field_29194);
            // QUARTZ and ANCIENT_DEBRIS test one exact block, and AMETHYST tests any of five,
            // while the other categories test block tags.
            case QUARTZ -> state.method_27852(class_2246.field_10213);
            case AMETHYST -> state.method_27852(class_2246.field_27161) || state.method_27852(class_2246.field_27162)
                    || state.method_27852(class_2246.field_27163) || state.method_27852(class_2246.field_27164)
                    || state.method_27852(class_2246.field_27159);
            case ANCIENT_DEBRIS -> state.method_27852(class_2246.field_22109);
        };
    }

    /**
     * With eleven constants this sets bits 0 to 10, giving 2047.
     */
    public static int allMask() {
        int m = 0;
        for (MinerOreCategory c : values()) m |= c.bit();
        return m;
    }

    /** Is {@code state} enabled under {@code mask}. Mask 0 means all (nothing selected) enabled. */
    public static boolean enabledIn(int mask, class_2680 state) {
        // An empty mask enables every category, but a state that matches no category is still
        // rejected.
        if (mask == 0) {
            for (MinerOreCategory c : values()) if (c.matches(state)) return true;
            return false;
        }
        // For example, mask 3 enables COAL and IRON, so a state matching only GOLD returns false.
        for (MinerOreCategory c : values()) {
            if ((mask & c.bit()) != 0 && c.matches(state)) return true;
        }
        return false;
    }

    /** The category an item belongs to, or null. */
    @Nullable
    public static MinerOreCategory categoryFor(class_1792 item) {
        // Compares item identity in category order and returns the first match; any item not
        // listed here yields null.
        if (item == class_1802.field_8476 || item == class_1802.field_29212 || item == class_1802.field_8713) return COAL;
        if (item == class_1802.field_8599 || item == class_1802.field_29020
                || item == class_1802.field_33400 || item == class_1802.field_8620) return IRON;
        if (item == class_1802.field_27018 || item == class_1802.field_29211
                || item == class_1802.field_33401 || item == class_1802.field_27022) return COPPER;
        if (item == class_1802.field_8775 || item == class_1802.field_29019 || item == class_1802.field_23140
                || item == class_1802.field_33402 || item == class_1802.field_8695) return GOLD;
        if (item == class_1802.field_8809 || item == class_1802.field_29021 || item == class_1802.field_8759) return LAPIS;
        if (item == class_1802.field_8604 || item == class_1802.field_29023 || item == class_1802.field_8725) return REDSTONE;
        if (item == class_1802.field_8787 || item == class_1802.field_29022 || item == class_1802.field_8477) return DIAMOND;
        if (item == class_1802.field_8837 || item == class_1802.field_29216 || item == class_1802.field_8687) return EMERALD;
        if (item == class_1802.field_8702 || item == class_1802.field_8155) return QUARTZ;
        if (item == class_1802.field_27069 || item == class_1802.field_27064
                || item == class_1802.field_27063 || item == class_1802.field_27068
                || item == class_1802.field_27067 || item == class_1802.field_27066) return AMETHYST;
        if (item == class_1802.field_22019 || item == class_1802.field_22021) return ANCIENT_DEBRIS;
        return null;
    }
}
