// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/DynamicRegistryManager */
public interface class_5455 extends class_7225.class_7874 {
    /** get */
    default class_2378 method_30530(class_5321 p0) { return null; }
}
