// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/block/entity/BlockEntityRendererFactory */
public interface class_5614<T extends class_2586> {

    /** client/render/block/entity/BlockEntityRendererFactory$Context */
    public static class class_5615 {
        /** getLayerModelPart */
        public class_630 method_32140(class_5601 p0) { return null; }
        /** getRenderManager */
        public class_776 method_32141() { return null; }
        /** getItemRenderer */
        public class_918 method_43335() { return null; }
    }
}
