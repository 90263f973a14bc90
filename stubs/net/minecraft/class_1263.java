// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** inventory/Inventory */
public interface class_1263 extends class_3829 {
    /** getStack */
    default class_1799 method_5438(int p0) { return null; }
    /** removeStack */
    default class_1799 method_5434(int p0, int p1) { return null; }
    /** setStack */
    default void method_5447(int p0, class_1799 p1) {  }
    /** canPlayerUse */
    default boolean method_5443(class_1657 p0) { return false; }
    /** canPlayerUse */
    public static boolean method_49105(class_2586 p0, class_1657 p1) { return false; }
    /** getMaxCountPerStack */
    default int method_5444() { return 0; }
    /** size */
    default int method_5439() { return 0; }
    /** removeStack */
    default class_1799 method_5441(int p0) { return null; }
    /** isValid */
    default boolean method_5437(int p0, class_1799 p1) { return false; }
    /** isEmpty */
    default boolean method_5442() { return false; }
    /** onClose */
    default void method_5432(class_1657 p0) {  }
    /** onOpen */
    default void method_5435(class_1657 p0) {  }
    /** markDirty */
    default void method_5431() {  }
}
