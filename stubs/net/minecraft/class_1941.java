// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/CollisionView */
public interface class_1941 extends class_1922 {
    /** isSpaceEmpty: collisions are not simulated here */
    default boolean method_8587(class_1297 entity, class_238 box) { return true; }
}
