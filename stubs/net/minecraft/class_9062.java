// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/ItemActionResult */
public enum class_9062 {
    field_47728, field_47729, field_47730, field_47731, field_47732, field_47733;
    /** success */
    public static class_9062 method_55644(boolean p0) { return null; }
}
