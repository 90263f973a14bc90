// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/PlayerScreenHandler: the player's inventory slots, in inventory order (no crafting grid here) */
public class class_1723 extends class_1703 {
    /** onServer */
    public final boolean field_7827;
    /** owner */
    private final class_1657 field_7828;

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.field_7827 = onServer;
        this.field_7828 = owner;
        for (int i = 0; i < inventory.method_5439(); i++) method_7621(new class_1735(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
    }

    public boolean method_7597(class_1657 player) { return true; }

    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
