// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** village/VillagerDataContainer */
public interface class_3851 {
    /** setVillagerData */
    void method_7195(class_3850 villagerData);
    /** getVillagerData */
    class_3850 method_7231();
}
