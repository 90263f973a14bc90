// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** block/CropBlock */
public class class_2302 extends class_2248 implements class_2256 {
    /** AGE */
    public static final class_2758 field_10835 = class_2741.field_12550;

    public class_2302(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return null; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10835);
    }

    /** getMaxAge */
    protected int method_9827() { return 7; }
    /** getAge */
    protected int method_9829(class_2680 state) { return state.method_11654(field_10835); }
    /** isMature */
    public boolean method_9825(class_2680 state) { return method_9829(state) >= method_9827(); }
    /** withAge */
    public class_2680 method_9828(int age) { return method_9564().method_11657(field_10835, Math.min(age, method_9827())); }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) { return !method_9825(state); }
    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return true; }
    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Grows by exactly one age step, held at the maximum of 7 by method_9828, in this stub.
        // Minecraft's crop adds a random 2 to 5 stages here, drawn from the world's random.
        world.method_8652(pos, method_9828(method_9829(state) + 1), 2);
    }
}
