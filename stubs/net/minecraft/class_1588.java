// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/mob/HostileEntity */
public abstract class class_1588 extends class_1314 implements class_1569 {
    /** createHostileAttributes */
    public static class_5132.class_5133 method_26918() { return null; }
}
