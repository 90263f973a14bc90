// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/passive/PassiveEntity */
public abstract class class_1296 extends class_1314 {
    /** createChild */
    public class_1296 method_5613(class_3218 p0, class_1296 p1) { return null; }
}
