// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/data/TrackedDataHandler */
public interface class_2941<T> {
    /** create */
    default class_2940<T> method_12717(int id) { return new class_2940<>(id, this); }
    /** copy */
    default T method_12714(T value) { return value; }
}
