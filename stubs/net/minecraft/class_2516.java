// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtShort */
public class class_2516 extends class_2514 {
    /** value */
    private final short field_11588;

    private class_2516(short value) { this.field_11588 = value; }

    /** of */
    public static class_2516 method_23254(short value) { return new class_2516(value); }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException { output.writeShort(field_11588); }
    @Override
    public byte method_10711() { return field_33252; }
    @Override
    public long method_10699() { return (long) field_11588; }
    @Override
    public int method_10701() { return (int) field_11588; }
    @Override
    public double method_10697() { return field_11588; }
    @Override
    public float method_10700() { return (float) field_11588; }
    @Override
    public Number method_10702() { return field_11588; }
}
