// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/ModelPartData */
public class class_5610 {
    /** addChild */
    public class_5610 method_32117(java.lang.String p0, class_5606 p1, class_5603 p2) { return null; }
}
