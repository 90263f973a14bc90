// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/GenericContainerScreenHandler */
public class class_1707 extends class_1703 {
    /** createGeneric9x3 */
    public static class_1707 method_19245(int p0, class_1661 p1, class_1263 p2) { return null; }
    /** getInventory */
    public class_1263 method_7629() { return null; }
}
