// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/ComponentHolder */
public interface class_9322 {
    /** get */
    <T> T method_57824(class_9331<? extends T> type);

    /** getOrDefault */
    default <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    /** contains */
    default boolean method_57826(class_9331<?> type) { return method_57824(type) != null; }
}
