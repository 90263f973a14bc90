// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/BlockMirror: none, left-right (flips north/south), front-back (flips east/west) (the table's order) */
public enum class_2415 {
    field_11302, field_11300, field_11301;

    /** getRotation: the half turn that mirroring gives a direction on the flipped axis */
    public class_2470 method_10345(class_2350 d) {
        class_2350.class_2351 axis = d.method_10166();
        return (this == field_11300 && axis == class_2350.class_2351.field_11051) || (this == field_11301 && axis == class_2350.class_2351.field_11048)
                ? class_2470.field_11464 : class_2470.field_11467;
    }

    /** apply */
    public class_2350 method_10343(class_2350 d) {
        if (this == field_11301 && d.method_10166() == class_2350.class_2351.field_11048) return d.method_10153();
        if (this == field_11300 && d.method_10166() == class_2350.class_2351.field_11051) return d.method_10153();
        return d;
    }
}
