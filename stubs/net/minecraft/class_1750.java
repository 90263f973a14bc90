// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ItemPlacementContext: places at the clicked block when it can be replaced, else next to it on the clicked side */
public class class_1750 extends class_1838 {
    /** placementPos */
    private final class_2338 field_7903;
    /** canReplaceExisting */
    protected boolean field_7904 = true;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.field_7903 = hit.method_17777().method_10093(hit.method_17780());
        this.field_7904 = world.method_8320(hit.method_17777()).method_26215();
    }

    public class_2338 method_8037() { return field_7904 ? super.method_8037() : field_7903; }

    /** canPlace */
    public boolean method_7716() { return field_7904 || method_8045().method_8320(method_8037()).method_26215(); }
}
