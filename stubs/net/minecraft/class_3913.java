// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/PropertyDelegate */
public interface class_3913 {
    /** get */
    int method_17390(int index);
    /** set */
    void method_17391(int index, int value);
    /** size */
    int method_17389();
}
