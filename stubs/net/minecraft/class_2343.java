// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/BlockEntityProvider */
public interface class_2343 {
    /** getTicker */
    default class_5558 method_31645(class_1937 p0, class_2680 p1, class_2591 p2) { return null; }
    /** createBlockEntity */
    default class_2586 method_10123(class_2338 p0, class_2680 p1) { return null; }
}
