// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/GenericContainerScreenHandler */
public class class_1707 extends class_1703 {
    /** inventory */
    private final class_1263 field_17495;
    /** rows */
    private final int field_17496;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        method_17359(inventory, rows * 9);
        this.field_17495 = inventory;
        this.field_17496 = rows;
        inventory.method_5435(playerInventory.field_7546);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
        }
        int top = (rows - 4) * 18;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + top));
        }
        for (int col = 0; col < 9; col++) method_7621(new class_1735(playerInventory, col, 8 + col * 18, 161 + top));
    }

    /** createGeneric9x3 (the table names no ScreenHandlerType field for it, so its type is left unset) */
    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(null, syncId, playerInventory, inventory, 3);
    }

    /** getInventory */
    public class_1263 method_7629() { return field_17495; }

    public boolean method_7597(class_1657 player) { return field_17495.method_5443(player); }

    /** quickMove: container slots go to the player's inventory and back */
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        int containerSlots = field_17496 * 9;
        boolean moved = index < containerSlots
                ? method_7616(stack, containerSlots, field_7761.size(), true)
                : method_7616(stack, 0, containerSlots, false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        return original;
    }

    public void method_7595(class_1657 player) {
        super.method_7595(player);
        field_17495.method_5432(player);
    }
}
