// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/player/PlayerInventory */
public class class_1661 implements class_1263, class_1275 {
    /** player */
    public class_1657 field_7546;
    /** insertStack */
    public boolean method_7394(class_1799 p0) { return false; }
}
