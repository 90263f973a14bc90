// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/packet/s2c/play/EntitySpawnS2CPacket */
public class class_2604 {
}
