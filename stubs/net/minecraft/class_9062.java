// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/ItemActionResult: success, consume, consume partial, pass to default block interaction, skip default block interaction, fail (the table's order) */
public enum class_9062 {
    field_47728, field_47729, field_47730, field_47731, field_47732, field_47733;

    /** isAccepted */
    public boolean method_55643() { return this == field_47728 || this == field_47729 || this == field_47730; }
    /** success */
    public static class_9062 method_55644(boolean swingHand) { return swingHand ? field_47728 : field_47729; }
    /** toActionResult */
    public class_1269 method_55645() {
        return switch (this) {
            case field_47728 -> class_1269.field_5812;
            case field_47729 -> class_1269.field_21466;
            case field_47730 -> class_1269.field_33562;
            case field_47731, field_47732 -> class_1269.field_5811;
            case field_47733 -> class_1269.field_5814;
        };
    }
}
