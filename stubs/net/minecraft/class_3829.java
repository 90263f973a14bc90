// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/Clearable */
public interface class_3829 {
    /** clear */
    void method_5448();
}
