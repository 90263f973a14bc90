// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/poi/PointOfInterestStorage */
public class class_4153 {
    /** add */
    public void method_19115(class_2338 p0, class_6880 p1) {  }
    /** getType */
    public java.util.Optional method_19132(class_2338 p0) { return null; }
}
