// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/damage/DamageSource */
public class class_1282 {
    /** type */
    private final class_6880<class_8110> field_42291;
    /** attacker */
    private final class_1297 field_42292;
    /** source */
    private final class_1297 field_42293;
    /** position */
    private final class_243 field_42294;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.field_42291 = type;
        this.field_42293 = source;
        this.field_42292 = attacker;
        this.field_42294 = position;
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this(type, source, attacker, null);
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null);
    }

    /** isIn */
    public boolean method_48789(class_6862<class_8110> tag) { return field_42291.method_40220(tag); }
    /** getAttacker */
    public class_1297 method_5529() { return field_42292; }
    /** getTypeRegistryEntry */
    public class_6880<class_8110> method_48793() { return field_42291; }
}
