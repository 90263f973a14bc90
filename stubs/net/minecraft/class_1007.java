// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/PlayerEntityRenderer: a plain humanoid model (64x64), arms wide or slim alike. */
public class class_1007 extends class_922<class_746, class_572<class_746>> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_572<>(class_5607.method_32110(class_572.method_32011(class_5605.field_27715, 0.0F), 64, 64).method_32109()), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_746 player) { return null; }
}
