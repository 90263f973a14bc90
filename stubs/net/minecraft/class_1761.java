// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** item/ItemGroup */
public class class_1761 {

    /** item/ItemGroup$Entries */
    public static interface class_7704 {
        /** add */
        default void method_45420(class_1799 p0) {  }
        /** add */
        default void method_45421(class_1935 p0) {  }
    }

    /** item/ItemGroup$Builder */
    public static class class_7913 {
        /** entries */
        public class_1761.class_7913 method_47317(class_1761.class_7914 p0) { return null; }
        /** icon */
        public class_1761.class_7913 method_47320(java.util.function.Supplier p0) { return null; }
        /** displayName */
        public class_1761.class_7913 method_47321(class_2561 p0) { return null; }
        /** build */
        public class_1761 method_47324() { return null; }
    }

    /** item/ItemGroup$EntryCollector */
    public static interface class_7914 {
    }
}
