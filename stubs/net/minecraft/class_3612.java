// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** fluid/Fluids */
public class class_3612 {
    /** the field at position 0 of Fluids is taken as the empty fluid */
    public static final class_3611 field_15906 = new class_3611() {
        @Override
        protected boolean method_15794() { return true; }
    };
    /** WATER */
    public static final class_3609 field_15910 = new class_3609() { };
}
