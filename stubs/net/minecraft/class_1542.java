// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ItemEntity */
public class class_1542 extends class_1297 {
    /** the item entity type */
    public static final class_1299<class_1542> ITEM_TYPE = class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715)
            .method_17687(0.25F, 0.25F).method_5905("item");

    /** stack */
    private class_1799 stack = class_1799.field_8037;
    /** pickupDelay */
    private int field_7202;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(ITEM_TYPE, world);
        this.method_5814(x, y, z);
        this.method_36456(this.field_5974.method_43057() * 360.0F);
        this.stack = stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {  }
    /** getStack */
    public class_1799 method_6983() { return stack; }
    /** setPickupDelay */
    public void method_6982(int pickupDelay) { this.field_7202 = pickupDelay; }
    /** setToDefaultPickupDelay */
    public void method_6988() { this.field_7202 = 10; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7202 > 0 && field_7202 != 32767) --field_7202;
    }

    @Override
    protected void method_5652(class_2487 nbt) { nbt.method_10569("PickupDelay", field_7202); }

    @Override
    protected void method_5749(class_2487 nbt) { this.field_7202 = nbt.method_10550("PickupDelay"); }
}
