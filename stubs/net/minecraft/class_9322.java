// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/ComponentHolder */
public interface class_9322 {
    /** get */
    default java.lang.Object method_57824(class_9331 p0) { return null; }
    /** getOrDefault */
    default java.lang.Object method_57825(class_9331 p0, java.lang.Object p1) { return null; }
    /** contains */
    default boolean method_57826(class_9331 p0) { return false; }
}
