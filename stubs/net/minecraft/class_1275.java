// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/Nameable */
public interface class_1275 {
    /** getDisplayName */
    default class_2561 method_5476() { return null; }
    /** getName */
    default class_2561 method_5477() { return null; }
    /** hasCustomName */
    default boolean method_16914() { return false; }
    /** getCustomName */
    default class_2561 method_5797() { return null; }
}
