// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/SimpleNamedScreenHandlerFactory */
public final class class_747 implements class_3908 {
    /** name */
    private final class_2561 field_3947;
    /** baseFactory */
    private final class_1270 field_17280;

    public class_747(class_1270 baseFactory, class_2561 name) {
        this.field_3947 = name;
        this.field_17280 = baseFactory;
    }

    public class_2561 method_5476() { return field_3947; }

    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return field_17280.createMenu(syncId, playerInventory, player);
    }
}
