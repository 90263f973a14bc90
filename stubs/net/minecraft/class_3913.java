// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/PropertyDelegate */
public interface class_3913 {
    /** size */
    default int method_17389() { return 0; }
    /** get */
    default int method_17390(int p0) { return 0; }
    /** set */
    default void method_17391(int p0, int p1) {  }
}
