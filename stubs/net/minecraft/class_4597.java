// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/VertexConsumerProvider */
@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** client/render/VertexConsumerProvider$Immediate: hands out a consumer that draws nothing. */
    public static class class_4598 implements class_4597 {
        @Override
        public class_4588 getBuffer(class_1921 layer) { return class_4588.NONE; }

        /** draw */
        public void method_22993() {  }
    }
}
