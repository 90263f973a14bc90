// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/SpawnEggItem */
public class class_1826 extends class_1792 {
    /** SPAWN_EGGS */
    private static final java.util.Map<class_1299<?>, class_1826> field_8914 = new java.util.IdentityHashMap<>();
    /** primaryColor */
    private final int field_8916;
    /** secondaryColor */
    private final int field_8915;
    /** type */
    private final class_1299<?> field_8917;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.field_8917 = type;
        this.field_8916 = primaryColor;
        this.field_8915 = secondaryColor;
        field_8914.put(type, this);
    }

    /** getColor */
    public int method_8016(int tintIndex) { return tintIndex == 0 ? field_8916 : field_8915; }

    /** forEntity */
    public static class_1826 method_8019(class_1299<?> type) { return field_8914.get(type); }

    /** useOnBlock: its entity is spawned in front of the clicked face, and one egg is used */
    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!(context.method_8045() instanceof class_3218 world)) return class_1269.field_5812;
        class_1799 stack = context.method_8041();
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        if (method_8015(stack).method_47821(world, pos, class_3730.field_16465) == null) return class_1269.field_5811;
        stack.method_7934(1);
        return class_1269.field_21466;
    }

    /** getEntityType */
    public class_1299<?> method_8015(class_1799 stack) { return field_8917; }
}
