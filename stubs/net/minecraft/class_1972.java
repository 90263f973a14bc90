// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/biome/BiomeKeys (ids from the yarn names, or the field names where the table has none) */
public class class_1972 {
    /** ? */
    public static final class_5321<class_1959> field_34470 = of("field_34470");
    /** ? */
    public static final class_5321<class_1959> field_9451 = of("field_9451");
    /** ? */
    public static final class_5321<class_1959> field_9455 = of("field_9455");
    /** ? */
    public static final class_5321<class_1959> field_9414 = of("field_9414");
    /** ? */
    public static final class_5321<class_1959> field_9440 = of("field_9440");

    /** of */
    private static class_5321<class_1959> of(String id) { return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(id)); }
}
