// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/attribute/EntityAttributeModifier */
public class class_1322 {
    /** id */
    public class_2960 comp_2447;
    /** id */
    public class_2960 comp_2447() { return null; }

    /** entity/attribute/EntityAttributeModifier$Operation */
    public static enum class_1323 {
        field_6328, field_6330, field_6331;
    }
}
