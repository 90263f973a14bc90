// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/pathing/EntityNavigation */
public abstract class class_1408 {
    /** startMovingTo */
    public boolean method_6337(double p0, double p1, double p2, double p3) { return false; }
    /** startMovingTo */
    public boolean method_6335(class_1297 p0, double p1) { return false; }
    /** setCanSwim */
    public void method_6354(boolean p0) {  }
    /** getTargetPos */
    public class_2338 method_6355() { return null; }
    /** isIdle */
    public boolean method_6357() { return false; }
    /** stop */
    public void method_6340() {  }
}
