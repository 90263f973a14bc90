// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/widget/Widget */
public interface class_8021 {
    /** getX */
    default int method_46426() { return 0; }
    /** getY */
    default int method_46427() { return 0; }
    /** getHeight */
    default int method_25364() { return 0; }
    /** getWidth */
    default int method_25368() { return 0; }
}
