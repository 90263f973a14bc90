// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/attribute/EntityAttributeModifier: id, value, operation */
public record class_1322(class_2960 comp_2447, double comp_2449, class_1322.class_1323 comp_2450) {

    /** entity/attribute/EntityAttributeModifier$Operation: add value, add multiplied base, add multiplied total */
    public static enum class_1323 {
        field_6328, field_6330, field_6331;
    }
}
