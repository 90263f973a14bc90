// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** entity/ai/control/LookControl: keeps where the mob wants to look; turning the head is not simulated */
public class class_1333 {
    protected final class_1308 entity;
    protected double x;
    protected double y;
    protected double z;
    private boolean active;

    public class_1333(class_1308 entity) {
        this.entity = entity;
    }

    /** lookAt */
    public void method_19615(class_243 direction) { this.method_20248(direction.field_1352, direction.field_1351, direction.field_1350); }
    /** lookAt */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        this.method_6230(entity.method_23317(), entity.method_23320(), entity.method_23321(), maxYawChange, maxPitchChange);
    }
    /** lookAt */
    public void method_20248(double x, double y, double z) { this.method_6230(x, y, z, 10.0F, 40.0F); }
    /** lookAt */
    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.active = true;
    }
}
