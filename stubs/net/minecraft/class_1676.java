// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.UUID;

/** entity/projectile/ProjectileEntity */
public abstract class class_1676 extends class_1297 implements class_8046 {
    /** ownerUuid */
    private UUID field_22478;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.field_22478 = owner == null ? null : owner.method_5667();
    }
    /** getOwner */
    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) return owner;
        if (field_22478 != null && this.method_37908() instanceof class_3218 world) {
            owner = world.method_14190(field_22478);
            return owner;
        }
        return null;
    }
    /** setVelocity: along the given direction at the given speed (no random divergence here); the rotation follows */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double len = Math.sqrt(x * x + y * y + z * z);
        class_243 v = len < 1.0E-7 ? new class_243(0, 0, 0) : new class_243(x / len * speed, y / len * speed, z / len * speed);
        this.method_18799(v);
        double h = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        this.method_36456((float) (Math.atan2(v.field_1352, v.field_1350) * 180.0 / Math.PI));
        this.method_36457((float) (Math.atan2(v.field_1351, h) * 180.0 / Math.PI));
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }
    /** setVelocity: in the shooter's look direction, plus the shooter's own motion */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double rad = Math.PI / 180.0;
        double x = -Math.sin(yaw * rad) * Math.cos(pitch * rad);
        double y = -Math.sin((pitch + roll) * rad);
        double z = Math.cos(yaw * rad) * Math.cos(pitch * rad);
        this.method_7485(x, y, z, speed, divergence);
        class_243 s = shooter.method_18798();
        class_243 v = this.method_18798();
        this.method_18800(v.field_1352 + s.field_1352, v.field_1351 + (shooter.method_24828() ? 0.0 : s.field_1351), v.field_1350 + s.field_1350);
    }
    /** onCollision */
    protected void method_7488(class_239 hitResult) {
        // Dispatch is by class here, so a missed result, such as the miss the getCollision stub
        // returns, still reaches onBlockHit; Minecraft dispatches by hit type and ignores a miss.
        if (hitResult instanceof class_3966 entityHit) this.method_7454(entityHit);
        else if (hitResult instanceof class_3965 blockHit) this.method_24920(blockHit);
    }
    /** onEntityHit */
    protected void method_7454(class_3966 entityHitResult) {  }
    /** onBlockHit */
    protected void method_24920(class_3965 blockHitResult) {  }

    @Override
    protected void method_5652(class_2487 nbt) {
        // Only Owner is written and read in this stub; Minecraft also saves the LeftOwner and
        // HasBeenShot flags.
        if (field_22478 != null) nbt.method_25927("Owner", field_22478);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Owner")) {
            this.field_22478 = nbt.method_25926("Owner");
            this.owner = null;
        }
    }
}
