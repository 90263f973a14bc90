// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/option/KeyBinding */
public class class_304 {
    /** isPressed */
    public boolean method_1434() { return false; }
    /** wasPressed */
    public boolean method_1436() { return false; }
}
