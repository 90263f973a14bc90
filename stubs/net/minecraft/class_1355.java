// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/goal/GoalSelector */
public class class_1355 {
    /** add */
    public void method_6277(int p0, class_1352 p1) {  }
    /** disableControl */
    public void method_6274(class_1352.class_4134 p0) {  }
    /** enableControl */
    public void method_6273(class_1352.class_4134 p0) {  }
}
