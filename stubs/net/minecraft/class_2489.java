// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtDouble */
public class class_2489 extends class_2514 {
    /** value */
    private final double field_11520;

    private class_2489(double value) { this.field_11520 = value; }

    /** of */
    public static class_2489 method_23241(double value) { return new class_2489(value); }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException { output.writeDouble(field_11520); }
    @Override
    public byte method_10711() { return field_33256; }
    @Override
    public long method_10699() { return (long) field_11520; }
    @Override
    public int method_10701() { return (int) field_11520; }
    @Override
    public double method_10697() { return field_11520; }
    @Override
    public float method_10700() { return (float) field_11520; }
    @Override
    public Number method_10702() { return field_11520; }
}
