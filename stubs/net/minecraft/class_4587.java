// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/util/math/MatrixStack */
public class class_4587 {
    /** push */
    public void method_22903() {  }
    /** translate */
    public void method_22904(double p0, double p1, double p2) {  }
    /** translate */
    public void method_46416(float p0, float p1, float p2) {  }
    /** multiply */
    public void method_22907(org.joml.Quaternionf p0) {  }
    /** pop */
    public void method_22909() {  }
    /** scale */
    public void method_22905(float p0, float p1, float p2) {  }
    /** peek */
    public class_4587.class_4665 method_23760() { return null; }

    /** client/util/math/MatrixStack$Entry */
    public static class class_4665 {
        /** getPositionMatrix */
        public org.joml.Matrix4f method_23761() { return null; }
    }
}
