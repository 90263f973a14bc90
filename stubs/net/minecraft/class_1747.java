// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/BlockItem */
public class class_1747 extends class_1792 {
    /** block */
    private final class_2248 field_7901;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.field_7901 = block;
        // appendBlocks: the first item made for a block is what the block turns into
        class_1792.field_8003.putIfAbsent(block, this);
    }

    public class_1269 method_7884(class_1838 context) { return method_7712(new class_1750(context)); }

    /** place */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = method_7707(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        world.method_8652(pos, state, 11);
        class_1799 stack = context.method_8041();
        field_7901.method_9567(world, pos, state, context.method_8036(), stack);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_31549().field_7477) stack.method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }

    /** getPlacementState */
    protected class_2680 method_7707(class_1750 context) { return field_7901.method_9605(context); }

    /** getBlock */
    public class_2248 method_7711() { return field_7901; }

    public String method_7876() { return field_7901.method_9539(); }
}
