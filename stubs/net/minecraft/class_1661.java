// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/player/PlayerInventory: main (hotbar first), armor and off hand, in that slot order */
public class class_1661 implements class_1263, class_1275 {
    /** main */
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    /** armor */
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    /** offHand */
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    /** combinedInventory */
    private final java.util.List<class_2371<class_1799>> field_7543 = java.util.List.of(field_7547, field_7548, field_7544);
    /** selectedSlot */
    public int field_7545;
    /** player */
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    /** getMainHandStack */
    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    /** insertStack: merges into equal stacks of main, then fills its empty slots; true when all of it went in */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // Merging goes through main in index order only; Minecraft first tries the selected hotbar
        // slot and then the off hand before the rest of main.
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 held = field_7547.get(i);
            if (!held.method_7960() && class_1799.method_31577(held, stack)) {
                int moved = Math.min(stack.method_7947(), method_58350(held) - held.method_7947());
                if (moved > 0) {
                    held.method_7933(moved);
                    stack.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) field_7547.set(i, stack.method_7971(method_58350(stack)));
        }
        return stack.method_7960();
    }

    public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); }

    public boolean method_5442() {
        for (class_2371<class_1799> list : field_7543) for (class_1799 stack : list) if (!stack.method_7960()) return false;
        return true;
    }

    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    public class_1799 method_5434(int slot, int amount) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot < list.size()) return class_1262.method_5430(list, slot, amount);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    public class_1799 method_5441(int slot) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot < list.size()) return class_1262.method_5428(list, slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : field_7543) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * Empty body in this stub; Minecraft's markDirty counts each change to the inventory.
     */
    public void method_5431() {  }

    /**
     * Always true in this stub; Minecraft refuses when the owning player is removed or the asking
     * player is out of reach.
     */
    public boolean method_5443(class_1657 player) { return true; }

    public void method_5448() {
        for (class_2371<class_1799> list : field_7543) for (int i = 0; i < list.size(); i++) list.set(i, class_1799.field_8037);
    }

    /** getName */
    public class_2561 method_5477() { return class_2561.method_43471("container.inventory"); }
}
