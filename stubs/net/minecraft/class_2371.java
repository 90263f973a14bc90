// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/collection/DefaultedList */
public class class_2371<E> extends java.util.AbstractList<E> {
    /** ofSize */
    public static class_2371 method_10213(int p0, java.lang.Object p1) { return null; }
    /** copyOf */
    public static class_2371 method_10212(java.lang.Object p0, java.lang.Object[] p1) { return null; }
}
