// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/BlockRotation: none, clockwise 90, clockwise 180, counterclockwise 90 (the table's order) */
public enum class_2470 {
    field_11467, field_11463, field_11464, field_11465;

    /** rotate: this rotation followed by the other */
    public class_2470 method_10501(class_2470 other) { return values()[(ordinal() + other.ordinal()) % 4]; }

    /** rotate */
    public class_2350 method_10503(class_2350 d) {
        if (d.method_10166() == class_2350.class_2351.field_11052) return d;
        return switch (this) {
            case field_11467 -> d;
            case field_11463 -> d.method_10170();
            case field_11464 -> d.method_10153();
            case field_11465 -> d.method_10160();
        };
    }
}
