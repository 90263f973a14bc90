// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/EntityRendererFactory */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 ctx);

    /** client/render/entity/EntityRendererFactory$Context (no resource manager here) */
    public static class class_5618 {
        /** renderDispatcher */
        private final class_898 field_27762;
        /** itemRenderer */
        private final class_918 field_27763;
        /** blockRenderManager */
        private final class_776 field_38888;
        /** heldItemRenderer */
        private final class_759 field_38889;
        /** modelLoader */
        private final class_5599 field_27765;
        /** textRenderer */
        private final class_327 field_27766;

        public class_5618(class_898 renderDispatcher, class_918 itemRenderer, class_776 blockRenderManager, class_759 heldItemRenderer, class_5599 modelLoader, class_327 textRenderer) {
            this.field_27762 = renderDispatcher;
            this.field_27763 = itemRenderer;
            this.field_38888 = blockRenderManager;
            this.field_38889 = heldItemRenderer;
            this.field_27765 = modelLoader;
            this.field_27766 = textRenderer;
        }

        /** getRenderDispatcher */
        public class_898 method_32166() { return field_27762; }
        /** getPart */
        public class_630 method_32167(class_5601 layer) { return field_27765.method_32072(layer); }
        /** getHeldItemRenderer */
        public class_759 method_43338() { return field_38889; }
        /** getModelLoader */
        public class_5599 method_32170() { return field_27765; }
        /** getTextRenderer */
        public class_327 method_32171() { return field_27766; }
    }
}
