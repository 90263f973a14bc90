// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtByte */
public class class_2481 extends class_2514 {
    /** value */
    private final byte field_11498;

    private class_2481(byte value) { this.field_11498 = value; }

    /** of */
    public static class_2481 method_23233(byte value) { return new class_2481(value); }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException { output.writeByte(field_11498); }
    @Override
    public byte method_10711() { return field_33251; }
    @Override
    public long method_10699() { return (long) field_11498; }
    @Override
    public int method_10701() { return (int) field_11498; }
    @Override
    public double method_10697() { return field_11498; }
    @Override
    public float method_10700() { return (float) field_11498; }
    @Override
    public Number method_10702() { return field_11498; }
}
