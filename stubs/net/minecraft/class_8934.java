// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/LootableInventory */
public interface class_8934 extends class_1263 {
    /** getPos */
    class_2338 method_11016();
    /** getWorld */
    class_1937 method_10997();
}
