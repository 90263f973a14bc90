// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ItemStack */
public final class class_1799 implements class_9322 {
    /** OPTIONAL_PACKET_CODEC */
    public static class_9139 field_49268;
    /** EMPTY */
    public static class_1799 field_8037;
    /** getCount */
    public int method_7947() { return 0; }
    /** damage */
    public void method_7970(int p0, class_1309 p1, class_1304 p2) {  }
    /** isIn */
    public boolean method_31573(class_6862 p0) { return false; }
    /** isOf */
    public boolean method_31574(class_1792 p0) { return false; }
    /** getMiningSpeedMultiplier */
    public float method_7924(class_2680 p0) { return 0; }
    /** encode */
    public class_2520 method_57358(class_7225.class_7874 p0) { return null; }
    /** fromNbt */
    public static java.util.Optional method_57360(class_7225.class_7874 p0, class_2520 p1) { return null; }
    /** setDamage */
    public void method_7974(int p0) {  }
    /** isSuitableFor */
    public boolean method_7951(class_2680 p0) { return false; }
    /** set */
    public java.lang.Object method_57379(class_9331 p0, java.lang.Object p1) { return null; }
    /** copyWithCount */
    public class_1799 method_46651(int p0) { return null; }
    /** areItemsAndComponentsEqual */
    public static boolean method_31577(class_1799 p0, class_1799 p1) { return false; }
    /** remove */
    public java.lang.Object method_57381(class_9331 p0) { return null; }
    /** isEmpty */
    public boolean method_7960() { return false; }
    /** setCount */
    public void method_7939(int p0) {  }
    /** getItem */
    public class_1792 method_7909() { return null; }
    /** increment */
    public void method_7933(int p0) {  }
    /** decrement */
    public void method_7934(int p0) {  }
    /** getMaxCount */
    public int method_7914() { return 0; }
    /** isDamaged */
    public boolean method_7986() { return false; }
    /** getDamage */
    public int method_7919() { return 0; }
    /** getMaxDamage */
    public int method_7936() { return 0; }
    /** copy */
    public class_1799 method_7972() { return null; }
    /** getName */
    public class_2561 method_7964() { return null; }
}
