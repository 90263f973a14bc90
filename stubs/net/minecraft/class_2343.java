// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/BlockEntityProvider */
public interface class_2343 {
    /** getTicker */
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; }
    /** createBlockEntity */
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
