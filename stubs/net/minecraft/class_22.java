// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/map/MapState: maps are not drawn here, so a map state keeps nothing */
public class class_22 extends class_18 {
    /** addDecorationsNbt: map decorations are not kept */
    public static void method_110(class_1799 stack, class_2338 pos, String id, class_6880<class_9428> decorationType) {  }

    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) { return nbt; }
}
