// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/model/ModelPart */
public class class_630 {
    /** pivotY */
    public float field_3656;
    /** pivotZ */
    public float field_3655;
    /** pitch */
    public float field_3654;
    /** yaw */
    public float field_3675;
    /** roll */
    public float field_3674;
    /** visible */
    public boolean field_3665;
    /** setPivot */
    public void method_2851(float p0, float p1, float p2) {  }
    /** rotate */
    public void method_22703(class_4587 p0) {  }
    /** render */
    public void method_22698(class_4587 p0, class_4588 p1, int p2, int p3) {  }
    /** render */
    public void method_22699(class_4587 p0, class_4588 p1, int p2, int p3, int p4) {  }
    /** copyTransform */
    public void method_17138(class_630 p0) {  }
    /** getChild */
    public class_630 method_32086(java.lang.String p0) { return null; }
}
