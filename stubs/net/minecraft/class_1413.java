// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/mob/MobVisibilityCache */
public class class_1413 {
    /** canSee */
    public boolean method_6369(class_1297 p0) { return false; }
}
