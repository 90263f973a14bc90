// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** state/StateManager */
public class class_2689<O, S extends class_2688<O, S>> {
    /** getStates */
    public com.google.common.collect.ImmutableList method_11662() { return null; }
    /** getDefaultState */
    public class_2688 method_11664() { return null; }

    /** state/StateManager$Builder */
    public static class class_2690<O, S extends class_2688<O, S>> {
        /** add */
        public class_2689.class_2690 method_11667(class_2769[] p0) { return null; }
    }
}
