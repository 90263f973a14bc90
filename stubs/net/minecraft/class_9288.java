// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** component/type/ContainerComponent */
public class class_9288 {
    /** fromStacks */
    public static class_9288 method_57493(java.util.List p0) { return null; }
    /** copyTo */
    public void method_57492(class_2371 p0) {  }
}
