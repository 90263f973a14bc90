// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/effect/StatusEffects. The table gives no yarn names for these fields; each is registered as minecraft:<intermediary name>. */
public class class_1294 {
    /** slowness, as the mod uses it: lowers movement speed */
    public static final class_6880<class_1291> field_5909 = register("field_5909", new class_1291(class_4081.field_18272, 0)
            .method_5566(class_5134.field_23719, class_2960.method_60656("effect.field_5909"), -0.15, class_1322.class_1323.field_6331));
    public static final class_6880<class_1291> field_5905 = register("field_5905", new class_1291(class_4081.field_18273, 0));
    /** poison, as the mod uses it */
    public static final class_6880<class_1291> field_5899 = register("field_5899", new class_1291(class_4081.field_18272, 0));
    /** wither, as the mod uses it */
    public static final class_6880<class_1291> field_5920 = register("field_5920", new class_1291(class_4081.field_18272, 0));
    public static final class_6880<class_1291> field_5912 = register("field_5912", new class_1291(class_4081.field_18273, 0));

    private static class_6880<class_1291> register(String id, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60656(id), effect);
    }
}
