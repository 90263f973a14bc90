// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/DyeColor */
public enum class_1767 {
    field_7952, field_7946, field_7958, field_7951, field_7947, field_7961, field_7954, field_7944, field_7967, field_7955, field_7945, field_7966, field_7957, field_7942, field_7964, field_7963;
    /** getId */
    public int method_7789() { return 0; }
    /** getName */
    public java.lang.String method_7792() { return null; }
}
