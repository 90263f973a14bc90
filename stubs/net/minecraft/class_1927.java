// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** world/explosion/Explosion: kept as a value, its physics are not simulated */
public class class_1927 {
    /** world */
    private final class_1937 field_9187;
    /** entity */
    private final class_1297 field_9185;
    /** x, y, z */
    private final double field_9195, field_9192, field_9189;
    /** power */
    private final float field_9190;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        this.field_9187 = world;
        this.field_9185 = entity;
        this.field_9195 = x;
        this.field_9192 = y;
        this.field_9189 = z;
        this.field_9190 = power;
    }
}
