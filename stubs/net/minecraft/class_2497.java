// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtInt */
public class class_2497 extends class_2514 {
    /** value */
    private final int field_11525;

    private class_2497(int value) { this.field_11525 = value; }

    /** of */
    public static class_2497 method_23247(int value) { return new class_2497(value); }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException { output.writeInt(field_11525); }
    @Override
    public byte method_10711() { return field_33253; }
    @Override
    public long method_10699() { return (long) field_11525; }
    @Override
    public int method_10701() { return (int) field_11525; }
    @Override
    public double method_10697() { return field_11525; }
    @Override
    public float method_10700() { return (float) field_11525; }
    @Override
    public Number method_10702() { return field_11525; }
}
