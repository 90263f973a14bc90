// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** server/world/ChunkTicketType */
public class class_3230<T> {
    /** create */
    public static class_3230 method_20628(java.lang.String p0, java.util.Comparator p1, int p2) { return null; }
}
