// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/chunk/ChunkManager */
public abstract class class_2802 {
    /** getWorldChunk */
    public class_2818 method_21730(int p0, int p1) { return null; }
}
