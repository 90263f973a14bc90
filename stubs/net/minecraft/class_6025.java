// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/Tameable */
public interface class_6025 extends class_8046 {
    /** getOwner */
    default class_1309 method_35057() { return null; }
    /** getOwnerUuid */
    default java.util.UUID method_6139() { return null; }
    /** getWorld */
    default class_1924 method_48926() { return null; }
}
