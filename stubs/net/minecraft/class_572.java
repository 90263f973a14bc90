// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/model/BipedEntityModel */
public class class_572<T extends class_1309> extends class_583<T> {
    /** head */
    public class_630 field_3398;
    /** body */
    public class_630 field_3391;
    /** rightArm */
    public class_630 field_3401;
    /** leftArm */
    public class_630 field_27433;
    /** rightLeg */
    public class_630 field_3392;
    /** leftLeg */
    public class_630 field_3397;
    /** setAngles */
    public void method_17087(class_1309 p0, float p1, float p2, float p3, float p4, float p5) {  }
    /** getModelData */
    public static class_5609 method_32011(class_5605 p0, float p1) { return null; }
}
