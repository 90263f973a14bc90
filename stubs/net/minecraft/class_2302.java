// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/CropBlock */
public class class_2302 extends class_2248 implements class_2256 {
    /** isMature */
    public boolean method_9825(class_2680 p0) { return false; }
}
