// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** stat/StatType */
public class class_3448<T> {
    /** getOrCreateStat */
    public class_3445 method_14956(java.lang.Object p0) { return null; }
}
