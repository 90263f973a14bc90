// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ToolMaterial */
public interface class_1832 {
    /** getDurability */
    int method_8025();
    /** getMiningSpeedMultiplier */
    float method_8027();
    /** getAttackDamage */
    float method_8028();
    /** getInverseTag */
    class_6862<class_2248> method_58419();
    /** getEnchantability */
    int method_8026();
    /** getRepairIngredient */
    class_1856 method_8023();
}
