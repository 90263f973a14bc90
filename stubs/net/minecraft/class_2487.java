// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** nbt/NbtCompound */
public class class_2487 implements class_2520 {
    /** CODEC */
    public static com.mojang.serialization.Codec field_25128;
    /** getUuid */
    public java.util.UUID method_25926(java.lang.String p0) { return null; }
    /** putFloat */
    public void method_10548(java.lang.String p0, float p1) {  }
    /** putInt */
    public void method_10569(java.lang.String p0, int p1) {  }
    /** putLong */
    public void method_10544(java.lang.String p0, long p1) {  }
    /** putString */
    public void method_10582(java.lang.String p0, java.lang.String p1) {  }
    /** putUuid */
    public void method_25927(java.lang.String p0, java.util.UUID p1) {  }
    /** put */
    public class_2520 method_10566(java.lang.String p0, class_2520 p1) { return null; }
    /** putBoolean */
    public void method_10556(java.lang.String p0, boolean p1) {  }
    /** containsUuid */
    public boolean method_25928(java.lang.String p0) { return false; }
    /** contains */
    public boolean method_10573(java.lang.String p0, int p1) { return false; }
    /** getList */
    public class_2499 method_10554(java.lang.String p0, int p1) { return null; }
    /** contains */
    public boolean method_10545(java.lang.String p0) { return false; }
    /** getInt */
    public int method_10550(java.lang.String p0) { return 0; }
    /** copy */
    public class_2487 method_10553() { return null; }
    /** getLong */
    public long method_10537(java.lang.String p0) { return 0; }
    /** getFloat */
    public float method_10583(java.lang.String p0) { return 0; }
    /** getString */
    public java.lang.String method_10558(java.lang.String p0) { return null; }
    /** getCompound */
    public class_2487 method_10562(java.lang.String p0) { return null; }
    /** getBoolean */
    public boolean method_10577(java.lang.String p0) { return false; }
}
