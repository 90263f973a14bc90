// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/control/LookControl */
public class class_1333 {
    /** lookAt */
    public void method_20248(double p0, double p1, double p2) {  }
    /** lookAt */
    public void method_6230(double p0, double p1, double p2, float p3, float p4) {  }
    /** lookAt */
    public void method_6226(class_1297 p0, float p1, float p2) {  }
    /** lookAt */
    public void method_19615(class_243 p0) {  }
}
