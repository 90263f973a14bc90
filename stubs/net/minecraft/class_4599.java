// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/BufferBuilderStorage */
public class class_4599 {
    /** entityVertexConsumers */
    private final class_4597.class_4598 field_46901 = new class_4597.class_4598();

    /** getEntityVertexConsumers */
    public class_4597.class_4598 method_23000() { return field_46901; }
}
