// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/input/KeyboardInput: the stand-in moves no player, so nothing reads the movement keys into it */
public class class_743 extends class_744 {
    /** tick */
    public void method_3129(boolean slowDown, float slowDownFactor) {  }
}
