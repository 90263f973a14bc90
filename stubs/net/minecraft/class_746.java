// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/network/ClientPlayerEntity */
public class class_746 extends class_1657 {
    /** input */
    public class_744 field_3913;
}
