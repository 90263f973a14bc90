// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/Registries: every registry is kept in REGISTRIES under its key */
public class class_7923 {
    /** REGISTRIES */
    public static final class_2378<class_2378<?>> field_41167 = new class_2370<>(class_7924.field_47497);
    /** ITEM_GROUP */
    public static final class_2378<class_1761> field_44687 = method_47479(class_7924.field_44688);
    /** DATA_COMPONENT_TYPE */
    public static final class_2378<class_9331<?>> field_49658 = method_47479(key("data_component_type"));
    /** STATUS_EFFECT */
    public static final class_2378<class_1291> field_41174 = method_47479(class_7924.field_41208);
    /** BLOCK: the default is class_2246.field_10124 (the mod takes a lookup that yields it as "no such block"); its id is its field name */
    public static final class_7922<class_2248> field_41175 = method_47481(class_7924.field_41254, "field_10124");
    /** ENTITY_TYPE (the table gives no default entry's name) */
    public static final class_7922<class_1299<?>> field_41177 = method_47481(key("entity_type"), null);
    /** ITEM: the default is class_1802.AIR */
    public static final class_7922<class_1792> field_41178 = method_47481(key("item"), "air");
    /** BLOCK_ENTITY_TYPE */
    public static final class_2378<class_2591<?>> field_41181 = method_47479(key("block_entity_type"));
    /** SCREEN_HANDLER */
    public static final class_2378<class_3917<?>> field_41187 = method_47479(class_7924.field_41207);
    /** VILLAGER_PROFESSION (the table gives no default entry's name) */
    public static final class_7922<class_3852> field_41195 = method_47481(key("villager_profession"), null);
    /** POINT_OF_INTEREST_TYPE */
    public static final class_2378<class_4158> field_41128 = method_47479(class_7924.field_41212);

    private static <T> class_5321<class_2378<T>> key(String id) { return class_5321.method_29180(class_2960.method_60656(id)); }

    /** create */
    private static <T> class_2378<T> method_47479(class_5321<? extends class_2378<T>> key) {
        return add(key, new class_2370<>(key));
    }

    /** create: a defaulted registry */
    private static <T> class_7922<T> method_47481(class_5321<? extends class_2378<T>> key, String defaultId) {
        return add(key, new class_2348<>(defaultId == null ? null : class_2960.method_60656(defaultId), key));
    }

    @SuppressWarnings("unchecked")
    private static <R extends class_2378<?>> R add(class_5321<? extends class_2378<?>> key, R registry) {
        ((class_2385<class_2378<?>>) field_41167).method_10272((class_5321<class_2378<?>>) (class_5321<?>) key, registry);
        return registry;
    }
}
