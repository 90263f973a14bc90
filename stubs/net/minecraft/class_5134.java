// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/attribute/EntityAttributes. The table gives no yarn names for these fields; each keeps its intermediary name and its role as the mod uses it. */
public class class_5134 {
    /** (the mod pairs it with armor and knockback resistance on bosses) */
    public static final class_6880<class_1320> field_47761 = register("field_47761", 0.0, 0.0, 1024.0);
    /** armor */
    public static final class_6880<class_1320> field_23724 = register("field_23724", 0.0, 0.0, 30.0);
    /** attack damage */
    public static final class_6880<class_1320> field_23721 = register("field_23721", 2.0, 0.0, 2048.0);
    /** flying speed */
    public static final class_6880<class_1320> field_23720 = register("field_23720", 0.4, 0.0, 1024.0);
    /** follow range */
    public static final class_6880<class_1320> field_23717 = register("field_23717", 32.0, 0.0, 2048.0);
    /** knockback resistance */
    public static final class_6880<class_1320> field_23718 = register("field_23718", 0.0, 0.0, 1.0);
    /** max health */
    public static final class_6880<class_1320> field_23716 = register("field_23716", 20.0, 1.0, 1024.0);
    /** movement speed */
    public static final class_6880<class_1320> field_23719 = register("field_23719", 0.7, 0.0, 1024.0);
    /** scale */
    public static final class_6880<class_1320> field_47760 = register("field_47760", 1.0, 0.0625, 16.0);

    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1320("attribute.name." + id, fallback, min, max));
    }
}
