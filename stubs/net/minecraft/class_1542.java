// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ItemEntity */
public class class_1542 extends class_1297 {
    /** setPickupDelay */
    public void method_6982(int p0) {  }
    /** setToDefaultPickupDelay */
    public void method_6988() {  }
}
