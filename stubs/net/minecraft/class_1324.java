// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/attribute/EntityAttributeInstance */
public class class_1324 {
    /** setBaseValue */
    public void method_6192(double p0) {  }
    /** getModifier */
    public class_1322 method_6199(class_2960 p0) { return null; }
    /** getBaseValue */
    public double method_6201() { return 0; }
    /** hasModifier */
    public boolean method_6196(class_2960 p0) { return false; }
    /** addTemporaryModifier */
    public void method_26835(class_1322 p0) {  }
    /** removeModifier */
    public boolean method_6200(class_2960 p0) { return false; }
    /** addPersistentModifier */
    public void method_26837(class_1322 p0) {  }
}
