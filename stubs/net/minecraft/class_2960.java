// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/Identifier */
public final class class_2960 implements Comparable<class_2960> {
    /** getPath */
    public java.lang.String method_12832() { return null; }
    /** of */
    public static class_2960 method_60654(java.lang.String p0) { return null; }
    /** of */
    public static class_2960 method_60655(java.lang.String p0, java.lang.String p1) { return null; }
    /** getNamespace */
    public java.lang.String method_12836() { return null; }
    /** ofVanilla */
    public static class_2960 method_60656(java.lang.String p0) { return null; }
    /** tryParse */
    public static class_2960 method_12829(java.lang.String p0) { return null; }
}
