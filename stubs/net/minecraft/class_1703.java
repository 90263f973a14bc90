// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** screen/ScreenHandler */
public abstract class class_1703 {
    /** slots */
    public class_2371 field_7761;
    /** syncId */
    public int field_7763;
    /** checkSize */
    public void method_17359(class_1263 p0, int p1) {  }
    /** onClosed */
    public void method_7595(class_1657 p0) {  }
    /** onButtonClick */
    public boolean method_7604(class_1657 p0, int p1) { return false; }
    /** addProperties */
    public void method_17360(class_3913 p0) {  }
    /** checkDataCount */
    public void method_17361(class_3913 p0, int p1) {  }
    /** addSlot */
    public class_1735 method_7621(class_1735 p0) { return null; }
    /** insertItem */
    public boolean method_7616(class_1799 p0, int p1, int p2, boolean p3) { return false; }
    /** canUse */
    public boolean method_7597(class_1657 p0) { return false; }
    /** quickMove */
    public class_1799 method_7601(class_1657 p0, int p1) { return null; }
    /** sendContentUpdates */
    public void method_7623() {  }
}
