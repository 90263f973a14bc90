// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/Mouse */
public class class_312 {
    /** onMouseScroll */
    private void method_1598(long window, double horizontal, double vertical) {  }
}
