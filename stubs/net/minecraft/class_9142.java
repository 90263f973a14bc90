// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/codec/PacketEncoder */
@FunctionalInterface
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
