// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtString */
public class class_2519 implements class_2520 {
    /** value */
    private final String field_11590;

    private class_2519(String value) { this.field_11590 = java.util.Objects.requireNonNull(value, "Null string not allowed"); }

    /** of */
    public static class_2519 method_23256(String value) { return new class_2519(value); }

    @Override
    public void method_10713(java.io.DataOutput output) throws java.io.IOException { output.writeUTF(field_11590); }
    @Override
    public byte method_10711() { return field_33258; }
    @Override
    public class_2520 method_10707() { return this; }
    @Override
    public String method_10714() { return field_11590; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2519 s && s.field_11590.equals(field_11590); }

    @Override
    public int hashCode() { return field_11590.hashCode(); }

    @Override
    public String toString() { return '"' + field_11590.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
