// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;

/** block/BlockState */
public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> propertyMap, MapCodec<class_2680> codec) {
        super(block, propertyMap, codec);
    }

    @Override
    protected class_2680 method_26233() { return this; }
}
