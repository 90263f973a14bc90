// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/damage/DamageSources */
public class class_8109 {
    /** create */
    public class_1282 method_48795(class_5321 p0) { return null; }
    /** mobProjectile */
    public class_1282 method_48800(class_1297 p0, class_1309 p1) { return null; }
    /** playerAttack */
    public class_1282 method_48802(class_1657 p0) { return null; }
    /** mobAttack */
    public class_1282 method_48812(class_1309 p0) { return null; }
    /** hotFloor */
    public class_1282 method_48820() { return null; }
    /** generic */
    public class_1282 method_48830() { return null; }
}
