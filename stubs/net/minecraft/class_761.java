// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/WorldRenderer */
public class class_761 {
    /** drawBox: draws nothing. */
    public static void method_22982(class_4587 matrices, class_4588 vertexConsumer, class_238 box, float red, float green, float blue, float alpha) {  }
}
