// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** fluid/FluidState */
public class class_3610 {
    /** isStill */
    public boolean method_15771() { return false; }
    /** isOf */
    public boolean method_39360(class_3611 p0) { return false; }
    /** isEmpty */
    public boolean method_15769() { return false; }
}
