// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtLong */
public class class_2503 extends class_2514 {
    /** value */
    private final long field_11553;

    private class_2503(long value) { this.field_11553 = value; }

    /** of */
    public static class_2503 method_23251(long value) { return new class_2503(value); }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException { output.writeLong(field_11553); }
    @Override
    public byte method_10711() { return field_33254; }
    @Override
    public long method_10699() { return (long) field_11553; }
    @Override
    public int method_10701() { return (int) field_11553; }
    @Override
    public double method_10697() { return field_11553; }
    @Override
    public float method_10700() { return (float) field_11553; }
    @Override
    public Number method_10702() { return field_11553; }
}
