// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/EntityType */
public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    /** ? */
    public static class_1299 field_6112;
    /** ? */
    public static class_1299 field_6077;
    /** create */
    public class_1297 method_5883(class_1937 p0) { return null; }
    /** fromNbt */
    public static java.util.Optional method_17684(class_2487 p0) { return null; }
    /** getTranslationKey */
    public java.lang.String method_5882() { return null; }
    /** getName */
    public class_2561 method_5897() { return null; }

    /** entity/EntityType$Builder */
    public static class class_1300<T extends class_1297> {
        /** dimensions */
        public class_1299.class_1300 method_17687(float p0, float p1) { return null; }
        /** maxTrackingRange */
        public class_1299.class_1300 method_27299(int p0) { return null; }
        /** create */
        public static class_1299.class_1300 method_5903(class_1299.class_4049 p0, class_1311 p1) { return null; }
        /** build */
        public class_1299 method_5905(java.lang.String p0) { return null; }
        /** trackingTickInterval */
        public class_1299.class_1300 method_27300(int p0) { return null; }
        /** makeFireImmune */
        public class_1299.class_1300 method_19947() { return null; }
    }

    /** entity/EntityType$EntityFactory */
    public static interface class_4049<T extends class_1297> {
    }
}
