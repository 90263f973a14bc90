// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/data/DataTracker */
public class class_2945 {
    /** get */
    public java.lang.Object method_12789(class_2940 p0) { return null; }
    /** set */
    public void method_12778(class_2940 p0, java.lang.Object p1) {  }
    /** registerData */
    public static class_2940 method_12791(java.lang.Class p0, class_2941 p1) { return null; }

    /** entity/data/DataTracker$Builder */
    public static class class_9222 {
        /** add */
        public class_2945.class_9222 method_56912(class_2940 p0, java.lang.Object p1) { return null; }
    }
}
