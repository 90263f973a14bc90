// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/tag/ItemTags (ids from the yarn names, or the field names where the table has none) */
public class class_3489 {
    /** ? */
    public static final class_6862<class_1792> field_15528 = of("field_15528");

    /** of */
    private static class_6862<class_1792> of(String id) { return class_6862.method_40092(class_7923.field_41178.method_30517(), class_2960.method_60656(id)); }
}
