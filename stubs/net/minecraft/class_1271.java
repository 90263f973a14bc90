// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/TypedActionResult */
public class class_1271<T> {
    /** success */
    public static class_1271 method_22427(java.lang.Object p0) { return null; }
    /** success */
    public static class_1271 method_29237(java.lang.Object p0, boolean p1) { return null; }
    /** consume */
    public static class_1271 method_22428(java.lang.Object p0) { return null; }
    /** pass */
    public static class_1271 method_22430(java.lang.Object p0) { return null; }
    /** fail */
    public static class_1271 method_22431(java.lang.Object p0) { return null; }
}
