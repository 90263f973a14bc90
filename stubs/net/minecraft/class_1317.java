// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/SpawnRestriction */
public class class_1317 {
    /** register */
    public static void method_20637(class_1299 p0, class_9168 p1, class_2902.class_2903 p2, class_1317.class_4306 p3) {  }

    /** entity/SpawnRestriction$SpawnPredicate */
    public static interface class_4306<T extends class_1297> {
    }
}
