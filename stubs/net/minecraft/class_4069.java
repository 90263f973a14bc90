// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/ParentElement */
public interface class_4069 extends class_364 {
    /** setFocused */
    default void method_25395(class_364 p0) {  }
}
