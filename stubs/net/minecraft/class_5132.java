// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/attribute/DefaultAttributeContainer */
public class class_5132 {

    /** entity/attribute/DefaultAttributeContainer$Builder */
    public static class class_5133 {
        /** build */
        public class_5132 method_26866() { return null; }
        /** add */
        public class_5132.class_5133 method_26868(class_6880 p0, double p1) { return null; }
    }
}
