// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/vehicle/VehicleInventory */
public interface class_7265 extends class_1263, class_3908 {
    /** getBoundingBox */
    default class_238 method_5829() { return null; }
    /** isRemoved */
    default boolean method_31481() { return false; }
    /** getWorld */
    default class_1937 method_37908() { return null; }
    /** getPos */
    default class_243 method_19538() { return null; }
}
