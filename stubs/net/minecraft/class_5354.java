// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/mob/Angerable */
public interface class_5354 {
    /** canTarget */
    default boolean method_18395(class_1309 p0) { return false; }
    /** setTarget */
    default void method_5980(class_1309 p0) {  }
    /** getTarget */
    default class_1309 method_5968() { return null; }
}
