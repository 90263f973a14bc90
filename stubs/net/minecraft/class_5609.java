// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/ModelData */
public class class_5609 {
    /** getRoot */
    public class_5610 method_32111() { return null; }
}
