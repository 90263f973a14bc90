package com.obnorel.entity.ally.worker;

import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;

/**
 * Fixed, ordered list of fence wood types. The order in this enum is the order
 * used when cycling with {@link #next()} and {@link #prev()}.
 *
 * Each type carries:
 *   - the fence block
 *   - the matching fence gate
 *   - an item icon for the GUI display
 *   - a translation key for the label
 */
public enum FenceWoodType {
    /**
     * Declaration order is both the cycling order and what fromOrdinal reads, so reordering or
     * inserting entries changes which type a stored ordinal resolves to.
     */
    OAK        (class_2246.field_10620,    class_2246.field_10188,     class_1802.field_8118),
    SPRUCE     (class_2246.field_10020,    class_2246.field_10291,     class_1802.field_8113),
    BIRCH      (class_2246.field_10299,    class_2246.field_10513,     class_1802.field_8191),
    JUNGLE     (class_2246.field_10319,    class_2246.field_10041,     class_1802.field_8842),
    ACACIA     (class_2246.field_10144,    class_2246.field_10457,     class_1802.field_8651),
    DARK_OAK   (class_2246.field_10132,    class_2246.field_10196,     class_1802.field_8404),
    MANGROVE   (class_2246.field_37565,    class_2246.field_37563,     class_1802.field_37507),
    CHERRY     (class_2246.field_42747,    class_2246.field_42745,     class_1802.field_42687),
    BAMBOO     (class_2246.field_40290,    class_2246.field_40289,     class_1802.field_40213),
    CRIMSON    (class_2246.field_22132,    class_2246.field_22096,     class_1802.field_22031),
    WARPED     (class_2246.field_22133,    class_2246.field_22097,     class_1802.field_22032);

    private final class_2248 fence;
    private final class_2248 fenceGate;
    private final class_1799 icon;

    FenceWoodType(class_2248 fence, class_2248 fenceGate, class_1792 iconItem) {
        this.fence = fence;
        this.fenceGate = fenceGate;
        // The icon stack is built once per type and the same stack is returned by every call to
        // icon().
        this.icon = new class_1799(iconItem);
    }

    public class_2248 fence() { return fence; }

    public class_2248 fenceGate() { return fenceGate; }

    public class_1799 icon() { return icon; }

    /** The translation key for this type's display label. */
    public String translationKey() { return "robot_legion.fence_type." + name().toLowerCase(Locale.ROOT); }

    // ── Cycling ───────────────────────────────────────────────────────────────

    /** Next entry in the list; wraps around at the end. */
    public FenceWoodType next() {
        FenceWoodType[] all = values();
        // For WARPED, ordinal 10 gives (10 + 1) % 11 = 0, which is OAK.
        return all[(ordinal() + 1) % all.length];
    }

    /** Previous entry in the list; wraps around at the start. */
    public FenceWoodType prev() {
        FenceWoodType[] all = values();
        // Adding the length keeps the value non-negative. For OAK, (0 - 1 + 11) % 11 = 10, which
        // is WARPED.
        return all[(ordinal() - 1 + all.length) % all.length];
    }

    /** Resolve an ordinal back to its enum entry. Falls back to OAK on bad input. */
    public static FenceWoodType fromOrdinal(int ordinal) {
        FenceWoodType[] all = values();
        // Any out-of-range ordinal, including a negative one, gives OAK instead of throwing.
        return (ordinal >= 0 && ordinal < all.length) ? all[ordinal] : OAK;
    }
}
