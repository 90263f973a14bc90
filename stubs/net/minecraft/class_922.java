// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/LivingEntityRenderer */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    /** render */
    public void method_4054(class_1309 p0, float p1, float p2, class_4587 p3, class_4597 p4, int p5) {  }
    /** scale */
    protected void method_4042(class_1309 p0, class_4587 p1, float p2) {  }
    /** addFeature */
    public boolean method_4046(class_3887 p0) { return false; }
}
