// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Function;

/** client/model/Model */
public abstract class class_3879 {
    /** layerFactory */
    protected final Function<class_2960, class_1921> field_21343;

    public class_3879(Function<class_2960, class_1921> layerFactory) {
        this.field_21343 = layerFactory;
    }

    /** getLayer */
    public final class_1921 method_23500(class_2960 texture) {
        return field_21343.apply(texture);
    }

    /** render: white, at full alpha. */
    public final void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_2828(matrices, vertices, light, overlay, -1);
    }

    /** render */
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);
}
