// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/RotationAxis */
public interface class_7833 {
    /** POSITIVE_X */
    public static class_7833 field_40714 = null;
    /** POSITIVE_Y */
    public static class_7833 field_40716 = null;
    /** POSITIVE_Z */
    public static class_7833 field_40718 = null;
}
