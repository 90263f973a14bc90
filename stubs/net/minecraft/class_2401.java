// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/LeverBlock */
public class class_2401 extends class_2383 {
    /** togglePower */
    public void method_21846(class_2680 p0, class_1937 p1, class_2338 p2, class_1657 p3) {  }
}
