// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** entity/damage/DamageSources: each damage type's entry is made once, from its key, and shared */
public class class_8109 {
    private static final Map<class_5321<class_8110>, class_6880<class_8110>> entries = new HashMap<>();

    public class_8109(class_5455 registryManager) {  }

    private class_6880<class_8110> entry(class_5321<class_8110> key) {
        return entries.computeIfAbsent(key, k -> new class_6880.class_6883<>(k, new class_8110(k.method_29177().method_12832(), 0.1F)));
    }

    /** create */
    public class_1282 method_48795(class_5321<class_8110> key) { return new class_1282(entry(key)); }
    /** create */
    public class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) { return new class_1282(entry(key), attacker); }
    /** create */
    public class_1282 method_48797(class_5321<class_8110> key, class_1297 source, class_1297 attacker) { return new class_1282(entry(key), source, attacker); }
    /** mobProjectile */
    public class_1282 method_48800(class_1297 projectile, class_1309 attacker) { return method_48797(class_8111.field_42323, projectile, attacker); }
    /** playerAttack */
    public class_1282 method_48802(class_1657 attacker) { return method_48796(class_8111.field_42320, attacker); }
    /** mobAttack */
    public class_1282 method_48812(class_1309 attacker) { return method_48796(class_8111.field_42360, attacker); }
    /** hotFloor */
    public class_1282 method_48820() { return method_48795(class_8111.field_42339); }
    /** generic */
    public class_1282 method_48830() { return method_48795(class_8111.field_42348); }
}
