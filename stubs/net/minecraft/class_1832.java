// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ToolMaterial */
public interface class_1832 {
    /** getDurability */
    default int method_8025() { return 0; }
    /** getMiningSpeedMultiplier */
    default float method_8027() { return 0; }
    /** getAttackDamage */
    default float method_8028() { return 0; }
    /** getInverseTag */
    default class_6862 method_58419() { return null; }
    /** getEnchantability */
    default int method_8026() { return 0; }
    /** getRepairIngredient */
    default class_1856 method_8023() { return null; }
}
