// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/AbstractFurnaceScreenHandler: input, fuel and result slots, then the player's inventory */
public abstract class class_1720 extends class_1703 {
    /** inventory */
    private final class_1263 field_7824;
    /** propertyDelegate */
    private final class_3913 field_17286;

    protected class_1720(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(type, syncId);
        method_17359(inventory, 3);
        method_17361(propertyDelegate, 4);
        this.field_7824 = inventory;
        this.field_17286 = propertyDelegate;
        method_7621(new class_1735(inventory, 0, 56, 17));
        method_7621(new class_1735(inventory, 1, 56, 53));
        method_7621(new class_1735(inventory, 2, 116, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        method_17360(propertyDelegate);
    }

    public boolean method_7597(class_1657 player) { return field_7824.method_5443(player); }

    /** quickMove: furnace slots go to the player's inventory, the player's stacks to the input slot */
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        boolean moved = index < 3 ? method_7616(stack, 3, 39, true) : method_7616(stack, 0, 1, false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        return original;
    }
}
