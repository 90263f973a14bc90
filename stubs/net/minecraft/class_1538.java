// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/LightningEntity */
public class class_1538 extends class_1297 {
    /** cosmetic */
    private boolean field_7184;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {  }
    /** setCosmetic */
    public void method_29498(boolean cosmetic) { this.field_7184 = cosmetic; }

    @Override
    protected void method_5652(class_2487 nbt) {  }

    @Override
    protected void method_5749(class_2487 nbt) {  }
}
