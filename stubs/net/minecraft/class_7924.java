// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/RegistryKeys: the keys of registries (ids from the yarn names; for the two the table leaves unnamed, from the registry the mod uses them for) */
public class class_7924 {
    /** ROOT */
    public static final class_5321<class_2378<class_2378<?>>> field_47497 = class_5321.method_29180(class_2960.method_60656("root"));
    /** ITEM_GROUP */
    public static final class_5321<class_2378<class_1761>> field_44688 = of("item_group");
    /** SCREEN_HANDLER */
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = of("screen_handler");
    /** STATUS_EFFECT */
    public static final class_5321<class_2378<class_1291>> field_41208 = of("status_effect");
    /** STRUCTURE */
    public static final class_5321<class_2378<class_3195>> field_41246 = of("structure");
    /** BIOME */
    public static final class_5321<class_2378<class_1959>> field_41236 = of("biome");
    /** WORLD */
    public static final class_5321<class_2378<class_1937>> field_41223 = of("world");
    /** ?: the key of Registries.BLOCK (the mod looks blocks up with it) */
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    /** ?: the key of Registries.POINT_OF_INTEREST_TYPE (the mod looks POI types up with it) */
    public static final class_5321<class_2378<class_4158>> field_41212 = of("point_of_interest_type");

    /** of */
    private static <T> class_5321<class_2378<T>> of(String id) { return class_5321.method_29180(class_2960.method_60656(id)); }
}
