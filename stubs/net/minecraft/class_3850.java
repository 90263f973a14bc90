// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** village/VillagerData: type, profession, level (1 to 5) */
public class class_3850 {
    /** type */
    private final class_3854 field_17048;
    /** profession */
    private final class_3852 field_17049;
    /** level */
    private final int field_17050;

    public class_3850(class_3854 type, class_3852 profession, int level) {
        this.field_17048 = type;
        this.field_17049 = profession;
        this.field_17050 = Math.max(1, level);
    }

    /** getType */
    public class_3854 method_16919() { return field_17048; }
    /** getProfession */
    public class_3852 method_16924() { return field_17049; }
    /** getLevel */
    public int method_16925() { return field_17050; }
    /** withType */
    public class_3850 method_16922(class_3854 type) { return new class_3850(type, field_17049, field_17050); }
    /** withProfession */
    public class_3850 method_16921(class_3852 profession) { return new class_3850(field_17048, profession, field_17050); }
    /** withLevel */
    public class_3850 method_16920(int level) { return new class_3850(field_17048, field_17049, level); }
}
