// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/SimpleInventory */
public class class_1277 implements class_1263 {
    /** toNbtList */
    public class_2499 method_7660(class_7225.class_7874 p0) { return null; }
    /** readNbtList */
    public void method_7659(class_2499 p0, class_7225.class_7874 p1) {  }
    /** addStack */
    public class_1799 method_5491(class_1799 p0) { return null; }
}
