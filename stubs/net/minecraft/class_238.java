// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Box */
public class class_238 {
    /** expand */
    public class_238 method_1009(double p0, double p1, double p2) { return null; }
    /** intersects */
    public boolean method_994(class_238 p0) { return false; }
    /** offset */
    public class_238 method_997(class_243 p0) { return null; }
    /** expand */
    public class_238 method_1014(double p0) { return null; }
}
