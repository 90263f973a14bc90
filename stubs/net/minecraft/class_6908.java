// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/tag/BiomeTags (ids from the yarn names, or the field names where the table has none) */
public class class_6908 {
    /** ? */
    public static final class_6862<class_1959> field_36515 = of("field_36515");
    /** ? */
    public static final class_6862<class_1959> field_36516 = of("field_36516");
    /** ? */
    public static final class_6862<class_1959> field_36517 = of("field_36517");
    /** ? */
    public static final class_6862<class_1959> field_37392 = of("field_37392");
    /** ? */
    public static final class_6862<class_1959> field_37393 = of("field_37393");

    /** of */
    private static class_6862<class_1959> of(String id) { return class_6862.method_40092(class_7924.field_41236, class_2960.method_60656(id)); }
}
