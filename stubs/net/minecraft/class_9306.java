// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** village/TradedItem: the item's entry, count and the stack shown */
public record class_9306(class_6880<class_1792> comp_2424, int comp_2425, class_1799 comp_2427) {
    public class_9306(class_1935 item, int count) {
        this(class_6880.method_40223(item.method_8389()), count, new class_1799(item, count));
    }
}
