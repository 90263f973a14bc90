// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/ActionResult: success, success without item use, consume, consume partial, pass, fail (the table's order) */
public enum class_1269 {
    field_5812, field_51370, field_21466, field_33562, field_5811, field_5814;

    /** isAccepted */
    public boolean method_23665() { return this == field_5812 || this == field_51370 || this == field_21466 || this == field_33562; }
    /** success */
    public static class_1269 method_29236(boolean swingHand) { return swingHand ? field_5812 : field_21466; }
}
