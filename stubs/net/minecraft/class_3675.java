// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/util/InputUtil */
public class class_3675 {
    /** client/util/InputUtil$Type */
    public static enum class_307 {
        field_1668, field_1671, field_1672;
    }
}
