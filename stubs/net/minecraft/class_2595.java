// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/ChestBlockEntity: 27 slots */
public class class_2595 extends class_2586 implements class_1263, class_8934, class_2618, class_3908 {
    /** the vanilla chest's type (the table names no BlockEntityType constant, so it stays unregistered) */
    private static final class_2591<class_2595> TYPE = class_2591.class_2592.method_20528(class_2595::new, class_2246.field_10034).method_11034(null);

    /** inventory */
    private class_2371<class_1799> field_11927 = newInventory();
    /** lidAnimator */
    private final class_5560 field_27210 = new class_5560();

    /**
     * The type passed here decides what createNbtWithIdentifyingData writes, so chests built
     * through the public constructor have the unregistered TYPE and get no id.
     */
    protected class_2595(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public class_2595(class_2338 pos, class_2680 state) {
        this(TYPE, pos, state);
    }

    @SuppressWarnings("unchecked")
    private static class_2371<class_1799> newInventory() { return class_2371.method_10213(27, class_1799.field_8037); }

    @Override
    public int method_5439() { return 27; }
    @Override
    public boolean method_5442() {
        for (class_1799 stack : field_11927) if (!stack.method_7960()) return false;
        return true;
    }
    @Override
    public class_1799 method_5438(int slot) { return field_11927.get(slot); }
    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = field_11927.get(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 split = stack.method_7971(amount);
        if (stack.method_7960()) field_11927.set(slot, class_1799.field_8037);
        method_5431();
        return split;
    }
    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = field_11927.get(slot);
        field_11927.set(slot, class_1799.field_8037);
        return stack;
    }
    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_11927.set(slot, stack);
        method_5431();
    }
    @Override
    public void method_5448() {
        for (int i = 0; i < field_11927.size(); i++) field_11927.set(i, class_1799.field_8037);
    }
    @Override
    public boolean method_5443(class_1657 player) { return class_1263.method_49105(this, player); }
    /**
     * The base markDirty in this stub does nothing, whereas the game's flags the chunk for saving
     * and updates nearby comparators.
     */
    @Override
    public void method_5431() { super.method_5431(); }
    @Override
    public class_2338 method_11016() { return super.method_11016(); }
    @Override
    public class_1937 method_10997() { return super.method_10997(); }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        this.field_11927 = newInventory();
        class_1262.method_5429(nbt, field_11927, registries);
    }
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, field_11927, registries);
    }

    /** onSyncedBlockEvent: type 1 carries the viewer count */
    @Override
    public boolean method_11004(int type, int data) {
        if (type == 1) {
            field_27210.method_31674(data > 0);
            return true;
        }
        return super.method_11004(type, data);
    }
    /** clientTick */
    public static void method_31670(class_1937 world, class_2338 pos, class_2680 state, class_2595 blockEntity) { blockEntity.field_27210.method_31672(); }
    @Override
    public float method_11274(float tickDelta) { return field_27210.method_31673(tickDelta); }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return class_1707.method_19245(syncId, playerInventory, this); }

    /**
     * The name comes from the block here, whereas the game's chest gives the fixed container.chest
     * translation.
     */
    @Override
    public class_2561 method_5476() { return method_11010().method_26204().method_9518(); }
}
