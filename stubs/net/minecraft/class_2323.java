// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** block/DoorBlock */
public class class_2323 extends class_2248 {
    /** FACING */
    public static class_2753 field_10938;
    /** HALF */
    public static class_2754 field_10946;
    /** setOpen */
    public void method_10033(class_1297 p0, class_1937 p1, class_2680 p2, class_2338 p3, boolean p4) {  }
}
