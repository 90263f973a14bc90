// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/world/ClientWorld */
public class class_638 extends class_1937 {
    /** getEntities */
    public java.lang.Iterable method_18112() { return null; }
}
