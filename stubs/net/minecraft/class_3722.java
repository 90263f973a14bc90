// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/entity/LecternBlockEntity */
public class class_3722 extends class_2586 implements class_3829, class_3908 {
    /** the vanilla lectern's type (the table names no BlockEntityType constant, so it stays unregistered) */
    private static final class_2591<class_3722> TYPE = class_2591.class_2592.method_20528(class_3722::new, class_2246.field_16330).method_11034(null);

    /** book */
    private class_1799 field_17388 = class_1799.field_8037;

    public class_3722(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    /** getBook */
    public class_1799 method_17520() { return field_17388; }
    /** hasBook */
    public boolean method_17522() { return !field_17388.method_7960(); }
    /** setBook */
    public void method_17513(class_1799 book) {
        this.field_17388 = book;
        method_5431();
    }

    @Override
    public void method_5448() { method_17513(class_1799.field_8037); }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        this.field_17388 = nbt.method_10545("Book") ? class_1799.method_57360(registries, nbt.method_10562("Book")).orElse(class_1799.field_8037) : class_1799.field_8037;
    }
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        if (method_17522()) nbt.method_10566("Book", field_17388.method_57358(registries));
    }

    /** createMenu: the lectern's screen is not part of this stand-in */
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) { return null; }

    @Override
    public class_2561 method_5476() { return method_11010().method_26204().method_9518(); }
}
