// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/ItemScatterer: drops stacks into the world as item entities */
public class class_1264 {
    /** spawn */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (!stack.method_7960()) world.method_8649(new class_1542(world, x, y, z, stack.method_7972()));
    }
    /** spawn: every stack of the inventory, at the block's position */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), inventory.method_5438(i));
    }
}
