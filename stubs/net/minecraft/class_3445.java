// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** stat/Stat */
public class class_3445<T> {
    /** type */
    private final class_3448<T> field_15321;
    /** value */
    private final T field_15320;

    class_3445(class_3448<T> type, T value) {
        this.field_15321 = type;
        this.field_15320 = value;
    }
}
