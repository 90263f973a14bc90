// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/FurnaceBlock */
public class class_3865 extends class_2363 {
    public class_3865(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_3865> method_53969() { return null; }

    /** the furnace's block entity (smelting) is not simulated here */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }
}
