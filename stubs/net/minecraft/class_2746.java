// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** state/property/BooleanProperty */
public class class_2746 extends class_2769<Boolean> {
    /** of */
    public static class_2746 method_11825(java.lang.String p0) { return null; }
}
