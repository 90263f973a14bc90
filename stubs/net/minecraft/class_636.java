// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/network/ClientPlayerInteractionManager: button clicks are not sent anywhere here. */
public class class_636 {
    /** clickButton */
    public void method_2900(int syncId, int buttonId) {  }
}
