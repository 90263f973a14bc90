// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/gui/widget/ButtonWidget */
public class class_4185 extends class_339 {
    /** DEFAULT_NARRATION_SUPPLIER */
    public class_4185.class_7841 field_40754;
    /** builder */
    public static class_4185.class_7840 method_46430(class_2561 p0, class_4185.class_4241 p1) { return null; }

    /** client/gui/widget/ButtonWidget$PressAction */
    public static interface class_4241 {
    }

    /** client/gui/widget/ButtonWidget$Builder */
    public static class class_7840 {
        /** build */
        public class_4185 method_46431() { return null; }
        /** dimensions */
        public class_4185.class_7840 method_46434(int p0, int p1, int p2, int p3) { return null; }
        /** tooltip */
        public class_4185.class_7840 method_46436(class_7919 p0) { return null; }
    }

    /** client/gui/widget/ButtonWidget$NarrationSupplier */
    public static interface class_7841 {
    }
}
