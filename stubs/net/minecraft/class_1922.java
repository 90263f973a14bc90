// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/BlockView */
public interface class_1922 extends class_5539 {
    /** raycast */
    default class_3965 method_17742(class_3959 p0) { return null; }
    /** getBlockState */
    default class_2680 method_8320(class_2338 p0) { return null; }
    /** getFluidState */
    default class_3610 method_8316(class_2338 p0) { return null; }
    /** getBlockEntity */
    default class_2586 method_8321(class_2338 p0) { return null; }
}
