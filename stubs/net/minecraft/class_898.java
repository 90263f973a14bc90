// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/EntityRenderDispatcher */
public class class_898 {
    /** render */
    public void method_3954(class_1297 p0, double p1, double p2, double p3, float p4, float p5, class_4587 p6, class_4597 p7, int p8) {  }
    /** setRenderShadows */
    public void method_3948(boolean p0) {  }
    /** getRotation */
    public org.joml.Quaternionf method_24197() { return null; }
    /** getSquaredDistanceToCamera */
    public double method_23168(class_1297 p0) { return 0; }
}
