// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/projectile/ProjectileUtil */
public class class_1675 {
    /** getCollision */
    public static class_239 method_49997(class_1297 p0, java.util.function.Predicate p1) { return null; }
    /** getEntityCollision */
    public static class_3966 method_18077(class_1937 p0, class_1297 p1, class_243 p2, class_243 p3, class_238 p4, java.util.function.Predicate p5) { return null; }
}
