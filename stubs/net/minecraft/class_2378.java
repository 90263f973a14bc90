// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/Registry */
public interface class_2378<T> extends Iterable<T> {
    /** get */
    default java.lang.Object method_10223(class_2960 p0) { return null; }
    /** register */
    public static java.lang.Object method_39197(class_2378 p0, class_5321 p1, java.lang.Object p2) { return null; }
    /** register */
    public static java.lang.Object method_10230(class_2378 p0, class_2960 p1, java.lang.Object p2) { return null; }
    /** getEntry */
    default java.util.Optional method_40264(class_5321 p0) { return null; }
    /** getId */
    default class_2960 method_10221(java.lang.Object p0) { return null; }
    /** registerReference */
    public static class_6880.class_6883 method_47985(class_2378 p0, class_2960 p1, java.lang.Object p2) { return null; }
    /** stream */
    default java.util.stream.Stream method_10220() { return null; }
}
