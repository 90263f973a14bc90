// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ItemUsageContext */
public class class_1838 {
    /** player */
    private final class_1657 field_8942;
    /** hand */
    private final class_1268 field_19176;
    /** hit */
    private final class_3965 field_17543;
    /** world */
    private final class_1937 field_8945;
    /** stack */
    private final class_1799 field_8941;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.field_8942 = player;
        this.field_19176 = hand;
        this.field_17543 = hit;
        this.field_8941 = stack;
        this.field_8945 = world;
    }

    /** getHitResult */
    protected final class_3965 method_30344() { return field_17543; }
    /** getBlockPos */
    public class_2338 method_8037() { return field_17543.method_17777(); }
    /** getSide */
    public class_2350 method_8038() { return field_17543.method_17780(); }
    /** getHorizontalPlayerFacing */
    public class_2350 method_8042() { return field_8942 == null ? class_2350.field_11043 : class_2350.method_10150(field_8942.method_36454()); }
    /** getStack */
    public class_1799 method_8041() { return field_8941; }
    /** getPlayer */
    public class_1657 method_8036() { return field_8942; }
    /** getHand */
    public class_1268 method_20287() { return field_19176; }
    /** getWorld */
    public class_1937 method_8045() { return field_8945; }
}
