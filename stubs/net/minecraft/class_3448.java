// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** stat/StatType */
public class class_3448<T> {
    /** stats */
    private final java.util.Map<T, class_3445<T>> field_15324 = new java.util.IdentityHashMap<>();

    /** getOrCreateStat */
    public class_3445<T> method_14956(T key) { return field_15324.computeIfAbsent(key, k -> new class_3445<>(this, k)); }
}
