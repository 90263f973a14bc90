// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** text/Text */
public interface class_2561 extends class_5348 {
    /** translatable */
    public static class_5250 method_43469(java.lang.String p0, java.lang.Object[] p1) { return null; }
    /** literal */
    public static class_5250 method_43470(java.lang.String p0) { return null; }
    /** translatable */
    public static class_5250 method_43471(java.lang.String p0) { return null; }
    /** copy */
    default class_5250 method_27661() { return null; }
    /** empty */
    public static class_5250 method_43473() { return null; }
}
