// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/SimpleInventory */
public class class_1277 implements class_1263 {
    /** size */
    private final int field_5831;
    /** heldStacks */
    public final class_2371<class_1799> field_5828;

    public class_1277(int size) {
        this.field_5831 = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this.field_5831 = items.length;
        this.field_5828 = class_2371.method_10212(class_1799.field_8037, items);
    }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < field_5828.size() ? field_5828.get(slot) : class_1799.field_8037;
    }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = class_1262.method_5430(field_5828, slot, amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = field_5828.get(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        field_5828.set(slot, class_1799.field_8037);
        return stack;
    }

    public void method_5447(int slot, class_1799 stack) {
        field_5828.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > method_58350(stack)) stack.method_7939(method_58350(stack));
        method_5431();
    }

    public int method_5439() { return field_5831; }

    public boolean method_5442() {
        for (class_1799 stack : field_5828) if (!stack.method_7960()) return false;
        return true;
    }

    /**
     * Empty in this stub and no listeners are kept, whereas Minecraft's SimpleInventory tells each
     * listener registered on it that the inventory changed, so no caller is notified here.
     */
    public void method_5431() {  }

    public boolean method_5443(class_1657 player) { return true; }

    public void method_5448() {
        for (int i = 0; i < field_5828.size(); i++) field_5828.set(i, class_1799.field_8037);
        method_5431();
    }

    /** getHeldStacks */
    public class_2371<class_1799> method_54454() { return field_5828; }

    /** addStack: merges into equal stacks, then fills empty slots; returns what did not fit */
    public class_1799 method_5491(class_1799 stack) {
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 left = stack.method_7972();
        for (int i = 0; i < field_5831 && !left.method_7960(); i++) {
            class_1799 held = field_5828.get(i);
            if (!held.method_7960() && class_1799.method_31577(held, left)) {
                int moved = Math.min(left.method_7947(), method_58350(held) - held.method_7947());
                if (moved > 0) {
                    held.method_7933(moved);
                    left.method_7934(moved);
                    method_5431();
                }
            }
        }
        for (int i = 0; i < field_5831 && !left.method_7960(); i++) {
            if (field_5828.get(i).method_7960()) {
                field_5828.set(i, left.method_7971(method_58350(left)));
                method_5431();
            }
        }
        return left.method_7960() ? class_1799.field_8037 : left;
    }

    /** toNbtList */
    public class_2499 method_7660(class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (class_1799 stack : field_5828) if (!stack.method_7960()) list.add(stack.method_57358(registries));
        return list;
    }

    /** readNbtList */
    public void method_7659(class_2499 list, class_7225.class_7874 registries) {
        method_5448();
        for (int i = 0; i < list.size(); i++) class_1799.method_57360(registries, list.method_10602(i)).ifPresent(this::method_5491);
    }
}
