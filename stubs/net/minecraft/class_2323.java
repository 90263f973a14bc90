// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/DoorBlock */
public class class_2323 extends class_2248 {
    /** FACING */
    public static final class_2753 field_10938 = class_2383.field_11177;
    /** HALF */
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;
    /** OPEN */
    public static final class_2746 field_10945 = class_2741.field_12537;

    public class_2323(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return null; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10938, field_10946, field_10945);
    }

    /** isOpen */
    public static boolean method_24795(class_2680 state) { return state.method_11654(field_10945); }
    /** setOpen: both halves of the door change */
    public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (!state.method_27852(this) || state.method_11654(field_10945) == open) return;
        world.method_8652(pos, state.method_11657(field_10945, open), 10);
        class_2338 other = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        class_2680 otherState = world.method_8320(other);
        if (otherState.method_27852(this)) world.method_8652(other, otherState.method_11657(field_10945, open), 10);
    }
}
