// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/util/SpriteIdentifier */
public class class_4730 {
    /** getVertexConsumer */
    public class_4588 method_24145(class_4597 p0, java.util.function.Function p1) { return null; }
}
