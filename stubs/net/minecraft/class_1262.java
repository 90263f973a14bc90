// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/Inventories */
public class class_1262 {
    /** splitStack */
    public static class_1799 method_5430(java.util.List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    /** removeStack */
    public static class_1799 method_5428(java.util.List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /** writeNbt */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        return method_5427(nbt, stacks, true, registries);
    }

    /** writeNbt: the non-empty stacks under "Items", each with its "Slot" */
    public static class_2487 method_5427(class_2487 nbt, class_2371<class_1799> stacks, boolean setIfEmpty, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (stack.method_7960()) continue;
            class_2487 entry = (class_2487) stack.method_57358(registries);
            entry.method_10567("Slot", (byte) i);
            list.add(entry);
        }
        if (!list.isEmpty() || setIfEmpty) nbt.method_10566("Items", list);
        return nbt;
    }

    /** readNbt */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, class_1799.method_57360(registries, entry).orElse(class_1799.field_8037));
        }
    }
}
