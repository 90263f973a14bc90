// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** village/VillagerData */
public class class_3850 {
    /** withLevel */
    public class_3850 method_16920(int p0) { return null; }
    /** withProfession */
    public class_3850 method_16921(class_3852 p0) { return null; }
    /** withType */
    public class_3850 method_16922(class_3854 p0) { return null; }
    /** getProfession */
    public class_3852 method_16924() { return null; }
    /** getLevel */
    public int method_16925() { return 0; }
}
