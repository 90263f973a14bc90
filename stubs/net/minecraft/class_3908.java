// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/NamedScreenHandlerFactory */
public interface class_3908 extends class_1270 {
    /** getDisplayName */
    class_2561 method_5476();
}
