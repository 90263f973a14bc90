// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** fluid/Fluid */
public abstract class class_3611 {
    /** defaultState */
    private final class_3610 field_15903 = new class_3610(this, true);

    /** getDefaultState */
    public final class_3610 method_15785() { return field_15903; }
    /** isEmpty */
    protected boolean method_15794() { return false; }
}
