// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/SmokerScreenHandler (the table names no ScreenHandlerType field for it, so its type is left unset) */
public class class_3706 extends class_1720 {
    public class_3706(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(null, syncId, playerInventory, inventory, propertyDelegate);
    }
}
