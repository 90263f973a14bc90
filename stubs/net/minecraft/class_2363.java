// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/AbstractFurnaceBlock */
public abstract class class_2363 extends class_2237 {
    /** FACING */
    public static final class_2753 field_11104 = class_2383.field_11177;
    /** LIT */
    public static final class_2746 field_11105 = class_2741.field_12548;

    protected class_2363(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected abstract MapCodec<? extends class_2363> method_53969();

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11104, field_11105);
    }
}
