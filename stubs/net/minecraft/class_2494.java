// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtFloat */
public class class_2494 extends class_2514 {
    /** value */
    private final float field_11523;

    private class_2494(float value) { this.field_11523 = value; }

    /** of */
    public static class_2494 method_23244(float value) { return new class_2494(value); }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException { output.writeFloat(field_11523); }
    @Override
    public byte method_10711() { return field_33255; }
    @Override
    public long method_10699() { return (long) field_11523; }
    @Override
    public int method_10701() { return (int) field_11523; }
    @Override
    public double method_10697() { return field_11523; }
    @Override
    public float method_10700() { return (float) field_11523; }
    @Override
    public Number method_10702() { return field_11523; }
}
