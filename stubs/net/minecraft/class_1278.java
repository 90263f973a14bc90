// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/SidedInventory */
public interface class_1278 extends class_1263 {
    /** getAvailableSlots */
    int[] method_5494(class_2350 side);
    /** canInsert */
    boolean method_5492(int slot, class_1799 stack, class_2350 side);
    /** canExtract */
    boolean method_5493(int slot, class_1799 stack, class_2350 side);
}
