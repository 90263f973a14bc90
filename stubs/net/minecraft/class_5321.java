// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/RegistryKey */
public class class_5321<T> {
    /** getValue */
    public class_2960 method_29177() { return null; }
    /** of */
    public static class_5321 method_29179(class_5321 p0, class_2960 p1) { return null; }
}
