// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/effect/StatusEffectInstance */
public class class_1293 implements Comparable<class_1293> {
    /** getEffectType */
    public class_6880 method_5579() { return null; }
}
