// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** client/render/entity/model/EntityModel */
public abstract class class_583<T extends class_1297> extends class_3879 {
    /** handSwingProgress */
    public float field_3447;
    /** setAngles */
    public void method_2819(class_1297 p0, float p1, float p2, float p3, float p4, float p5) {  }
}
