// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/projectile/thrown/ThrownItemEntity */
public abstract class class_3857 extends class_1682 {
    private class_1799 item = class_1799.field_8037;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world) {
        super(type, x, y, z, world);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        super(type, owner, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {  }
    /** setItem */
    public void method_16940(class_1799 stack) { this.item = stack.method_7972(); }
    /** getDefaultItem */
    protected abstract class_1792 method_16942();
}
