// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/LecternBlock */
public class class_3715 extends class_2237 {
    /** FACING */
    public static final class_2753 field_16404 = class_2383.field_11177;
    /** HAS_BOOK */
    public static final class_2746 field_17366 = class_2741.field_17393;

    public class_3715(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() { return null; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_16404, field_17366);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_3722(pos, state); }
}
