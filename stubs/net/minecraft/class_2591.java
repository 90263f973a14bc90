// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/BlockEntityType */
public class class_2591<T extends class_2586> {

    /** block/entity/BlockEntityType$Builder */
    public static class class_2592<T extends class_2586> {
        /** build */
        public class_2591 method_11034(com.mojang.datafixers.types.Type p0) { return null; }
        /** create */
        public static class_2591.class_2592 method_20528(class_2591.class_5559 p0, class_2248[] p1) { return null; }
    }

    /** block/entity/BlockEntityType$BlockEntityFactory */
    public static interface class_5559<T extends class_2586> {
    }
}
