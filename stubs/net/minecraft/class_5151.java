// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/Equipment */
public interface class_5151 {
    /** equipAndSwap */
    default class_1271 method_48576(class_1792 p0, class_1937 p1, class_1657 p2, class_1268 p3) { return null; }
    /** getSlotType */
    default class_1304 method_7685() { return null; }
    /** getEquipSound */
    default class_6880 method_31570() { return null; }
}
