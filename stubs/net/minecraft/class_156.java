// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/Util */
public class class_156 {
    /** getMeasuringTimeMs */
    public static long method_658() { return System.nanoTime() / 1000000L; }
}
