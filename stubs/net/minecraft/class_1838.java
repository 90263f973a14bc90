// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ItemUsageContext */
public class class_1838 {
    /** getBlockPos */
    public class_2338 method_8037() { return null; }
    /** getHorizontalPlayerFacing */
    public class_2350 method_8042() { return null; }
    /** getSide */
    public class_2350 method_8038() { return null; }
    /** getStack */
    public class_1799 method_8041() { return null; }
    /** getPlayer */
    public class_1657 method_8036() { return null; }
    /** getHand */
    public class_1268 method_20287() { return null; }
    /** getWorld */
    public class_1937 method_8045() { return null; }
}
