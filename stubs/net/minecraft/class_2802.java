// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/chunk/ChunkManager */
public abstract class class_2802 {
    /** getWorld */
    public abstract class_1922 method_16399();
    /** getWorldChunk: every chunk counts as loaded */
    public class_2818 method_21730(int chunkX, int chunkZ) { return new class_2818((class_1937) method_16399(), new class_1923(chunkX, chunkZ)); }
}
