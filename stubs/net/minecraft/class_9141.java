// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/codec/PacketDecoder */
@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
