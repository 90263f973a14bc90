// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/block/BlockRenderManager: draws nothing. */
public class class_776 {
    /** blockModelRenderer */
    private final class_778 field_4170 = new class_778();

    /** renderBlockAsEntity */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {  }
    /** getModelRenderer */
    public class_778 method_3350() { return field_4170; }
}
