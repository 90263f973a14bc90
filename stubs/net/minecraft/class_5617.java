// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/EntityRendererFactory */
public interface class_5617<T extends class_1297> {

    /** client/render/entity/EntityRendererFactory$Context */
    public static class class_5618 {
        /** getPart */
        public class_630 method_32167(class_5601 p0) { return null; }
        /** getHeldItemRenderer */
        public class_759 method_43338() { return null; }
        /** getModelLoader */
        public class_5599 method_32170() { return null; }
    }
}
