// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/EquipmentHolder */
public interface class_9460 {
    /** getEquippedStack */
    class_1799 method_6118(class_1304 slot);
    /** equipStack */
    void method_5673(class_1304 slot, class_1799 stack);
    /** setEquipmentDropChance */
    void method_5946(class_1304 slot, float chance);
}
