// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/hit/EntityHitResult */
public class class_3966 extends class_239 {
    /** getEntity */
    public class_1297 method_17782() { return null; }
}
