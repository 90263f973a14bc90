// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/ScreenHandler */
public abstract class class_1703 {
    /** slots */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** properties */
    private final java.util.List<class_3913> field_17285 = new java.util.ArrayList<>();
    /** type */
    private final class_3917<?> field_17493;
    /** syncId */
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_17493 = type;
        this.field_7763 = syncId;
    }

    /** getType */
    public class_3917<?> method_17358() {
        if (field_17493 == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return field_17493;
    }

    /** checkSize */
    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    /** checkDataCount */
    protected static void method_17361(class_3913 data, int expectedCount) {
        if (data.method_17389() < expectedCount) {
            throw new IllegalArgumentException("Container data count " + data.method_17389() + " is smaller than expected " + expectedCount);
        }
    }

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** addProperties */
    protected void method_17360(class_3913 data) { field_17285.add(data); }

    /** getSlot */
    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /** onButtonClick */
    public boolean method_7604(class_1657 player, int id) { return false; }

    /** onClosed */
    public void method_7595(class_1657 player) {  }

    /** sendContentUpdates: the slots and properties of an opened handler go through the loopback to the client player's handler of the same sync id */
    public void method_7623() {
        class_746 client = class_310.method_1551().field_1724;
        // Only a handler with a nonzero sync id that matches the client player's open handler is
        // synced; Minecraft sends changes through its sync handler to the client instead of
        // writing into the client's handler.
        if (field_7763 == 0 || client == null || client.field_7512 == null || client.field_7512 == this || client.field_7512.field_7763 != field_7763) return;
        class_1703 other = client.field_7512;
        for (int i = 0; i < Math.min(field_7761.size(), other.field_7761.size()); i++) {
            class_1799 stack = field_7761.get(i).method_7677();
            if (!class_1799.method_7973(stack, other.field_7761.get(i).method_7677())) other.field_7761.get(i).method_53512(stack.method_7972());
        }
        int id = 0;
        // Every property value is pushed on each call, numbered across the added properties as
        // setProperty expects; Minecraft sends only the values that changed since the last sync.
        for (class_3913 data : field_17285) for (int i = 0; i < data.method_17389(); i++) other.method_7606(id++, data.method_17390(i));
    }

    /** setProperty: the id counts through the added properties in order */
    public void method_7606(int id, int value) {
        for (class_3913 data : field_17285) {
            if (id < data.method_17389()) {
                data.method_17391(id, value);
                return;
            }
            id -= data.method_17389();
        }
    }

    /** canUse */
    public abstract boolean method_7597(class_1657 player);

    /** quickMove */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** insertItem: merges the stack into slots [startIndex, endIndex), first into equal stacks, then into empty slots */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        int i = fromLast ? endIndex - 1 : startIndex;
        if (stack.method_7914() > 1) {
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 held = slot.method_7677();
                if (!held.method_7960() && class_1799.method_31577(stack, held)) {
                    int total = held.method_7947() + stack.method_7947();
                    int max = slot.method_7676(held);
                    if (total <= max) {
                        stack.method_7939(0);
                        held.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (held.method_7947() < max) {
                        stack.method_7934(max - held.method_7947());
                        held.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), max)));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }
}
