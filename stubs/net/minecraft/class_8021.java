// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/widget/Widget */
public interface class_8021 {
    /** getX */
    int method_46426();
    /** getY */
    int method_46427();
    /** getHeight */
    int method_25364();
    /** getWidth */
    int method_25368();
}
