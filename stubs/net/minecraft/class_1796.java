// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** entity/player/ItemCooldownManager: each item's cooldown end, counted in ticks */
public class class_1796 {
    /** entries */
    private final Map<class_1792, Integer> field_8024 = new HashMap<>();
    /** tick */
    private int field_8025;

    /** isCoolingDown */
    public boolean method_7904(class_1792 item) { return field_8024.getOrDefault(item, field_8025) > field_8025; }
    /** set */
    public void method_7906(class_1792 item, int duration) { field_8024.put(item, field_8025 + duration); }
    /** update */
    public void method_7903() {
        field_8025++;
        field_8024.values().removeIf(end -> end <= field_8025);
    }
}
