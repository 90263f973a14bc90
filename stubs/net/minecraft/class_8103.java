// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** registry/tag/DamageTypeTags (ids from the yarn names, or the field names where the table has none) */
public class class_8103 {
    /** ? */
    public static final class_6862<class_8110> field_42249 = of("field_42249");
    /** ? */
    public static final class_6862<class_8110> field_42253 = of("field_42253");

    /** of: the damage type registry's id is its value class's yarn name (entity/damage/DamageType) */
    private static class_6862<class_8110> of(String id) { return class_6862.method_40092(class_5321.method_29180(class_2960.method_60656("damage_type")), class_2960.method_60656(id)); }
}
