// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtList */
public class class_2499 extends java.util.AbstractList<class_2520> implements class_2520 {
    /** getCompound */
    public class_2487 method_10602(int p0) { return null; }
    /** getString */
    public java.lang.String method_10608(int p0) { return null; }
}
