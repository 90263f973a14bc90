// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/StairsBlock */
public class class_2510 extends class_2248 {
    /** FACING */
    public static final class_2753 field_11571 = class_2383.field_11177;
    /** HALF */
    public static final class_2754<class_2760> field_11572 = class_2741.field_12518;
    /** SHAPE */
    public static final class_2754<class_2778> field_11565 = class_2741.field_12503;

    public class_2510(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return null; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11571, field_11572, field_11565);
    }
}
