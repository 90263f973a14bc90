// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/TexturedModelData */
public class class_5607 {
    /** of */
    public static class_5607 method_32110(class_5609 p0, int p1, int p2) { return null; }
}
