// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/BlockView */
public interface class_1922 extends class_5539 {
    /** raycast: shapes are not simulated here, so every ray misses */
    default class_3965 method_17742(class_3959 context) {
        class_243 end = context.method_17747();
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49638(end));
    }
    /** getBlockState */
    default class_2680 method_8320(class_2338 pos) { return class_2246.field_10124.method_9564(); }
    /** getFluidState */
    default class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
    /** getBlockEntity */
    default class_2586 method_8321(class_2338 pos) { return null; }
}
