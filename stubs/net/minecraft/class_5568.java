// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/entity/EntityLike */
public interface class_5568 {
    /** getId */
    default int method_5628() { return 0; }
    /** getBoundingBox */
    default class_238 method_5829() { return null; }
    /** getUuid */
    default java.util.UUID method_5667() { return null; }
    /** shouldSave */
    default boolean method_31746() { return false; }
    /** getBlockPos */
    default class_2338 method_24515() { return null; }
}
