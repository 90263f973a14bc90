// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** server/network/ServerPlayerEntity */
public class class_3222 extends class_1657 {
    /** getServerWorld */
    public class_3218 method_51469() { return null; }
}
