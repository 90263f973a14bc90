// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/AbstractNbtNumber */
public abstract class class_2514 implements class_2520 {
    /** longValue */
    public abstract long method_10699();
    /** intValue */
    public abstract int method_10701();
    /** shortValue */
    public short method_10696() { return (short) method_10701(); }
    /** byteValue */
    public byte method_10698() { return (byte) method_10701(); }
    /** doubleValue */
    public abstract double method_10697();
    /** floatValue */
    public abstract float method_10700();
    /** numberValue */
    public abstract Number method_10702();

    @Override
    public class_2520 method_10707() { return this; }

    @Override
    public String method_10714() { return String.valueOf(method_10702()); }

    @Override
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((class_2514) o).method_10702().equals(method_10702()); }

    @Override
    public int hashCode() { return method_10702().hashCode(); }

    @Override
    public String toString() { return method_10714(); }
}
