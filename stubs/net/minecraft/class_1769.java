// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/DyeItem */
public class class_1769 extends class_1792 {
    /** DYES */
    private static final java.util.Map<class_1767, class_1769> field_7968 = new java.util.EnumMap<>(class_1767.class);
    /** color */
    private final class_1767 field_7969;

    public class_1769(class_1767 color, class_1792.class_1793 settings) {
        super(settings);
        this.field_7969 = color;
        field_7968.put(color, this);
    }

    /** getColor */
    public class_1767 method_7802() { return field_7969; }

    /** byColor */
    public static class_1769 method_7803(class_1767 color) { return field_7968.get(color); }
}
