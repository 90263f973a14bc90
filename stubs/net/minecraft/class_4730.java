// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.function.Function;

/** client/util/SpriteIdentifier */
public class class_4730 {
    /** atlas */
    private final class_2960 field_21769;
    /** texture */
    private final class_2960 field_21770;

    public class_4730(class_2960 atlas, class_2960 texture) {
        this.field_21769 = atlas;
        this.field_21770 = texture;
    }

    /** getVertexConsumer: the layer's consumer; there is no sprite to apply. */
    public class_4588 method_24145(class_4597 vertexConsumers, Function<class_2960, class_1921> layerFactory) {
        return vertexConsumers.getBuffer(layerFactory.apply(field_21769));
    }
}
