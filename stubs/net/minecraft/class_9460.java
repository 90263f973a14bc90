// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/EquipmentHolder */
public interface class_9460 {
    /** getEquippedStack */
    default class_1799 method_6118(class_1304 p0) { return null; }
    /** setEquipmentDropChance */
    default void method_5946(class_1304 p0, float p1) {  }
    /** equipStack */
    default void method_5673(class_1304 p0, class_1799 p1) {  }
}
