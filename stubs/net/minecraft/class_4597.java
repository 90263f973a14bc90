// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/VertexConsumerProvider */
public interface class_4597 {

    /** client/render/VertexConsumerProvider$Immediate */
    public static class class_4598 implements class_4597 {
        /** draw */
        public void method_22993() {  }
    }
}
