// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** network/packet/s2c/play/EntitySpawnS2CPacket: keeps what it would send of the entity */
public class class_2604 implements class_2596<class_2602> {
    /** entityId */
    private final int field_11953;
    /** uuid */
    private final java.util.UUID field_11952;
    /** entityType */
    private final class_1299<?> field_11955;
    /** x */
    private final double field_11948;
    /** y */
    private final double field_11946;
    /** z */
    private final double field_11956;

    public class_2604(class_1297 entity, class_3231 entry) {
        this.field_11953 = entity.method_5628();
        this.field_11952 = entity.method_5667();
        this.field_11955 = entity.method_5864();
        this.field_11948 = entity.method_23317();
        this.field_11946 = entity.method_23318();
        this.field_11956 = entity.method_23321();
    }

    /** getEntityId */
    public int method_11167() { return field_11953; }
    /** getUuid */
    public java.util.UUID method_11164() { return field_11952; }
    /** getEntityType */
    public class_1299<?> method_11169() { return field_11955; }
    /** getX */
    public double method_11175() { return field_11948; }
    /** getY */
    public double method_11174() { return field_11946; }
    /** getZ */
    public double method_11176() { return field_11956; }
}
