// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtIntArray */
public class class_2495 implements class_2520 {
    /** value */
    private final int[] field_11524;

    public class_2495(int[] value) { this.field_11524 = value; }

    /** getIntArray */
    public int[] method_10588() { return field_11524; }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException {
        output.writeInt(field_11524.length);
        for (int v : field_11524) output.writeInt(v);
    }
    @Override
    public byte method_10711() { return field_33261; }
    @Override
    public class_2520 method_10707() { return new class_2495(field_11524.clone()); }
    @Override
    public String method_10714() { return toString(); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2495 a && java.util.Arrays.equals(a.field_11524, field_11524); }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(field_11524); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < field_11524.length; i++) sb.append(i == 0 ? "" : ",").append(field_11524[i]);
        return sb.append(']').toString();
    }
}
