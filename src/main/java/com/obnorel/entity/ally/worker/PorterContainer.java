package com.obnorel.entity.ally.worker;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1874;
import net.minecraft.class_3956;

/**
 * Catalog of containers a robot can work with. Each entry pairs the container's item with its
 * {@link Kind} and, for furnaces, the cooking recipe type.
 */
public enum PorterContainer {
    /**
     * Declaration order fixes the ordinals fromOrdinal maps to; reordering changes which container
     * an ordinal picks.
     */
    CHEST(class_1802.field_8106, Kind.CHEST_LIKE, null),

    BARREL(class_1802.field_16307, Kind.BARREL, null),

    // Furnaces — three flavours, each with its cooking recipe type.
    FURNACE(class_1802.field_8732, Kind.FURNACE, class_3956.field_17546),
    BLAST_FURNACE(class_1802.field_16306, Kind.FURNACE, class_3956.field_17547),
    SMOKER(class_1802.field_16309, Kind.FURNACE, class_3956.field_17548),

    // Shulker boxes — uncoloured plus 16 colours, all SHULKER kind.
    SHULKER(class_1802.field_8545, Kind.SHULKER, null),
    SHULKER_WHITE(class_1802.field_8722, Kind.SHULKER, null),
    SHULKER_ORANGE(class_1802.field_8380, Kind.SHULKER, null),
    SHULKER_MAGENTA(class_1802.field_8050, Kind.SHULKER, null),
    SHULKER_LIGHT_BLUE(class_1802.field_8829, Kind.SHULKER, null),
    SHULKER_YELLOW(class_1802.field_8271, Kind.SHULKER, null),
    SHULKER_LIME(class_1802.field_8548, Kind.SHULKER, null),
    SHULKER_PINK(class_1802.field_8520, Kind.SHULKER, null),
    SHULKER_GRAY(class_1802.field_8627, Kind.SHULKER, null),
    SHULKER_LIGHT_GRAY(class_1802.field_8451, Kind.SHULKER, null),
    SHULKER_CYAN(class_1802.field_8213, Kind.SHULKER, null),
    SHULKER_PURPLE(class_1802.field_8816, Kind.SHULKER, null),
    SHULKER_BLUE(class_1802.field_8350, Kind.SHULKER, null),
    SHULKER_BROWN(class_1802.field_8584, Kind.SHULKER, null),
    SHULKER_GREEN(class_1802.field_8461, Kind.SHULKER, null),
    SHULKER_RED(class_1802.field_8676, Kind.SHULKER, null),
    SHULKER_BLACK(class_1802.field_8268, Kind.SHULKER, null);

    public enum Kind {
        CHEST_LIKE,
        BARREL,
        FURNACE,
        SHULKER
    }

    /**
     * Cached because values() returns a new array on every call.
     */
    private static final PorterContainer[] BY_ORDINAL = values();

    private final class_1792 item;
    private final Kind kind;
    /**
     * null for every kind but FURNACE.
     */
    private final class_3956<? extends class_1874> recipeType;

    PorterContainer(class_1792 item, Kind kind, class_3956<? extends class_1874> recipeType) {
        this.item = item;
        this.kind = kind;
        this.recipeType = recipeType;
    }

    public class_1792 item() {
        return item;
    }

    public Kind kind() {
        return kind;
    }

    public boolean isShulker() {
        return kind == Kind.SHULKER;
    }

    public boolean isFurnace() {
        return kind == Kind.FURNACE;
    }

    /** The cooking recipe type for furnaces; {@code null} for chest-likes and shulkers. */
    public class_3956<? extends class_1874> recipeType() {
        return recipeType;
    }

    /** Maps any int into the catalog, wrapping around. */
    public static PorterContainer fromOrdinal(int ord) {
        int len = BY_ORDINAL.length;
        // floorMod wraps both ways: with 22 entries, -1 gives SHULKER_BLACK, 22 gives CHEST and 23
        // gives BARREL.
        return BY_ORDINAL[Math.floorMod(ord, len)];
    }

    public static PorterContainer matching(class_1792 item) {
        for (PorterContainer c : BY_ORDINAL) {
            // Compared by identity; an item not in the catalog yields null.
            if (c.item == item) return c;
        }
        return null;
    }
}
