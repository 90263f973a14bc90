// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/Nameable */
public interface class_1275 {
    /** getName */
    class_2561 method_5477();
    /** getDisplayName */
    default class_2561 method_5476() { return method_5477(); }
    /** hasCustomName */
    default boolean method_16914() { return method_5797() != null; }
    /** getCustomName */
    default class_2561 method_5797() { return null; }
}
