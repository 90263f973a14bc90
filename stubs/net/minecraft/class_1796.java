// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/player/ItemCooldownManager */
public class class_1796 {
    /** isCoolingDown */
    public boolean method_7904(class_1792 p0) { return false; }
    /** set */
    public void method_7906(class_1792 p0, int p1) {  }
}
