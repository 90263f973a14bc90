// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/Equipment */
public interface class_5151 {
    /** getSlotType */
    class_1304 method_7685();

    /** getEquipSound: sounds are not played here */
    default class_6880<class_3414> method_31570() { return null; }

    /** equipAndSwap: the hand's stack goes to the item's slot, and what was there comes back to the hand */
    default class_1271<class_1799> method_48576(class_1792 item, class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 handStack = user.method_5998(hand);
        class_1304 slot = method_7685();
        class_1799 equipped = user.method_6118(slot);
        if (class_1799.method_7973(handStack, equipped)) return class_1271.method_22431(handStack);
        boolean creative = user.method_31549().field_7477;
        class_1799 swapped = equipped.method_7960() ? handStack : equipped.method_7972();
        class_1799 toEquip = handStack.method_7972();
        if (!creative) handStack.method_7939(0);
        user.method_5673(slot, toEquip);
        return class_1271.method_29237(swapped, world.field_9236);
    }
}
