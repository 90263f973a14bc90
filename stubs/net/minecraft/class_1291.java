// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/effect/StatusEffect */
public class class_1291 {
    /** canApplyUpdateEffect */
    public boolean method_5552(int p0, int p1) { return false; }
    /** applyUpdateEffect */
    public boolean method_5572(class_1309 p0, int p1) { return false; }
    /** addAttributeModifier */
    public class_1291 method_5566(class_6880 p0, class_2960 p1, double p2, class_1322.class_1323 p3) { return null; }
}
