// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/BedBlock */
public class class_2244 extends class_2383 implements class_2343 {
    /** PART */
    public static final class_2754<class_2742> field_9967 = class_2741.field_12483;

    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() { return null; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, field_9967);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }
}
