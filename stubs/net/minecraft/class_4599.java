// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/BufferBuilderStorage */
public class class_4599 {
    /** getEntityVertexConsumers */
    public class_4597.class_4598 method_23000() { return null; }
}
