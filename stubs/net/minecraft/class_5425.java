// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/ServerWorldAccess */
public interface class_5425 extends class_1936 {
    /** toServerWorld */
    class_3218 method_8410();
    /** spawnEntityAndPassengers */
    default void method_30771(class_1297 entity) { method_8649(entity); }
}
