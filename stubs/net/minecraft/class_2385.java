// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/MutableRegistry */
public interface class_2385<T> extends class_2378<T> {
    /** add: the stand-in leaves out the entry info (lifecycle) argument */
    class_6880.class_6883<T> method_10272(class_5321<T> key, T value);
}
