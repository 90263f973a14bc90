// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/PersistentStateManager */
public class class_26 {
    /** getOrCreate */
    public class_18 method_17924(class_18.class_8645 p0, java.lang.String p1) { return null; }
}
