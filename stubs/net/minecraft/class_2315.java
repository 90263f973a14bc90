// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** block/DispenserBlock: keeps the behaviour each item is dispensed with. */
public abstract class class_2315 extends class_2237 {
    /** FACING */
    public static final class_2753 field_10918 = class_2741.field_12525;
    /** BEHAVIORS */
    public static final Map<class_1792, class_2357> field_10919 = new HashMap<>();

    protected class_2315(class_4970.class_2251 settings) { super(settings); }

    /** registerBehavior */
    public static void method_10009(class_1935 item, class_2357 behavior) { field_10919.put(item.method_8389(), behavior); }
}
