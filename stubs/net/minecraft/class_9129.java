// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/RegistryByteBuf */
public class class_9129 extends class_2540 {
}
