// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/screen/ingame/HandledScreens */
public class class_3929 {
    /** register */
    public static void method_17542(class_3917 p0, class_3929.class_3930 p1) {  }

    /** client/gui/screen/ingame/HandledScreens$Provider */
    public static interface class_3930<T extends class_1703, U extends class_437> {
    }
}
