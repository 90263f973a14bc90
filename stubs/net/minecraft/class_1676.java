// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/projectile/ProjectileEntity */
public abstract class class_1676 extends class_1297 implements class_8046 {
    /** setVelocity */
    public void method_24919(class_1297 p0, float p1, float p2, float p3, float p4, float p5) {  }
    /** onEntityHit */
    protected void method_7454(class_3966 p0) {  }
    /** onCollision */
    protected void method_7488(class_239 p0) {  }
    /** setVelocity */
    public void method_7485(double p0, double p1, double p2, float p3, float p4) {  }
    /** setOwner */
    public void method_7432(class_1297 p0) {  }
}
