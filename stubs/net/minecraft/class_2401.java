// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/LeverBlock */
public class class_2401 extends class_2383 {
    public class_2401(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() { return null; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177);
    }

    /** togglePower: redstone is not simulated here */
    public void method_21846(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) { }
}
