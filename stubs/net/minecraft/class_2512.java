// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtHelper */
public class class_2512 {
    /** fromBlockState */
    public static class_2487 method_10686(class_2680 p0) { return null; }
    /** fromBlockPos */
    public static class_2520 method_10692(class_2338 p0) { return null; }
    /** toBlockState */
    public static class_2680 method_10681(class_7871 p0, class_2487 p1) { return null; }
    /** toBlockPos */
    public static java.util.Optional method_10691(class_2487 p0, java.lang.String p1) { return null; }
}
