// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/ArrayPropertyDelegate */
public class class_3919 implements class_3913 {
    /** data */
    private final int[] field_17345;

    public class_3919(int size) { this.field_17345 = new int[size]; }

    public int method_17390(int index) { return field_17345[index]; }
    public void method_17391(int index, int value) { field_17345[index] = value; }
    public int method_17389() { return field_17345.length; }
}
