// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/Inventory */
public interface class_1263 extends class_3829 {
    /** size */
    int method_5439();
    /** isEmpty */
    boolean method_5442();
    /** getStack */
    class_1799 method_5438(int slot);
    /** removeStack */
    class_1799 method_5434(int slot, int amount);
    /** removeStack */
    class_1799 method_5441(int slot);
    /** setStack */
    void method_5447(int slot, class_1799 stack);
    /** markDirty */
    void method_5431();
    /** canPlayerUse */
    boolean method_5443(class_1657 player);

    /** getMaxCountPerStack */
    default int method_5444() { return 99; }
    /** getMaxCount */
    default int method_58350(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }
    /** onOpen */
    default void method_5435(class_1657 player) {  }
    /** onClose */
    default void method_5432(class_1657 player) {  }
    /** isValid */
    default boolean method_5437(int slot, class_1799 stack) { return true; }

    /** canPlayerUse: the block entity is still in its world and the player is near it */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_1937 world = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        if (world == null || world.method_8321(pos) != blockEntity) return false;
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }
}
