// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** text/Style */
public class class_2583 {
    /** EMPTY */
    public static class_2583 field_24360;
    /** withColor */
    public class_2583 method_36139(int p0) { return null; }
    /** withColor */
    public class_2583 method_10977(class_124 p0) { return null; }
    /** withClickEvent */
    public class_2583 method_10958(class_2558 p0) { return null; }
    /** withUnderline */
    public class_2583 method_30938(java.lang.Boolean p0) { return null; }
}
