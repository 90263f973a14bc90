// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/hit/BlockHitResult */
public class class_3965 extends class_239 {
    /** getBlockPos */
    public class_2338 method_17777() { return null; }
}
