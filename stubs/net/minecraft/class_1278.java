// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/SidedInventory */
public interface class_1278 extends class_1263 {
    /** canInsert */
    default boolean method_5492(int p0, class_1799 p1, class_2350 p2) { return false; }
    /** getAvailableSlots */
    default int[] method_5494(class_2350 p0) { return null; }
    /** canExtract */
    default boolean method_5493(int p0, class_1799 p1, class_2350 p2) { return false; }
}
