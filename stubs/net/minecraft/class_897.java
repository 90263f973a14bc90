// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/EntityRenderer */
public abstract class class_897<T extends class_1297> {
    /** dispatcher */
    public class_898 field_4676;
    /** shadowRadius */
    public float field_4673;
    /** shadowOpacity */
    public float field_4672;
    /** getTexture */
    public class_2960 method_3931(class_1297 p0) { return null; }
    /** render */
    public void method_3936(class_1297 p0, float p1, float p2, class_4587 p3, class_4597 p4, int p5) {  }
    /** shouldRender */
    public boolean method_3933(class_1297 p0, class_4604 p1, double p2, double p3, double p4) { return false; }
    /** renderLabelIfPresent */
    protected void method_3926(class_1297 p0, class_2561 p1, class_4587 p2, class_4597 p3, int p4, float p5) {  }
    /** getTextRenderer */
    public class_327 method_3932() { return null; }
}
