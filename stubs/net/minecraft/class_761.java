// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/WorldRenderer */
public class class_761 {
    /** drawBox */
    public static void method_22982(class_4587 p0, class_4588 p1, class_238 p2, float p3, float p4, float p5, float p6) {  }
}
