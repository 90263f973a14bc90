// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/block/entity/BlockEntityRendererFactory */
@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5614.class_5615 ctx);

    /** client/render/block/entity/BlockEntityRendererFactory$Context (no block entity render dispatcher here) */
    public static class class_5615 {
        /** renderManager */
        private final class_776 field_27749;
        /** itemRenderer */
        private final class_918 field_38882;
        /** entityRenderDispatcher */
        private final class_898 field_38883;
        /** layerRenderDispatcher */
        private final class_5599 field_27750;
        /** textRenderer */
        private final class_327 field_27751;

        public class_5615(class_776 renderManager, class_918 itemRenderer, class_898 entityRenderDispatcher, class_5599 layerRenderDispatcher, class_327 textRenderer) {
            this.field_27749 = renderManager;
            this.field_38882 = itemRenderer;
            this.field_38883 = entityRenderDispatcher;
            this.field_27750 = layerRenderDispatcher;
            this.field_27751 = textRenderer;
        }

        /** getLayerModelPart */
        public class_630 method_32140(class_5601 layer) { return field_27750.method_32072(layer); }
        /** getRenderManager */
        public class_776 method_32141() { return field_27749; }
        /** getItemRenderer */
        public class_918 method_43335() { return field_38882; }
    }
}
