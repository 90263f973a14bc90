// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/item/ItemRenderer: draws nothing. */
public class class_918 {
    /** renderItem */
    public void method_23178(class_1799 stack, class_811 transformationMode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {  }
}
