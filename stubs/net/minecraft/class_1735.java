// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/slot/Slot */
public class class_1735 {
    /** id */
    public int field_7874;
    /** x */
    public int field_7873;
    /** y */
    public int field_7872;
    /** canTakeItems */
    public boolean method_7674(class_1657 p0) { return false; }
    /** canInsert */
    public boolean method_7680(class_1799 p0) { return false; }
    /** markDirty */
    public void method_7668() {  }
    /** isEnabled */
    public boolean method_7682() { return false; }
    /** setStack */
    public void method_53512(class_1799 p0) {  }
    /** setStackNoCallbacks */
    public void method_7673(class_1799 p0) {  }
    /** getStack */
    public class_1799 method_7677() { return null; }
    /** hasStack */
    public boolean method_7681() { return false; }
}
