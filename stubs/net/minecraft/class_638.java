// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/world/ClientWorld */
public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey, true);
    }

    /** getEntities */
    public Iterable<class_1297> method_18112() { return liveEntities(); }
}
