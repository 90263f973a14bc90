// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/Block */
public class class_2248 extends class_4970 implements class_1935 {
    /** stateManager */
    public class_2689 field_10647;
    /** createCuboidShape */
    public static class_265 method_9541(double p0, double p1, double p2, double p3, double p4, double p5) { return null; }
    /** getPlacementState */
    public class_2680 method_9605(class_1750 p0) { return null; }
    /** dropStack */
    public static void method_9577(class_1937 p0, class_2338 p1, class_1799 p2) {  }
    /** onPlaced */
    public void method_9567(class_1937 p0, class_2338 p1, class_2680 p2, class_1309 p3, class_1799 p4) {  }
    /** getDroppedStacks */
    public static java.util.List method_9609(class_2680 p0, class_3218 p1, class_2338 p2, class_2586 p3, class_1297 p4, class_1799 p5) { return null; }
    /** randomDisplayTick */
    public void method_9496(class_2680 p0, class_1937 p1, class_2338 p2, class_5819 p3) {  }
    /** appendProperties */
    protected void method_9515(class_2689.class_2690 p0) {  }
    /** getName */
    public class_5250 method_9518() { return null; }
    /** getRawIdFromState */
    public static int method_9507(class_2680 p0) { return 0; }
    /** setDefaultState */
    public void method_9590(class_2680 p0) {  }
    /** getStateManager */
    public class_2689 method_9595() { return null; }
    /** getStateWithProperties */
    public class_2680 method_34725(class_2680 p0) { return null; }
    /** getDefaultState */
    public class_2680 method_9564() { return null; }
}
