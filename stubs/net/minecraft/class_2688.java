// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** state/State */
public abstract class class_2688<O, S> {
    /** with */
    public java.lang.Object method_11657(class_2769 p0, java.lang.Comparable p1) { return null; }
    /** contains */
    public boolean method_28498(class_2769 p0) { return false; }
    /** get */
    public java.lang.Comparable method_11654(class_2769 p0) { return null; }
}
