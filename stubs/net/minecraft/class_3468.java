// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** stat/Stats */
public class class_3468 {
    /** ? (an item used) */
    public static final class_3448<class_1792> field_15372 = new class_3448<>();
}
