// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/FilledMapItem: maps are not drawn here, so a map stack is its item alone */
public class class_1806 extends class_1792 {
    public class_1806(class_1792.class_1793 settings) { super(settings); }

    /** fillExplorationMap */
    public static void method_8002(class_3218 world, class_1799 map) {  }

    /** createMap */
    public static class_1799 method_8005(class_1937 world, int x, int z, byte scale, boolean showIcons, boolean unlimitedTracking) {
        return new class_1799(Holder.ITEM);
    }

    // The table names no Items field for the filled map; this one is registered under the class's own name.
    private static final class Holder {
        static final class_1806 ITEM = (class_1806) class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60656("class_1806"), new class_1806(new class_1792.class_1793()));
    }
}
