// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Function;

/** client/render/entity/model/SinglePartEntityModel */
public abstract class class_5597<E extends class_1297> extends class_583<E> {
    public class_5597() {
        this(class_1921::method_23578);
    }

    public class_5597(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    /** render: the part tree draws nothing. */
    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        method_32008().method_22699(matrices, vertices, light, overlay, color);
    }

    /** getPart */
    public abstract class_630 method_32008();
}
