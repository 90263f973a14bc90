// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/Uuids */
public class class_4844 {
    /** INT_STREAM_CODEC */
    public static com.mojang.serialization.Codec field_25122;
    /** PACKET_CODEC */
    public static class_9139 field_48453;
}
