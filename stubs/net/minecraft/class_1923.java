// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/ChunkPos */
public class class_1923 {
    /** toLong */
    public long method_8324() { return 0; }
}
