// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/passive/PassiveEntity */
public abstract class class_1296 extends class_1314 {
    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    /** createChild */
    public abstract class_1296 method_5613(class_3218 world, class_1296 entity);
}
